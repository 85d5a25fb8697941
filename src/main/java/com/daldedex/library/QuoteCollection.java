/*
 * Ordered list of Quote objects with an optional title. addQuote appends, and getQuote reads by
 * index, throwing outside 0 to count minus 1. size and getQuoteCount return the same count.
 */
package com.daldedex.library;

import java.util.Vector;

public class QuoteCollection {
	private String m_title;
	private Vector<Quote> m_quotes = new Vector<Quote>();
	
	public QuoteCollection() {
	}
	
	public QuoteCollection(String title) {
		m_title = title;
	}
	
	public void addQuote(Quote q) {
		m_quotes.add(q);
	}
	
	/**
	 * Removes the first element equal to q. Quote defines no equals, so only that same object
	 * matches.
	 */
	public void removeQuote(Quote q) {
		m_quotes.remove(q);
	}
	
	public void setTitle(String title) {
		m_title = title;
	}
	
	public String getTitle() {
		return m_title;
	}
	
	public int size() {
		return m_quotes.size();
	}
	
	public String toString() {
		String allQuotes = "";
		for(int i = 0; i < m_quotes.size(); i++) {
			allQuotes += m_quotes.get(i) + "\n";
		}
		return allQuotes;
	}

	public Quote getQuote(int i) {
		return m_quotes.get(i);
	}

	public int getQuoteCount() {
		return m_quotes.size();
	}
	
	public String getSummary() {
		return "Title = " + m_title + " Count = " + getQuoteCount();
	}
}
