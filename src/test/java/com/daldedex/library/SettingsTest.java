/*
 * Checks the settings path: the reader's menu opens the preference screen, list choices restyle
 * open screens and later ones, and the About and Rate menu items work. The look is read from the
 * pixel at 0,0 of the background bitmap, the counter's text color and the quote view's text size.
 * choose saves through the ListPreference and store writes the default SharedPreferences directly.
 * Both idle the main looper so that preference listeners run before the asserts.
 */
package com.daldedex.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.daldedex.funfacts.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class SettingsTest extends AppTest {

	private static int background(Activity a) {
		// The background is a BitmapDrawable, so one pixel gives its color as an ARGB int.
		return ((BitmapDrawable) a.findViewById(R.id.linearLayout1).getBackground()).getBitmap().getPixel(0, 0);
	}

	private static int textColor(Activity reader) {
		return ((TextView) reader.findViewById(R.id.quote_counter)).getCurrentTextColor();
	}

	private static float quoteSize(Activity reader) {
		QuoteSwitcher quote = reader.findViewById(R.id.quote_switcher);
		return ((TextView) quote.getCurrentView().findViewById(9999)).getTextSize();
	}

	/** Picks the entry of the list preference that stores the value. */
	private static void choose(PreferenceActivity prefs, String key, String value) {
		ListPreference list = (ListPreference) prefs.findPreference(key);
		// findIndexOfValue maps the stored value to its entry, and setValueIndex saves it through
		// the preference.
		list.setValueIndex(list.findIndexOfValue(value));
		ShadowLooper.idleMainLooper();
	}

	/** Stores a value that the preference screen does not offer. */
	private static void store(Activity a, String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(a).edit().putString(key, value).commit();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void settingsApplyAtOnceAndOnNextStart() {
		HomeActivity home = launch();
		Activity reader = tap(home, showAll(home));
		menu(reader, R.id.Menu_Settings);
		// The settings screen is opened from the reader's options menu and started as an activity
		// of its own.
		PreferenceActivity prefs = (PreferenceActivity) start(shadowOf(reader).getNextStartedActivity());

		choose(prefs, "background_color", "13");
		choose(prefs, "text_color", "3");
		choose(prefs, "font_size", "30");
		// A fresh reader from the same intent checks that saved values are read on start. home and
		// reader check live updates, and home is checked only for its background.
		Activity again = start(reader.getIntent());
		for(Activity a : new Activity[] { home, reader, again }) {
			// Background value "13" gives 0xFF1565C0, text value "3" gives 0xFF0000FF, and font
			// size "30" gives a quote text size of 30.
			assertEquals(0xFF1565C0, background(a));
		}
		for(Activity a : new Activity[] { reader, again }) {
			assertEquals(0xFF0000FF, textColor(a));
			assertEquals(30f, quoteSize(a), 0f);
		}
	}

	@Test
	public void missingValuesFallBackAndUnmappedOnesChangeNothing() {
		HomeActivity home = launch();
		Activity reader = tap(home, showAll(home));
		// With nothing stored, the reader falls back to the dark background, white text and a size
		// of 24.
		assertEquals(0xFF3B2F2A, background(reader));
		assertEquals(0xFFFFFFFF, textColor(reader));
		assertEquals(24f, quoteSize(reader), 0f);

		// "7" and "9" are values the list preferences do not offer, and the asserts show they
		// leave the look unchanged.
		store(reader, "background_color", "7");
		store(reader, "text_color", "9");
		assertEquals(0xFF3B2F2A, background(reader));
		assertEquals(0xFFFFFFFF, textColor(reader));
	}

	@Test
	public void aboutShowsLinkedEmailAndWebsite() {
		Activity home = launch();
		menu(home, R.id.Menu_About);
		Dialog about = ShadowDialog.getLatestDialog();
		// Each About line is read through the first URLSpan of its text.
		assertEquals("mailto:support@example.com", link(about, R.id.AboutDialog_Support));
		assertEquals("http://www.example.com", link(about, R.id.AboutDialog_Website));
	}

	private static String link(Dialog dialog, int id) {
		TextView view = dialog.findViewById(id);
		return ((Spanned) view.getText()).getSpans(0, view.length(), URLSpan.class)[0].getURL();
	}

	@Test
	public void rateOpensStoreDetails() {
		HomeActivity home = launch();
		Activity reader = tap(home, showAll(home));
		// The reader's Rate menu item builds the same store view intent as the rater's positive
		// button.
		menu(reader, R.id.Menu_Rate);
		Intent rate = shadowOf(reader).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.daldedex.funfacts", rate.getDataString());
	}
}
