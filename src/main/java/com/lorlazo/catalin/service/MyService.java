/*
 * Runs as a bound Android service that turns accelerometer and location readings into
 * road-roughness reports. Accelerometer events fill a 50-sample window with gravity-compensated
 * readings for the axis chosen by the current phone orientation. The next event scores that window
 * with speed-dependent thresholds in BUMP_DETECTION and LevelNew, broadcasts the latest fetched
 * texts to this app's package, and starts a BackProcess with the level, position, speed and
 * orientation. BackProcess keeps its state in this service's fields across runs: it groups five
 * rough windows, or ten smooth moving windows, into a segment and POSTs the segment's endpoints,
 * grade and speed. It also fetches two texts until one attempt succeeds.
 */
package com.lorlazo.catalin.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.SystemClock;
import android.widget.Chronometer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The class is both sensor and location listener, so every callback writes the same fields, and
 * BackProcess.doInBackground reads and writes many of them off the main thread.
 */
public class MyService extends Service implements SensorEventListener, LocationListener {

	MainActivity Activ;

	private Chronometer mChronometer;
	Sensor mySensor;
	private SensorManager senSensorManager;
	private Sensor senAccelerometer;

	private Sensor mProximity;

	private PowerManager.WakeLock mWakeLock = null;

	public final static String TAG = MyService.class.getName();

	Messenger replyMessanger;

	private LocationManager locationManager;

	double latitude;
	double longitude;
	double speed;
	private IBinder mBinder = new MyBinder();
	private static String LOG_TAG = "BoundService";

	float accelerometer_x;
	float accelerometer_y;
	float accelerometer_z;
	// Gravity offset removed from the axis that points down
	float GRAVITY = 9.8f;
	/**
	 * counter_50 and RawDataIndex count samples in the current window from 0 to 50; RawDataBuffer
	 * holds the 50 axis readings that BUMP_DETECTION scores.
	 */
	int counter_50 = 0;
	float[] RawDataBuffer = new float[50];
	int RawDataIndex = 0;
	int peaks_index = 0;
	/* ALGORITHM RELATED VARIABLES */
	float temp_max, temp_min, zdiff;
	/**
	 * LevelReturn is the last window's grade from LevelNew: 1 smooth, 2 yellow, 3 red. orientation
	 * starts at 0, so samples are stored as 0 until the first orientation update.
	 */
	int LevelReturn;
	int orientation;
	int DIFF_level1 = 0;
	public int THR_level2 = 0;
	// yellow
	float Z_THR_MAX_y = 2.0f;
	float Z_THR_MIN_y = -2.0f;
	float Z_DIFF_MAX_y = 2.0f;
	float Z_DIFF_MIN_y = -2.0f;
	// red
	float Z_THR_MAX_r = 2.0f;
	float Z_THR_MIN_r = -2.0f;
	float Z_DIFF_MAX_r = 2.0f;
	float Z_DIFF_MIN_r = -2.0f;

	int THR_bump_count = 0;
	int ZDIFF_bump_count = 0;
	int THR_return = 0;
	int ZDIFF_return = 0;
	/**
	 * Int flags used as return codes by IsEmpty and StoreinBuffer.
	 */
	int TRUE = 1, FALSE = 0;
	int debounce_orient = 0;

	private final BroadcastReceiver myReceiver = new myReceiver();
	int Orient_xyz = 0;

	/**
	 * Axis codes returned by PhoneOrientation and matched in onSensorChanged: 1 and 2 read x, 3
	 * reads y, 4 and 5 store zero; XYZ_INVALID is the starting value of Orient_xyz.
	 */
	int X_NEG = 1;
	int X_POZ = 2;
	int Y_POZ = 3;
	int Z_AXIS = 4;
	int NEDEF = 5;
	int XYZ_INVALID = 0;

	/**
	 * Per-window counts from BUMP_DETECTION of peaks and sample-to-sample jumps in the yellow or
	 * red band; all four are zeroed after each window.
	 */
	int THR_yellow_detection = 0;
	int THR_red_detection = 0;
	int DIFF_red = 0;
	int DIFF_yellow = 0;

	/**
	 * StateBuffer collects the levels of five rough windows; Statesindex is the next free slot,
	 * and 0 means no rough segment is open. tick_1s counts BackProcess runs since the last rough
	 * window.
	 */
	double[] StateBuffer = new double[5];
	int Statesindex;
	int tick_1s = 0;

