/*
 * Binds the test's own service to MainActivity and checks that the activity both started it and
 * holds that very instance. It then sets the stub's texts, plays two windows and expects the
 * service's broadcast to land in both views.
 */
package com.lorlazo.catalin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends Drive {

	@Test
	public void startsAndBindsTheServiceAndShowsItsTexts() {
		ComponentName name = new ComponentName(application, MyService.class);
		// Without this the shadow has no binder to hand to bindService, and mService would stay
		// null.
		shadowOf(application).setComponentNameAndServiceForBindService(name, service.onBind(null));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The service connection is delivered on the main looper, so it must idle before mService
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(name, shadowOf(application).getNextStartedService().getComponent());
		assertSame(service, activity.mService);

		texts.put("carosabil", "Drum umed pe DN1");
		texts.put("stare_timp", "Ploaie usoara");
		window(ON_SIDE, 0);
		window(ON_SIDE, 0);
		// The broadcast that fills the views also waits on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Drum umed pe DN1", ((TextView) activity.findViewById(R.id.carosabil)).getText().toString());
		assertEquals("Ploaie usoara", ((TextView) activity.findViewById(R.id.stare_timp)).getText().toString());
	}
}
