/*
 * Shared constants for the quote screens: integer flags, a menu-bar alpha mask and parchment text
 * color, the collection type codes that screens pass through intent extras, preference keys, list
 * and rating settings, and labels for tracking events. The interface holds no state; callers read
 * the values through the interface name.
 */
package com.daldedex.library;

public interface Constants {
	// global constants
	public static final int TRUE = 1;
	public static final int FALSE = 0;
	
	// menu bar colors
	public static final int MENU_BAR_TRANSPARENCY_MASK = 0xa0000000;
	
	// color constants
	public static final int COLOR_PARCHMENT_TEXT = 0xFF664A33;
	
	/**
	 * These codes travel as the "categoryType" and "collection_type" extras; QuoteCategoryActivity
	 * lists category names for 2, author names for 1, and a single "Favorites" entry for any other
	 * value.
	 */
	public static final int TYPE_AUTHOR = 1;
	public static final int TYPE_CATEGORY = 2;
	public static final int TYPE_FAVORITES = 3;
	public static final int TYPE_SEARCH = 4;
	public static final int TYPE_SHUFFLE = 5;
	
	/**
	 * Keys into shared preferences; every reader and writer of a setting must use the same key
	 * string, or the stored value is not found.
	 */
	public static final String SHARED_PREFS_BACKGROUND_COLOR_KEY = "background_color";
	public static final String SHARED_PREFS_FONT_COLOR_KEY = "text_color";
	public static final String SHARED_PREFS_FONT_SIZE_KEY = "font_size";
	
	public static final int CATEGORY_BUTTON_TEXT_LEFT_OFFSET = 10;

	/**
	 * Passed to getAuthorNames when the author list is built.
	 */
	public static final int MIN_QUOTES_TO_SHOW_AUTHOR = 8;
	public static final boolean SHOW_ANDROID_MARKET_RATING = true;
	
	public static final int ANALYTICS_TRACKER_UPDATE_INTERVAL = 20;
	
	// Tracking constants
	public static final String TRACKER_ABOUT_SELECTED = "About Dialog";
	public static final String TRACKER_EMAIL_SELECTED = "Email";
	public static final String TRACKER_CLICK_ACTION = "Clicks";
	public static final String TRACKER_BUTTON_CATEGORY = "Button";
	public static final String TRACKER_ADD_FAVORITES = "Add Favorite";
	public static final String TRACKER_REMOVE_FAVORITES = "Remove Favorite";
	public static final String TRACKER_SHOW_AUTHORS = "List Authors";
	public static final String TRACKER_SHOW_CATEGORIES = "List Categories";
	public static final String TRACKER_SEARCH_SELECTED = "Search";
	public static final String TRACKER_SHUFFLE_SELECTED = "Shuffle";
	public static final String TRACKER_EMAIL_QUOTE = "Email Quote";
	public static final String TRACKER_ADD_FAVORITE = "Add Fav";
	public static final String TRACKER_REMOVE_FAVORITE = "Remove Fav";
	public static final String TRACKER_SHARED_PREFS_CHANGED = "Shared Preferences Changed";
}
