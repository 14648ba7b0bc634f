/*
 * Shows two texts that MyService pushes by broadcast. onCreate starts the service, which keeps it
 * running beyond this binding, and binds to it to get a direct reference through MyBinder. It then
 * registers a receiver for MY_ACTION broadcasts, which copies the DATAPASSED and STARETIMP extras
 * into the two views. onDestroy releases the receiver and the binding that onCreate set up.
 */
package com.lorlazo.catalin.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.TextView;

public class MainActivity extends Activity {

	/**
	 * Null until onServiceConnected runs and again after a disconnect. It is package-private so
	 * MainActivityTest can read it.
	 */
	MyService mService;
	private TextView carosabil;
	private TextView stare_timp;

	private final ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			mService = ((MyService.MyBinder) binder).getService();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}
	};

	private final BroadcastReceiver myReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			carosabil.setText(intent.getStringExtra("DATAPASSED"));
			stare_timp.setText(intent.getStringExtra("STARETIMP"));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		carosabil = findViewById(R.id.carosabil);
		stare_timp = findViewById(R.id.stare_timp);
		Intent intent = new Intent(this, MyService.class);
		startService(intent);
		bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
		// Registered only after both views are found, so onReceive never meets a null view.
		registerReceiver(myReceiver, new IntentFilter(MyService.MY_ACTION));
	}

	@Override
	protected void onDestroy() {
		// Each release pairs with a call in onCreate. Leaving either out would leak the receiver
		// or the connection.
		unregisterReceiver(myReceiver);
		unbindService(mConnection);
		super.onDestroy();
	}
}
