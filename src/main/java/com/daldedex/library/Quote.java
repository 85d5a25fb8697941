/*
 * Holds one quote row. The id, text, author and category are fixed at construction, and only the
 * favorite flag can change. toString joins all five fields for logging.
 */
package com.daldedex.library;

public class Quote {
	private int m_id;
	private String m_quote;
	private String m_author;
	private String m_category;
	private boolean m_favorite;
	
	
	public Quote(int id, String quote, String author, String category, boolean favorite) {
		m_id = id;
		m_quote = quote;
		m_author = author;
		m_category = category;
		m_favorite = favorite;
	}
	
	public int getId() {
		return m_id;
	}
	
	public String getQuote() {
		return m_quote;
	}
	
	public String getAuthor() {
		return m_author;
	}
	
	public String getCategory() {
		return m_category;
	}
	
	public boolean isFavorite() {
		return m_favorite;
	}

	/**
	 * Changes only this in-memory flag; the database is updated separately, for example through
	 * DBUtility.
	 */
	public void setFavorite(boolean isFavorite) {
		m_favorite = isFavorite;
	}
	
	public String toString() {
		return "id = " + Integer.toString(m_id) + " quote = " + m_quote + " author = " + m_author + " category = " + m_category + " favorite = " + isFavorite();
	}

}
