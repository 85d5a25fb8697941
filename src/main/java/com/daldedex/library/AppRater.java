package com.daldedex.library;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.daldedex.funfacts.R;

/**
 * Counts launches and, once LAUNCHES_UNTIL_PROMPT have passed, offers to rate the app on every
 * launch until the user rates it or declines for good.
 */
public class AppRater {
	public static final String PREFS_NAME = "apprater";
	public static final int LAUNCHES_UNTIL_PROMPT = 5;

	public static void app_launched(final Context c) {
		final SharedPreferences prefs = c.getSharedPreferences(PREFS_NAME, 0);
		if(prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		int launchCount = prefs.getInt("launch_count", 0) + 1;
		prefs.edit().putInt("launch_count", launchCount).commit();
		if(launchCount < LAUNCHES_UNTIL_PROMPT) {
			return;
		}

		final DialogInterface.OnClickListener dontAskAgain = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				prefs.edit().putBoolean("dontshowagain", true).commit();
			}
		};
		AlertDialog.Builder dialog = new AlertDialog.Builder(c);
		dialog.setTitle(c.getString(R.string.RateApp));
		dialog.setPositiveButton(c.getString(R.string.RateApp), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				dontAskAgain.onClick(d, which);
				c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(c.getString(R.string.RateAppLink))));
			}
		});
		// Later only closes the dialog, so it comes back on the next launch.
		dialog.setNeutralButton("Later", null);
		dialog.setNegativeButton("No, thanks", dontAskAgain);
		dialog.show();
	}
}
