/*
 * Follows lists and the quote reader from the home screen: subject and author lists, stepping by
 * buttons and flings, the position kept per list, favorites, shuffle and share. Helpers chain as a
 * user would: list taps a home entry, pick taps a row and returns its intent, and start and
 * counter open the reader and read its "name [position/total]" text. Views are found by fixed ids
 * and by child position (step), so these helpers depend on the reader layout's order. Favorites
 * and positions carry across activities within a test through the database and the
 * QuoteableQuotesActivity.PREFS_NAME preferences.
 */
package com.daldedex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.daldedex.funfacts.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ReaderTest extends AppTest {

	/**
	 * Each call starts from a fresh home launch, so the list opens as it would from the launcher.
	 */
	private static ListActivity list(int titleId) {
		HomeActivity home = launch();
		return tap(home, entry(home, titleId));
	}

	private static String[] names(ListActivity list) {
		ListView view = list.getListView();
		// Only rows the ListView has created as children are read; in these tests that covers
		// every row.
		String[] names = new String[view.getChildCount()];
		for(int i = 0; i < names.length; i++) {
			names[i] = ((TextView) view.getChildAt(i).findViewById(R.id.item_text)).getText().toString();
		}
		return names;
	}

	private static Intent pick(ListActivity list, int position) {
		// The tap goes to the row's item_text view, not to the row itself.
		return tapped(list, list.getListView().getChildAt(position).findViewById(R.id.item_text));
	}

	private static Activity subject(String name) {
		ListActivity subjects = list(R.id.Title_Category);
		return start(pick(subjects, Arrays.asList(names(subjects)).indexOf(name)));
	}

	@Test
	public void subjectsListCapitalisedCategoriesAndOpenOne() {
		ListActivity subjects = list(R.id.Title_Category);
		// Names come out capitalised, with All Subjects first; position 3 is Love, which holds 3
		// quotes.
		assertEquals("[All Subjects, Humor, Life, Love, Wisdom]", Arrays.toString(names(subjects)));
		assertEquals("Love [1/3]", counter(start(pick(subjects, 3))));
	}

	@Test
	public void subjectListHasFirstLetterHeadersAndSections() {
		ListView view = list(R.id.Title_Category).getListView();
		// Life at position 2 starts the L rows, so it carries the header letter.
		TextView life = view.getChildAt(2).findViewById(R.id.item_header);
		assertEquals("L", life.getText().toString());
		// Love follows Life, so its row keeps only the name.
		assertNull(view.getChildAt(3).findViewById(R.id.item_header));
		// The list adapter also serves as the SectionIndexer. These asserts pin its mapping for
		// Life at position 2 and for Love and Wisdom at positions 3 and 4.
		SectionIndexer index = (SectionIndexer) view.getAdapter();
		assertEquals(5, index.getSections().length);
		assertEquals(2, index.getPositionForSection(3));
		assertEquals(2, index.getSectionForPosition(3));
		assertEquals(4, index.getSectionForPosition(4));
	}

	@Test
	public void authorsListOnlyThoseWithEnoughQuotes() {
		ListActivity authors = list(R.id.Title_Author);
		// Only two named authors appear; Franklin's reader then counts 10 quotes.
		assertEquals("[All Authors, Benjamin Franklin, William Shakespeare]", Arrays.toString(names(authors)));
		Activity reader = start(pick(authors, 1));
		assertEquals("Benjamin Franklin [1/10]", counter(reader));

		// The author is a link to the reference site, drawn without underline.
		QuoteSwitcher quote = reader.findViewById(R.id.quote_switcher);
		// The author view is looked up by the same fixed id that shows() compares against the
		// quote's author.
		TextView author = quote.getCurrentView().findViewById(8888);
		assertEquals("Benjamin Franklin", author.getText().toString());
		URLSpan[] links = ((Spanned) author.getText()).getSpans(0, author.length(), URLSpan.class);
		assertEquals("https://en.wikipedia.org/wiki/Benjamin%20Franklin", links[0].getURL());
		// The paint starts out underlined, so the assert proves that updateDrawState turns the
		// underline off, as StringUtil.removeUnderlines sets up.
		TextPaint paint = new TextPaint();
		paint.setUnderlineText(true);
		links[0].updateDrawState(paint);
		assertFalse(paint.isUnderlineText());
	}

	private static void fling(Activity reader, float fromX, float toX) {
		// All events share one down time and are 10 ms apart. x moves in three equal steps at a
		// fixed y of 300, and the last event is ACTION_UP; for example, 100 to 400 gives moves at
		// 200 and 300, then up at 400.
		long t = SystemClock.uptimeMillis();
		reader.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		for(int step = 1; step <= 3; step++) {
			float x = fromX + (toX - fromX) * step / 3;
			reader.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * step, step < 3 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x, 300, 0));
		}
	}

	/** The Previous (0) or Next (1) button below the quote. */
	private static View step(Activity reader, int which) {
		ViewGroup screen = reader.findViewById(R.id.linearLayout1);
		// The third child of the screen holds the buttons, Previous first and Next second.
		return ((ViewGroup) screen.getChildAt(2)).getChildAt(which);
	}

	/** Checks the counter, and that the quote and author shown are the n-th of the Love list. */
	private static void shows(Activity reader, int n) {
		assertEquals("Love [" + n + "/3]", counter(reader));
		// Comparing the displayed views with getCurrentQuote shows that the switcher and the
		// activity's current quote agree.
		Quote q = ((QuoteableQuotesActivity) reader).getCurrentQuote();
		View shown = ((QuoteSwitcher) reader.findViewById(R.id.quote_switcher)).getCurrentView();
		assertEquals(q.getQuote(), ((TextView) shown.findViewById(9999)).getText().toString());
		assertEquals(q.getAuthor(), ((TextView) shown.findViewById(8888)).getText().toString());
	}

	@Test
	public void nextAndPreviousWrapAtBothEnds() {
		Activity reader = subject("Love");
		// Previous on the first of three wraps to 3, and Next from 3 wraps back to 1.
		step(reader, 0).performClick();
		shows(reader, 3);
		step(reader, 1).performClick();
		shows(reader, 1);
		// A left-to-right fling (100 to 400) steps back like Previous. The two right-to-left
		// flings step forward, from 3 to 1 and then to 2.
		fling(reader, 100, 400);
		shows(reader, 3);
		fling(reader, 400, 100);
		shows(reader, 1);
		fling(reader, 400, 100);
		shows(reader, 2);
	}

	@Test
	public void positionIsKeptPerListAndRestartsPastTheEnd() {
		ListActivity subjects = list(R.id.Title_Category);
		// The same intent is reused, so each start reopens the Love list.
		Intent love = pick(subjects, 3);
		ActivityController<? extends Activity> reader = controller(love);
		step(reader.get(), 1).performClick();
		// After one Next the reader is destroyed, and restarting it opens at 2/3. Humor still
		// opens at 1/4, so each list keeps its own position.
		reader.pause().stop().destroy();
		assertEquals("Love [2/3]", counter(start(love)));
		assertEquals("Humor [1/4]", counter(start(pick(subjects, 1))));

		// A saved index of 3 for a three-quote list is out of range, so the reader starts again at
		// 1/3.
		subjects.getSharedPreferences(QuoteableQuotesActivity.PREFS_NAME, 0).edit().putInt("loveCurrentIndex", 3).commit();
		assertEquals("Love [1/3]", counter(start(love)));
	}

	@Test
	public void favoriteIsStoredAndOpensFromHome() {
		Activity reader = subject("Love");
		// Add and Remove are two separate views that swap visibility.
		View add = reader.findViewById(R.id.AddToFavorites);
		View remove = reader.findViewById(R.id.RemoveFromFavorites);
		add.performClick();
		assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, add.getVisibility());
		assertEquals(View.VISIBLE, remove.getVisibility());
		// The count is read through DBUtility, so the favorite reached the database and not only
		// the screen.
		assertEquals(1, DBUtility.getNumberOfFavorites());

		HomeActivity home = launch();
		Activity favorites = tap(home, entry(home, R.id.Title_Favorites));
		assertEquals("Favorites [1/1]", counter(favorites));
		assertEquals(View.VISIBLE, favorites.findViewById(R.id.RemoveFromFavorites).getVisibility());
	}

	@Test
	public void removingInFavoritesStepsBackAndClosesWhenEmpty() {
		Activity reader = subject("Love");
		// All three Love quotes are added, with a step between each; the third Next wraps back to
		// the first.
		for(int i = 0; i < 3; i++) {
			reader.findViewById(R.id.AddToFavorites).performClick();
			step(reader, 1).performClick();
		}
		HomeActivity home = launch();
		Activity favorites = tap(home, entry(home, R.id.Title_Favorites));
		// The reader moves to the second favorite, records it, then moves to the third and removes
		// it. It then shows 2/2 with the second quote, so removing the last one steps back instead
		// of wrapping.
		step(favorites, 1).performClick();
		String second = ((QuoteableQuotesActivity) favorites).getCurrentQuoteText();
		step(favorites, 1).performClick();
		favorites.findViewById(R.id.RemoveFromFavorites).performClick();
		assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
		assertEquals("Favorites [2/2]", counter(favorites));
		assertEquals(second, ((QuoteableQuotesActivity) favorites).getCurrentQuoteText());
		assertEquals(2, DBUtility.getNumberOfFavorites());

		// Two more removals empty the list, and the activity finishes itself.
		favorites.findViewById(R.id.RemoveFromFavorites).performClick();
		favorites.findViewById(R.id.RemoveFromFavorites).performClick();
		assertTrue(favorites.isFinishing());
		assertEquals(0, DBUtility.getNumberOfFavorites());
		// Started again with no favorites left, as when Android restores it, it closes at once.
		assertTrue(start(favorites.getIntent()).isFinishing());
	}

	@Test
	public void shuffleOpensAllQuotesInShuffleMode() {
		// From a subject reader, Shuffle opens all 26 quotes in shuffle mode.
		Activity reader = subject("Love");
		assertEquals("Shuffle Mode [1/26]", counter(tap(reader, reader.findViewById(R.id.Shuffle))));
	}

	@Test
	public void shareSendsQuoteAndAuthorThroughChooser() {
		QuoteableQuotesActivity reader = (QuoteableQuotesActivity) subject("Love");
		// Share starts a chooser that wraps an ACTION_SEND intent whose text is the quote and the
		// author joined by one space.
		Intent chooser = tapped(reader, reader.findViewById(R.id.SendEmailButton));
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Quote q = reader.getCurrentQuote();
		assertEquals(q.getQuote() + " " + q.getAuthor(), send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("A quote for you", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
