package com.gartetor.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: makes sure the school is set up, then opens the main screen.
 */
public abstract class SchoolBaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkSchoolSetup();
		startActivity(getMainIntent());
		finish();
	}

	protected abstract void checkSchoolSetup();

	protected abstract Intent getMainIntent();
}
