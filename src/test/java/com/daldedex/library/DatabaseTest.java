/*
 * Checks the quote database through QuoteDBHelper and DBUtility: the file created on first use,
 * favorites kept across helpers, parsed quote-file rows added, collections grouped by category and
 * search counts. Each test calls launch() first, so the application context and
 * QuotesBaseActivity.getContext() exist before any helper is built.
 */
package com.daldedex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Vector;

import org.junit.Test;

public class DatabaseTest extends AppTest {

	@Test
	public void firstHelperCopiesBundledQuotesAndLaterOnesReuseThem() {
		// The file is checked before and after the constructor, so the first helper is the one
		// that creates it.
		Context app = launch().getApplicationContext();
		assertFalse(app.getDatabasePath("QuotesDB").exists());
		QuoteDBHelper db = new QuoteDBHelper(app);
		assertTrue(app.getDatabasePath("QuotesDB").isFile());
		assertEquals(26, db.getShuffledQuotes().size());
		int id = db.getQuotesForCategory("Love").getQuote(0).getId();
		db.addQuoteToFavorites(id);
		db.close();

		// A second helper opens the same file, and the favorite written through the first one must
		// still be there.
		db = new QuoteDBHelper(app);
		assertEquals(id, db.getFavoriteQuotes().getQuote(0).getId());
		db.close();
	}

	@Test
	public void quoteFileBecomesRows() throws Exception {
		Context app = launch().getApplicationContext();
		// The test quote file is looked up by name at run time, not through a generated R.xml
		// field.
		int xml = app.getResources().getIdentifier("test_quotes", "xml", app.getPackageName());
		QuoteCollection parsed = new QuoteFileParser(app.getResources()).parseQuotes(xml);
		assertEquals(2, parsed.size());

		QuoteDBHelper db = new QuoteDBHelper(app);
		db.addQuotesToDB(parsed);
		// The 26 bundled quotes plus the 2 parsed ones give 28.
		assertEquals(28, db.getShuffledQuotes().size());
		// The second tag has no category and keeps the first tag's.
		QuoteCollection testing = db.getQuotesForCategory("Testing");
		assertEquals(2, testing.size());
		Quote bacon = testing.getQuote(1);
		assertEquals("Knowledge is power.", bacon.getQuote());
		assertEquals("Francis Bacon", bacon.getAuthor());
		// New rows get ids past the 26 bundled ones and do not start out as favorites.
		assertTrue(bacon.getId() > 26);
		assertFalse(bacon.isFavorite());
		assertEquals(1, db.getSearchCount("Descartes"));
		db.close();
	}

	@Test
	public void collectionsByCategoryHoldWhatEachSubjectOpens() {
		launch();
		QuoteDBHelper db = new QuoteDBHelper(QuotesBaseActivity.getContext());
		// The sizes follow the Subjects list order: All Subjects, Humor, Life, Love and Wisdom.
		// 4+7+3+12 adds up to the 26 of the first entry.
		int[] sizes = { 26, 4, 7, 3, 12 };
		Vector<QuoteCollection> collections = db.getQuoteCollectionsByCategory();
		assertEquals(sizes.length, collections.size());
		for(int i = 0; i < sizes.length; i++) {
			assertEquals(sizes[i], collections.get(i).size());
		}
		db.close();
	}

	@Test
	public void searchMatchesTextOrAuthorAndEmptyPhraseCountsZero() {
		launch();
		// Both the static DBUtility count and the helper's getSearchCount are checked, and both
		// give zero for an empty phrase.
		assertEquals(10, DBUtility.getSearchResultCount("shakespeare"));
		assertEquals(2, DBUtility.getSearchResultCount("great"));
		assertEquals(0, DBUtility.getSearchResultCount(""));
		QuoteDBHelper db = new QuoteDBHelper(QuotesBaseActivity.getContext());
		assertEquals(0, db.getSearchCount(""));
		assertEquals(0, db.getSearchCount("zebra"));
		db.close();
	}
}
