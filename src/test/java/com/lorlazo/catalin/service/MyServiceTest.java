/*
 * Checks that MyService follows screen on/off broadcasts. It also checks its bound getters and
 * that destroy leaves no sensor listener, location listener or receiver registered.
 */
package com.lorlazo.catalin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;

public class MyServiceTest extends Drive {

	@Test
	public void followsTheScreenState() {
		application.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, service.screen_state);
		application.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, service.screen_state);
	}

	@Test
	public void answersBoundCalls() {
		MyService bound = ((MyService.MyBinder) service.onBind(new Intent())).getService();
		// Advances the clock 62,250 ms, which is 1 min 2 s 250 ms, matching the expected
		// "0:1:2:250".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(62_250));
		assertEquals("0:1:2:250", bound.getTimestamp());
		// Only y changes here, and 1.5 is what getAcc is expected to report.
		accelerate(-9.8f, 1.5f, 0.3f);
		assertEquals("1.5", bound.getAcc());
	}

	@Test
	public void leavesNoListenerAfterDestroy() {
		// destroy runs onDestroy. All three checks need that method to release its registration.
		controller.destroy();
		assertFalse(shadowOf(sensorManager).hasListener(service));
		assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
		assertTrue(shadowOf(application).getRegisteredReceivers().isEmpty());
	}
}
