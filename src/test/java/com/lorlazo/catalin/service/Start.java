package com.lorlazo.catalin.service;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app under Robolectric, its host here: the road-status stub serves the texts in the
 * files of the -Dinfo folder, MainActivity starts and binds MyService, and the device trace given
 * by -Dtrace ("acc X Y Z" in m/s², "loc LAT LON SPEED" in m/s) plays through the sensor and
 * location shadows.
 */
public class Start extends Drive {

	@Test
	public void run() throws IOException {
		for (String what : new String[] { "carosabil", "stare_timp" }) {
			Path file = Paths.get(System.getProperty("info"), what);
			if (Files.exists(file))
				texts.put(what, Files.readString(file).trim());
		}
		shadowOf(application).setComponentNameAndServiceForBindService(
				new ComponentName(application, MyService.class), service.onBind(null));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		controller.withIntent(shadowOf(application).getNextStartedService()).startCommand(0, 1);

		long fixes = 0;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("trace")))) {
			String[] field = line.trim().split("\\s+");
			if (field[0].equals("acc")) {
				accelerate(Float.parseFloat(field[1]), Float.parseFloat(field[2]), Float.parseFloat(field[3]));
			} else if (field[0].equals("loc")) {
				Location location = new Location(LocationManager.GPS_PROVIDER);
				location.setLatitude(Double.parseDouble(field[1]));
				location.setLongitude(Double.parseDouble(field[2]));
				location.setSpeed(Float.parseFloat(field[3]));
				location.setElapsedRealtimeNanos(++fixes * 1_000_000_000L);
				shadowOf(locationManager).simulateLocation(location);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("road: " + ((TextView) activity.findViewById(R.id.carosabil)).getText());
		System.out.println("weather: " + ((TextView) activity.findViewById(R.id.stare_timp)).getText());
		System.out.println(server.segments.size() + " segments reported");
	}
}