	/**
	 * Filled by sendWebscrap and broadcast after every window; null until a fetch succeeds.
	 */
	public String carosabil_info;
	public String stare_timp;

	Thread th;
	String sts;
	String s;

	Intent intent2;

	static final String MY_ACTION = "MY_ACTION";

	double LatitudeStart, LongitudeStart, LatitudeStop, LongitudeStop;
	double spd;
	double spd_average;
	double LatitudeStart_green, LongitudeStart_green, LatitudeStop_green,
			LongitudeStop_green;
	/**
	 * green_cnt counts smooth windows above 10 km/h whose speeds are summed in spd_average;
	 * green_int_flag is 1 while a rough segment is open, which pauses that count.
	 */
	int green_cnt = 0;
	int green_int_flag = 0;
	double phone_orientation;
	/**
	 * webscrap_timer counts fetch attempts and webscrap_error marks a failed attempt; together
	 * they allow the first fetch plus retries after failures.
	 */
	int webscrap_timer = 0;
	int webscrap_error = 0;
	public int screen_state = 1;
	public String test_c;

	@Override
	public void onCreate() {
		super.onCreate();
		senSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		senAccelerometer = senSensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		senSensorManager.registerListener(this, senAccelerometer,
				SensorManager.SENSOR_DELAY_GAME);
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// GPS and network updates both come here, at least 1000 ms and 3 m apart, so speed and
		// position are from whichever provider reported last.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				1000, 3.0f, this);
		locationManager.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER, 1000, 3.0f, this);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(myReceiver, filter);
		// One intent is reused for every broadcast; setPackage limits delivery to receivers in
		// this app.
		intent2 = new Intent();
		intent2.setAction(MY_ACTION);
		intent2.setPackage(getPackageName());
		// The chronometer's base is the reference point getTimestamp subtracts from.
		mChronometer = new Chronometer(this);
		mChronometer.start();

	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Returning true makes the system call onRebind when a client binds again after all had
		// unbound.
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes each registration made in onCreate.
		locationManager.removeUpdates(this);
		senSensorManager.unregisterListener(this);
		unregisterReceiver(myReceiver);

	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {

	}

	/**
	 * A string value which contains the current time of the chronometer.
	 */
	public String getTimestamp() {
		// Splits elapsed milliseconds with no zero padding; for example 3,725,042 ms gives 1 h, 2
		// min, 5 s, 42 ms and returns "1:2:5:42".
		long elapsedMillis = SystemClock.elapsedRealtime()
				- mChronometer.getBase();

		int hours = (int) (elapsedMillis / 3600000);
		int minutes = (int) (elapsedMillis - hours * 3600000) / 60000;
		int seconds = (int) (elapsedMillis - hours * 3600000 - minutes * 60000) / 1000;
		int millis = (int) (elapsedMillis - hours * 3600000 - minutes * 60000 - seconds * 1000);

		return hours + ":" + minutes + ":" + seconds + ":" + millis;
	}

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {

		mySensor = sensorEvent.sensor;

		if (mySensor.getType() == Sensor.TYPE_ACCELEROMETER) {

			accelerometer_x = sensorEvent.values[0];
			accelerometer_y = sensorEvent.values[1];
			accelerometer_z = sensorEvent.values[2];

			// Events 1 to 50 fill the buffer; the 51st only triggers scoring and its own reading
			// is not stored. Each stored value removes GRAVITY from the axis named by orientation,
			// so a phone lying still reads near 0; case 4 runs on into case 5 and both store 0.
			if (counter_50 < 50) {

				switch (orientation) {

				case 0:
					RawDataBuffer[RawDataIndex] = 0;
					break;
				case 1:
					RawDataBuffer[RawDataIndex] = accelerometer_x + GRAVITY;
					break;
				case 2:
					RawDataBuffer[RawDataIndex] = accelerometer_x - GRAVITY;
					break;
				case 3:
					RawDataBuffer[RawDataIndex] = accelerometer_y - GRAVITY;
					break;
				case 4:
					RawDataBuffer[RawDataIndex] = 0;
				case 5:
					RawDataBuffer[RawDataIndex] = 0;
					break;
				}

				RawDataIndex++;
				counter_50++;
			} else {

				// Thresholds must follow the current speed before the window is scored.
				SetALGOThr();
				BUMP_DETECTION(RawDataBuffer);
				LevelReturn = LevelNew(THR_yellow_detection, THR_red_detection,
						DIFF_yellow, DIFF_red);

				// The counter climbs from 0 to 20, so orientation is re-evaluated on every 21st
				// window, from that window's last raw sample.
				if (debounce_orient >= 20) {
					debounce_orient = 0;
					orientation = PhoneOrientation(LevelReturn,
							accelerometer_x, accelerometer_y, accelerometer_z);

				} else
					debounce_orient++;

				// Must be reset before the next event writes, or the index would run past the
				// 50-slot buffer.
				RawDataIndex = 0;

				// tell activity new data is here
				intent2.putExtra("DATAPASSED", carosabil_info);
				sendBroadcast(intent2);
				// The second broadcast also carries DATAPASSED, which is still set; both texts
				// come from earlier BackProcess runs.
				intent2.putExtra("STARETIMP", stare_timp);
				sendBroadcast(intent2);

				THR_return = 0;
				ZDIFF_return = 0;

				THR_bump_count = 0;
				ZDIFF_bump_count = 0;

				DIFF_level1 = 0;
				THR_level2 = 0;

				THR_yellow_detection = 0;
				THR_red_detection = 0;
				DIFF_red = 0;
				DIFF_yellow = 0;
				// Clearing counter_50 last restarts the fill for the next window.
				counter_50 = 0;
				// doInBackground reads these by index: level, latitude, longitude, speed,
				// orientation.
				new BackProcess().execute((double) LevelReturn, latitude,
						longitude, speed, (double) orientation);

			}

		}
		if (mySensor.getType() == Sensor.TYPE_PROXIMITY) {

		}

	}

