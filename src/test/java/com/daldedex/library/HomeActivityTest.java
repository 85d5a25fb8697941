/*
 * Drives the home screen from the launcher intent: title colors and texts, the Show all, Favorites
 * and Search entries, and the rate prompt that AppRater raises on launch. Taps go through tapped
 * or search, which read the next started intent from the activity's shadow, so a null intent means
 * the tap started nothing. The rater tests call launch() several times in one test and count every
 * dialog shown. They rely on the launch count and the dontshowagain flag staying in the same
 * SharedPreferences between those launches.
 */
package com.daldedex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.daldedex.funfacts.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeActivityTest extends AppTest {

	@Test
	public void launcherStartsHomeScreenInParchment() {
		HomeActivity home = launch();
		// Each of the eight title and description views must take the parchment text color.
		int[] titles = { R.id.Title_Category, R.id.Title_Category_Desc, R.id.Title_Author, R.id.Title_Author_Desc,
				R.id.Title_Favorites, R.id.Title_Favorites_Desc, R.id.Title_Search, R.id.Title_Search_Desc };
		for(int id : titles) {
			assertEquals(Constants.COLOR_PARCHMENT_TEXT, ((TextView) home.findViewById(id)).getCurrentTextColor());
		}
		assertEquals("Subjects", ((TextView) home.findViewById(R.id.Title_Category)).getText().toString());
		assertEquals("Favorites", ((TextView) home.findViewById(R.id.Title_Favorites)).getText().toString());
	}

	@Test
	public void showAllOpensReaderOnAllQuotes() {
		HomeActivity home = launch();
		Activity reader = tap(home, showAll(home));
		assertEquals("All Subjects [1/26]", counter(reader));
	}

	@Test
	public void favoritesWithNoneShowsAlert() {
		HomeActivity home = launch();
		// With no favorites stored, the tap starts nothing and an alert carries the message
		// instead.
		assertNull(tapped(home, entry(home, R.id.Title_Favorites)));
		assertEquals(home.getString(R.string.NoFavoritesFound), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/** Taps the home screen's Search entry and searches for the phrase. */
	private static Intent search(Activity from, String phrase) {
		// The dialog is read right after the click. press idles the main looper after the button,
		// so the started intent is queued before the shadow is asked for it.
		entry(from, R.id.Title_Search).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(phrase);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		return shadowOf(from).getNextStartedActivity();
	}

	@Test
	public void searchOpensReaderOnTextAndAuthorMatches() {
		HomeActivity home = launch();
		// "Pope" is an author; "stage" is in one text, and a newline typed into it is dropped.
		assertEquals("Pope [1/2]", counter(start(search(home, "Pope"))));
		// The reader's counter shows the phrase as searched, followed by the position and the
		// match count.
		assertEquals("stage [1/1]", counter(start(search(home, "sta\nge"))));
	}

	@Test
	public void searchWithoutMatchOrPhraseOnlyToasts() {
		HomeActivity home = launch();
		for(String phrase : new String[] { "zebra", "" }) {
			ShadowToast.reset();
			// An empty phrase takes the same path as one with no match: nothing is started and
			// only the toast appears.
			assertNull(search(home, phrase));
			assertEquals(home.getString(R.string.SearchFailed), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void raterAsksAfterEnoughLaunchesUntilRatedOrDeclined() {
		// With LAUNCHES_UNTIL_PROMPT at 5, this runs launches 1 to 4. Each count is below the
		// threshold, so app_launched returns before building a dialog, and the fifth launch shows
		// the first prompt.
		for(int i = 1; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
			launch();
		}
		assertEquals(0, ShadowDialog.getShownDialogs().size());
		launch();
		AlertDialog rater = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(rater.getContext().getString(R.string.RateApp), shadowOf(rater).getTitle());
		// Later asks again on the next launch; never asks no more.
		press(rater, DialogInterface.BUTTON_NEUTRAL);
		launch();
		// Shown dialogs add up over the whole test, so 2 is the first prompt plus the repeat after
		// Later. The count staying at 2 after the next launch means that launch returned early.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		launch();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void raterYesOpensStoreAndStopsAsking() {
		HomeActivity home = null;
		for(int i = 0; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
			home = launch();
		}
		// The positive button first runs the same listener as No, then starts the view intent.
		// That is why both the store intent and the end of the prompts are checked here.
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		Intent rate = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.daldedex.funfacts", rate.getDataString());
		launch();
		// Only the single dialog from the fifth launch counts, so the launch after rating showed
		// none.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}
