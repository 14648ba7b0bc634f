/*
 * Checks the level MyService sets after a window. The same 2.2 jolt is expected to give level 3 at
 * 20 km/h and level 2 at 50 km/h, and a smooth window gives 1. It also checks which orientation
 * each resting vector yields.
 */
package com.lorlazo.catalin.service;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GradingTest extends Drive {

	@Test
	public void gradesBumpsAgainstTheThresholdsForTheSpeed() {
		orient(ON_SIDE);
		drive(45, 25, 20);
		window(ON_SIDE, 2.2f);
		assertEquals(3, service.LevelReturn);
		drive(45, 25, 50);
		window(ON_SIDE, 2.2f);
		assertEquals(2, service.LevelReturn);
		window(ON_SIDE, 0);
		assertEquals(1, service.LevelReturn);
	}

	@Test
	public void countsEachBumpByItsOwnPeak() {
		orient(ON_SIDE);
		drive(45, 25, 20);
		// a smooth swell to one red peak, then a slight bump that is no detection
		float[] swell = { 0, 0.5f, 1, 1.5f, 2, 2.5f, 2, 1.5f, 1, 0.5f, 0, 0, 0.3f };
		// The swell values are added to x for the first 13 samples only. All later samples rest at
		// ON_SIDE.
		for (int i = 0; i <= 50; i++)
			accelerate(ON_SIDE[0] + (i < swell.length ? swell[i] : 0), 0, 0);
		assertEquals(1, service.LevelReturn);
	}

	@Test
	public void findsTheOrientationFromASmoothStretch() {
		orient(ON_SIDE);
		assertEquals(service.X_NEG, service.orientation);
		orient(FLAT);
		assertEquals(service.Z_AXIS, service.orientation);
	}
}