	public class myReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Sets screen_state to 0 on screen off and 1 on screen on.
			if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
				screen_state = 0;
			else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON))
				screen_state = 1;

		}

	}

	public String getAcc() {

		return Float.toString(accelerometer_y);

	}

	/**
	 * Speed is in km/h and each boundary belongs to the lower band; at 45 km/h yellow is 2 and red
	 * 2.5, at exactly 30 km/h yellow is 1.5 and red 2. Red is always yellow plus 0.5.
	 */
	public void SetALGOThr() {

		if (speed <= 30) {

			Z_THR_MAX_y = 1.5f;
			Z_THR_MIN_y = -1.5f;
			Z_DIFF_MAX_y = 1.5f;
			Z_DIFF_MIN_y = -1.5f;

			Z_THR_MAX_r = 2f;
			Z_THR_MIN_r = -2f;
			Z_DIFF_MAX_r = 2f;
			Z_DIFF_MIN_r = -2f;
		}

		if (speed > 30 && speed <= 60) {

			Z_THR_MAX_y = 2f;
			Z_THR_MIN_y = -2f;
			Z_DIFF_MAX_y = 2f;
			Z_DIFF_MIN_y = -2f;

			Z_THR_MAX_r = 2.5f;
			Z_THR_MIN_r = -2.5f;
			Z_DIFF_MAX_r = 2.5f;
			Z_DIFF_MIN_r = -2.5f;
		}

		if (speed > 60 && speed <= 90) {

			Z_THR_MAX_y = 2.5f;
			Z_THR_MIN_y = -2.5f;
			Z_DIFF_MAX_y = 2.5f;
			Z_DIFF_MIN_y = -2.5f;

			Z_THR_MAX_r = 3f;
			Z_THR_MIN_r = -3f;
			Z_DIFF_MAX_r = 3f;
			Z_DIFF_MIN_r = -3f;
		}
		if (speed > 90) {

			Z_THR_MAX_y = 3.0f;
			Z_THR_MIN_y = -3.0f;
			Z_DIFF_MAX_y = 3.0f;
			Z_DIFF_MIN_y = -3.0f;

			Z_THR_MAX_r = 3.5f;
			Z_THR_MIN_r = -3.5f;
			Z_DIFF_MAX_r = 3.5f;
			Z_DIFF_MIN_r = -3.5f;
		}

	}

	public int PhoneOrientation(int roadstate, float x, float y, float z) {

		// Orientation changes only after a smooth window; otherwise, and for y between -10.5 and
		// -9, the previous code is returned. For x = -9.6 it gives X_NEG, and onSensorChanged then
		// stores x + 9.8.
		if (roadstate == 1) {

			if ((x < -9.0) && (x > -10.5)) {

				Orient_xyz = X_NEG;
			}

			else if ((x > 9.0) && (x < 10.5)) {

				Orient_xyz = X_POZ;
			} else if ((y < -9.0) && (y > -10.5)) {
				// upside-down portrait keeps the previous orientation
			} else if ((y > 8) && (y < 11.5))
				Orient_xyz = Y_POZ;

			else if ((z < -9.0) && (z > -10.5))
				Orient_xyz = Z_AXIS;
			else if ((z > 9.0) && (z < 10.5))
				Orient_xyz = Z_AXIS;
			else
				Orient_xyz = NEDEF;

		}
		return Orient_xyz;

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * A peak opens when a sample leaves the ±0.2 dead band and closes after two in-band samples
	 * have followed; its max and min, tracked from 0, are then graded against the current
	 * thresholds.
	 */
	public void BUMP_DETECTION(float[] data) {

		float temp_sample = 0, ZC_POZ = 0.2f, ZC_NEG = -0.2f;
		int state = 0, ZC_cnt = 0;
		peaks_index = 0;
		while (peaks_index < data.length - 1) {
			temp_sample = data[peaks_index];

			if ((data[peaks_index] > ZC_POZ)
					|| (data[peaks_index] < ZC_NEG)) {

				state = 1;

				if (temp_max < data[peaks_index])
					temp_max = data[peaks_index];
				if (temp_min > data[peaks_index])
					temp_min = data[peaks_index];

			} else if (state == 1)

				ZC_cnt++;

			// At 20 km/h (yellow 1.5, red 2), samples 1.8, 0.5, 0.1, 0.05 give max 1.8 and add one
			// yellow; a value exactly equal to the red limit counts in neither band.
			if (ZC_cnt == 2) {

				if ((temp_max >= Z_THR_MAX_y) && (temp_max < Z_THR_MAX_r))
					THR_yellow_detection++;
				if (temp_max > Z_THR_MAX_r)
					THR_red_detection++;

				if ((temp_min < Z_THR_MIN_y) && (temp_min > Z_THR_MIN_r))
					THR_yellow_detection++;
				if (temp_min < Z_THR_MIN_r)
					THR_red_detection++;

				ZC_cnt = 0;
				state = 0;
				temp_max = 0;
				temp_min = 0;
			}

			// Indices 0 to 48 are visited, so data[49] is seen only as the second of a pair. A
			// rise from the yellow up to the red limit counts yellow, a fall between the yellow
			// and red minimum thresholds counts yellow, and anything beyond red either way counts
			// red.
			zdiff = data[peaks_index + 1] - temp_sample;

			if ((zdiff >= Z_DIFF_MAX_y) && (zdiff < Z_DIFF_MAX_r))
				DIFF_yellow++;

			if ((zdiff < Z_THR_MIN_y) && (zdiff > Z_THR_MIN_r))
				DIFF_yellow++;

			if (zdiff >= Z_DIFF_MAX_r)
				DIFF_red++;
			else if (zdiff <= Z_DIFF_MIN_r)
				DIFF_red++;

			peaks_index++;

		}
		// These are fields, so this reset drops a peak still open at the window's end and starts
		// the next call from 0.
		temp_max = 0;
		temp_min = 0;
		peaks_index = 0;
	}

	/**
	 * Never returns 0, since any count of 2 or more selects 2 or 3; red wins, so yellow 3 with
	 * diffred 2 gives 3.
	 */
	public int LevelNew(int yellow, int red, int diffyellow, int diffred) {

		int RET_VAL = 0;

		if (yellow < 2 && red < 2 && diffyellow < 2 && diffred < 2)
			RET_VAL = 1;
		if (yellow >= 2 || diffyellow >= 2)
			RET_VAL = 2;

		if (red >= 2 || diffred >= 2)
			RET_VAL = 3;

		return RET_VAL;
	}

	@Override
	public void onLocationChanged(Location location) {
		// getSpeed is in m/s; 10 m/s becomes 36 km/h, the unit the thresholds and 10 km/h checks
		// use.
		speed = location.getSpeed() * 3.6;

		latitude = location.getLatitude();
		longitude = location.getLongitude();

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		locationManager.getGpsStatus(null);
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	class Task implements Runnable {
		/**
		 * Sleeps the running thread for one second; an interrupt prints the trace and ends the run
		 * early.
		 */
		public void run() {

			try {
				Thread.sleep(1000); // wait for 1000ms
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public class MyBinder extends Binder {
		/**
		 * Lets clients bound through onBind reach this instance and its public methods and fields.
		 */
		MyService getService() {
			return MyService.this;
		}
	}

	/**
	 * A new instance runs per window; all segment state lives in outer fields, so each run
	 * continues where the last one left off.
	 */
	private class BackProcess extends AsyncTask<Double, Void, Integer> {

		private static final String WEBSCRAP_URL = "http://roadstatus.example/webscrap.php";
		private static final String GET_URL = "http://roadmirror.example";
		private static final String USER_AGENT = "Mozilla/5.0";
		private static final String POST_URL = "http://roadstatus.example/api/mapservice.php";

		public BackProcess() {

		}

		public int IsEmpty() {
			int ret = -1;

			if (Statesindex == FALSE)
				ret = TRUE;
			else
				ret = FALSE;

			return ret;

		}

		/**
		 * Returns FALSE after the first four values and TRUE after the fifth, when it also wraps
		 * the index to 0 so the next store opens a new segment.
		 */
		public int StoreinBuffer(double data) {

			int ret = -1;

			if (Statesindex < StateBuffer.length) {
				StateBuffer[Statesindex] = data;
				Statesindex++;
				ret = FALSE;
			}
			if (Statesindex == StateBuffer.length) {
				ret = TRUE;
				Statesindex = 0;
			}

			return ret;

		}

		/**
		 * Divides the sum of all five slots by 5.
		 */
		public double Average(double[] data) {

			double sum = 0;

			for (int i = 0; i < StateBuffer.length; i++)
				sum += data[i];

			sum = sum / StateBuffer.length;

			return sum;
		}

		public int DetermineFinalState(double average) {
			int ret = -1;

			// Only levels 2 and 3 are stored, so a full buffer averages from 2 to 3: 2,2,3,2,2
			// gives 2.2 and grade 1; 2,3,3,2,3 gives 2.6 and grade 2.
			if (average >= 2 && average < 2.5)
				ret = 1;
			else if (average >= 2.5 && average <= 3)
				ret = 2;
			else
				ret = 3;
			return ret;
		}

		public void AccesWebScrapData() {
			// If the first request throws, the second is skipped and both run again on the next
			// window.
			if (webscrap_timer < 1 || (webscrap_error == 1)) {
				try {
					sendWebscrap("cnadnr", "carosabil", 1);
					sendWebscrap("cnadnr", "stare_timp", 2);
					webscrap_error = 0;
				} catch (Exception e) {
					e.printStackTrace();

					webscrap_error = 1;
				}

				webscrap_timer++;
			}

		}

		public void SetTimer() {

			tick_1s++;

		}

		public void ResetTimer() {
			tick_1s = 0;

		}

		public int GetTimer() {
			return tick_1s;

		}

		@Override
		protected Integer doInBackground(Double... params) {
			double average_result;
			int store_ret;
			int final_state = 3;

			spd = params[3];
			phone_orientation = params[4];

			AccesWebScrapData();
			SetTimer();
			// After six runs in a row without a rough window, a partly filled rough segment is
			// dropped and smooth counting resumes.
			if (GetTimer() > 5) {
				ResetTimer();
				Statesindex = 0;
				green_int_flag = 0;
			}

			// Rough windows above 10 km/h extend the rough segment; every other window goes to the
			// smooth branch.
			if ((params[0]) > 1 && spd > 10) {
				ResetTimer();
				green_int_flag = 1;
				if (IsEmpty() == TRUE) {
					LatitudeStart = params[1];
					LongitudeStart = params[2];

				}

				store_ret = StoreinBuffer(params[0]);
				// The fifth level closes the segment; it is posted unless the phone is flat
				// (Z_AXIS) or undefined (NEDEF).
				if (store_ret == TRUE) {

					green_cnt = 0;

					LatitudeStop = params[1];
					LongitudeStop = params[2];

					average_result = Average(StateBuffer);
					final_state = DetermineFinalState(average_result);

					try {
						if (phone_orientation != NEDEF
								&& phone_orientation != Z_AXIS)
							sendPOST(Double.toString(LatitudeStart),
									Double.toString(LongitudeStart),
									Double.toString(LatitudeStop),
									Double.toString(LongitudeStop),
									Integer.toString(final_state),
									Double.toString(spd));

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			} else {

				// The first counted window fixes the start; the next smooth window after ten are
				// summed closes the segment, e.g. ten at 40 km/h give 400 / 10 = 40, posts it as
				// grade 3 and starts a new one here.
				if (green_cnt == 0) {
					LatitudeStart_green = params[1];
					LongitudeStart_green = params[2];
				} else if (green_cnt >= 10) {
					LatitudeStop_green = params[1];
					LongitudeStop_green = params[2];
					spd_average = spd_average / 10;
					green_cnt = 0;
					try {
						if (phone_orientation != NEDEF
								&& phone_orientation != Z_AXIS)

							sendPOST(Double.toString(LatitudeStart_green),
									Double.toString(LongitudeStart_green),
									Double.toString(LatitudeStop_green),
									Double.toString(LongitudeStop_green),
									Integer.toString(3),
									Double.toString(spd_average));
					} catch (Exception e) {
						e.printStackTrace();
					}
					spd_average = 0;
					LatitudeStart_green = params[1];
					LongitudeStart_green = params[2];
				}

				if (green_int_flag == 0 && spd > 10) {
					spd_average += spd;
					green_cnt++;
				}

			}

			// Marks the task cancelled, so AsyncTask calls onCancelled instead of onPostExecute
			// and the returned state is not delivered.
			cancel(true);
			return final_state;
		}

		@Override
		protected void onPostExecute(Integer result) {

		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}

		void sendPOST(String latitude_start, String longitude_start,
				String latitude_stop, String longitude_stop, String status,
				String speed) throws IOException {

			// Uri.Builder percent-encodes the values into a form body; an IOException reaches the
			// caller's catch.
			Uri.Builder builder = new Uri.Builder()
					.appendQueryParameter("action", "save_phone_added")
					.appendQueryParameter("lat1", latitude_start)
					.appendQueryParameter("long1", longitude_start)
					.appendQueryParameter("lat2", latitude_stop)
					.appendQueryParameter("long2", longitude_stop)
					.appendQueryParameter("road_condition", status)
					.appendQueryParameter("speed", speed);
			String query = builder.build().getEncodedQuery();

			// create an instance of URL using the address
			URL obj = new URL(POST_URL);
			HttpURLConnection con = (HttpURLConnection) obj.openConnection();
			con.setRequestMethod("POST");
			con.setRequestProperty("User-Agent", USER_AGENT);

			// Send post request
			con.setDoOutput(true);

			OutputStream os = con.getOutputStream();
			os.write(query.getBytes());
			os.flush();
			os.close();

			// Only a 200 response body is read; other codes go straight to disconnect.
			int responseCode = con.getResponseCode();

			if (responseCode == 200) { // success
				BufferedReader in = new BufferedReader(new InputStreamReader(
						con.getInputStream()));
				String inputLine;
				StringBuffer response = new StringBuffer();

				while ((inputLine = in.readLine()) != null) {
					response.append(inputLine);
				}
				in.close();

			}
			con.disconnect();

		}

		public void sendWebscrap(String action, String what, int select)
				throws IOException {

			Uri.Builder builder = new Uri.Builder().appendQueryParameter(
					"action", action).appendQueryParameter("what", what);

			String query = builder.build().getEncodedQuery();

			URL obj = new URL(WEBSCRAP_URL);

			HttpURLConnection con = (HttpURLConnection) obj.openConnection();
			con.setRequestMethod("POST");
			con.setRequestProperty("User-Agent", USER_AGENT);

			// Send post request
			con.setDoOutput(true);

			OutputStream os = con.getOutputStream();
			os.write(query.getBytes());
			os.flush();
			os.close();

			int responseCode = con.getResponseCode();

			if (responseCode == 200) { // success
				BufferedReader in;

				in = new BufferedReader(new InputStreamReader(con
						.getInputStream()));
				String inputLine;
				StringBuffer response = new StringBuffer();

				while ((inputLine = in.readLine()) != null) {
					response.append(inputLine);
				}
				// select picks the target field; an empty body is replaced by a fixed message, and
				// a non-200 response leaves the field as it was.
				if (select == 1) {
					carosabil_info = response.toString();
					if (carosabil_info == null || carosabil_info.isEmpty()) {
						carosabil_info = "Nu exista informatii in acest moment. Va rugam incercati mai tarziu";

					}
				}

				if (select == 2) {
					stare_timp = response.toString();
					if (stare_timp == null || stare_timp.isEmpty()) {
						stare_timp = "Nu exista informatii in acest moment. Va rugam incercati mai tarziu";

					}

				}

				in.close();

			}
			con.disconnect();

		}

	}

}
