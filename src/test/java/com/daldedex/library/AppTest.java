package com.daldedex.library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.daldedex.funfacts.R;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app as Android does: the launcher intent of the manifest, then the activities that the
 * taps start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static HomeActivity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.daldedex.funfacts");
		return (HomeActivity) start(intent);
	}

	/** Creates, starts and resumes the activity that the intent names. */
	static ActivityController<? extends Activity> controller(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup();
		} catch(ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static Activity start(Intent intent) {
		return controller(intent).get();
	}

	/** Taps the view and returns the intent that the tap started, or null. */
	static Intent tapped(Activity from, View v) {
		v.performClick();
		ShadowLooper.idleMainLooper();
		return shadowOf(from).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T tap(Activity from, View v) {
		return (T) start(tapped(from, v));
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The Show all entry, first on the home screen. */
	static View showAll(Activity home) {
		return ((ViewGroup) home.findViewById(R.id.linearLayout1)).getChildAt(0);
	}

	/** The entry of the home screen that holds the given title. */
	static View entry(Activity home, int titleId) {
		return (View) home.findViewById(titleId).getParent();
	}

	static String counter(Activity reader) {
		return ((TextView) reader.findViewById(R.id.quote_counter)).getText().toString();
	}

	/** Picks an item of the options menu that the activity inflates. */
	static void menu(Activity a, int itemId) {
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(itemId));
		ShadowLooper.idleMainLooper();
	}
}
