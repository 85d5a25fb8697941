package com.daldedex.library;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.daldedex.funfacts.R;

/**
 * Preference screen for background, text color and font size. Open QuotesBaseActivity screens
 * listen on the same SharedPreferences and apply each change at once.
 */
public class PrefsActivity extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
