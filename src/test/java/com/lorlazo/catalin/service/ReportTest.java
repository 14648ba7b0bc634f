/*
 * Drives MyService northward in 0.001-degree steps and reads the segments that the stub stored
 * from its posts. These cover a bumpy stretch, a flat phone that reports nothing, and long smooth
 * stretches.
 */
package com.lorlazo.catalin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

public class ReportTest extends Drive {

	/**
	 * Form values arrive as strings, so they are parsed and compared within 1e-9 degrees and 0.01
	 * km/h.
	 */
	void assertSegment(Map<String, String> segment, double lat1, double lat2, String condition, double kmh) {
		assertEquals(lat1, Double.parseDouble(segment.get("lat1")), 1e-9);
		assertEquals(lat2, Double.parseDouble(segment.get("lat2")), 1e-9);
		assertEquals(condition, segment.get("road_condition"));
		assertEquals(kmh, Double.parseDouble(segment.get("speed")), 0.01);
	}

	@Test
	public void reportsABumpyStretchGradedByItsAverage() {
		orient(ON_SIDE);
		// levels 3, 3, 2, 2, 2 average 2.4; the fifth bumpy window closes the stretch
		float[] bumps = { 3, 3, 1.7f, 1.7f, 1.7f };
		for (int i = 0; i < bumps.length; i++) {
			drive(45 + i * 0.001, 25, 20);
			window(ON_SIDE, bumps[i]);
		}
		assertEquals(1, server.segments.size());
		// The five fixes span 45 to 45.004, giving one segment graded "1" at 20 km/h.
		assertSegment(server.segments.get(0), 45, 45.004, "1", 20);
	}

	@Test
	public void reportsNothingWithThePhoneFlat() {
		orient(FLAT);
		drive(45, 25, 20);
		// Twelve windows with bump 3, all expected to go unreported.
		for (int i = 0; i < 12; i++)
			window(FLAT, 3);
		assertTrue(server.segments.isEmpty());
	}

	@Test
	public void reportsEachSmoothStretchWithItsOwnAverageSpeed() {
		orient(ON_SIDE);
		// 21 fixes from 45 to 45.020 are expected to give two segments of 0.010 each, meeting at
		// 45.010.
		for (int i = 0; i < 21; i++) {
			drive(45 + i * 0.001, 25, 50);
			window(ON_SIDE, 0);
		}
		assertEquals(2, server.segments.size());
		assertSegment(server.segments.get(0), 45, 45.010, "3", 50);
		assertSegment(server.segments.get(1), 45.010, 45.020, "3", 50);
	}
}
