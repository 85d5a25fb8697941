/*
 * Static helpers that each open a QuoteDBHelper on QuotesBaseActivity.getContext(), make one
 * favorites or search call, and close the helper before returning, so callers never hold a
 * database handle.
 */
package com.daldedex.library;

public class DBUtility {
	public static void addQuoteToFavorites(int ID) {
		QuoteDBHelper quotesDB = new QuoteDBHelper(QuotesBaseActivity.getContext());
		quotesDB.addQuoteToFavorites(ID);
		quotesDB.close();
	}
	
	public static void removeQuoteFromFavorites(int ID) {
		QuoteDBHelper quotesDB = new QuoteDBHelper(QuotesBaseActivity.getContext());
		quotesDB.removeQuoteFromFavorites(ID);
		quotesDB.close();
	}
	
	public static int getNumberOfFavorites() {
		QuoteDBHelper quotesDB = new QuoteDBHelper(QuotesBaseActivity.getContext());
		int favoriteCount = quotesDB.getFavoriteCount();	
		quotesDB.close();
		return favoriteCount;
	}
	
	public static int getSearchResultCount(String search) {
		int searchCount = 0;
		// An empty search skips the database and reports zero matches; a null search throws here.
		if(!search.equals("")) {
			QuoteDBHelper quotesDB = new QuoteDBHelper(QuotesBaseActivity.getContext());
			searchCount = quotesDB.getSearchCount(search);
			quotesDB.close();
		}
		return searchCount;
	}
}
