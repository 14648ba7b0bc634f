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
	public void findsTheOrientationFromASmoothStretch() {
		orient(ON_SIDE);
		assertEquals(service.X_NEG, service.orientation);
		orient(FLAT);
		assertEquals(service.Z_AXIS, service.orientation);
	}
}
