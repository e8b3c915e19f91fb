/*
 * Hosts the add-location screen by inflating a layout, which is expected to hold the fragment that
 * does the work.
 */
package com.quabelio.weatherplusfree;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class AddLocationActivity extends FragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addlocation_activity);
	}
}
