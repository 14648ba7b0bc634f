/*
 * Base for the Robolectric tests. Before each test it starts a RoadStatusServer on a free loopback
 * port and points the JVM's HTTP proxy at it. It also adds a shadow accelerometer and creates, but
 * neither starts nor binds, one real MyService. The helpers feed that service accelerometer events
 * through the shadow SensorManager and location fixes through onLocationChanged. Tests steer the
 * stub's answers through the shared texts map.
 */
package com.lorlazo.catalin.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;

import roadstatus.RoadStatusServer;

/** Runs the real MyService against the road-status stub, fed through the sensor shadow. */
@RunWith(RobolectricTestRunner.class)
public abstract class Drive {

	/**
	 * Gravity lies on negative x when the phone is on its side and on z when it lies flat.
	 * GradingTest expects X_NEG and Z_AXIS for these.
	 */
	static final float[] ON_SIDE = { -9.8f, 0, 0 };
	static final float[] FLAT = { 0, 0, 9.8f };

	/**
	 * Shared by reference with the server, so entries put in by a test after startUp are still
	 * served.
	 */
	final Map<String, String> texts = new HashMap<>();
	final Application application = RuntimeEnvironment.getApplication();
	final SensorManager sensorManager = application.getSystemService(SensorManager.class);
	final LocationManager locationManager = application.getSystemService(LocationManager.class);
	RoadStatusServer server;
	Sensor accelerometer;
	ServiceController<MyService> controller;
	MyService service;

	@Before
	public void startUp() throws IOException {
		// Port 0 lets the system choose a free port, and port() reads the one actually bound.
		server = new RoadStatusServer(0, texts);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(server.port()));
		// background tasks run to their end before execute() returns
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Added before create() runs the service's onCreate, so the sensor already exists then.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager).addSensor(accelerometer);
		controller = Robolectric.buildService(MyService.class).create();
		service = controller.get();
	}

	@After
	public void shutDown() {
		server.stop();
	}

	/**
	 * Delivers one event to every listener registered on the shadow SensorManager.
	 */
	void accelerate(float x, float y, float z) {
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { x, y, z }).build());
	}

	/** One graded window: 50 samples at rest, the second one jolted by bump, then the sample that grades them. */
	void window(float[] rest, float bump) {
		// i runs from 0 to 50 inclusive, giving 51 events: 50 samples plus the grading one. Only
		// sample i == 1 gets the bump, and only on x.
		for (int i = 0; i <= 50; i++)
			accelerate(rest[0] + (i == 1 ? bump : 0), rest[1], rest[2]);
	}

	/** Enough smooth windows at a standstill for the service to find the phone's orientation. */
	void orient(float[] rest) {
		// Standing still at speed 0 while the smooth windows play.
		drive(0, 0, 0);
		for (int i = 0; i < 21; i++)
			window(rest, 0);
	}

	void drive(double latitude, double longitude, double kmh) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		// The speed is given in km/h and Location takes m/s. For example, 20 km/h becomes 20 / 3.6
		// ≈ 5.56 m/s.
		location.setSpeed((float) (kmh / 3.6));
		// Called directly, bypassing the LocationManager.
		service.onLocationChanged(location);
	}
}
