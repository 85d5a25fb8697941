/*
 * Home screen that shows four titled entries in parchment text color and routes taps to other
 * screens through intents. Its click handlers take a View, the signature layout onClick attributes
 * need. showCategory and showAuthor open the name list with a type code, while showAll and
 * showFavorites open the quote reader directly with a collection type, a key and a name for the
 * saved reading position. Favorites opens only when the database reports at least one favorite.
 * setBackground overrides the base class hook and paints the home layout's root.
 */
package com.daldedex.library;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldedex.funfacts.R;

public class HomeActivity extends QuotesBaseActivity {
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class setup must run before the layout is set and views are looked up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);

        // findViewById finds these only because setContentView ran first; the color is an opaque
        // ARGB value.
        TextView temp = (TextView) findViewById(R.id.Title_Category);
        temp.setTextColor(Constants.COLOR_PARCHMENT_TEXT);
        temp = (TextView) findViewById(R.id.Title_Category_Desc);
        temp.setTextColor(Constants.COLOR_PARCHMENT_TEXT);
        temp = (TextView) findViewById(R.id.Title_Author);
        temp.setTextColor(Constants.COLOR_PARCHMENT_TEXT);
        temp = (TextView) findViewById(R.id.Title_Author_Desc);
        temp.setTextColor(Constants.COLOR_PARCHMENT_TEXT);
        temp = (TextView) findViewById(R.id.Title_Favorites);
        temp.setTextColor(Constants.COLOR_PARCHMENT_TEXT);
        temp = (TextView) findViewById(R.id.Title_Favorites_Desc);
        temp.setTextColor(Constants.COLOR_PARCHMENT_TEXT);
        temp = (TextView) findViewById(R.id.Title_Search);
        temp.setTextColor(Constants.COLOR_PARCHMENT_TEXT);
        temp = (TextView) findViewById(R.id.Title_Search_Desc);
        temp.setTextColor(Constants.COLOR_PARCHMENT_TEXT);
        AppRater.app_launched(this);
    }
    
	/**
	 * Opens the reader on all quotes with the extras that the "All Subjects" entry of the
	 * category list puts.
	 */
	public void showAll(View v) {
		Intent myIntent = new Intent(HomeActivity.this, QuoteableQuotesActivity.class);
		myIntent.putExtra("collection_type", Constants.TYPE_CATEGORY);
		myIntent.putExtra("key", "All Subjects");
		// Matches the name QuoteCategoryActivity would build for an "All Subjects" row: the
		// lowercased text plus "CurrentIndex".
		myIntent.putExtra("saveIndexStringName", "all subjectsCurrentIndex");
		startActivity(myIntent);
	}

	public void showCategory(View v) {
		Intent myIntent = new Intent(HomeActivity.this, QuoteCategoryActivity.class);
		myIntent.putExtra("categoryType", Constants.TYPE_CATEGORY);
		startActivity(myIntent);	
	}

	public void showAuthor(View v) {
    	Log.d(Debug.DEBUG, "Show Author function entry...");
		Intent myIntent = new Intent(HomeActivity.this, QuoteCategoryActivity.class);
		myIntent.putExtra("categoryType", Constants.TYPE_AUTHOR);
		startActivity(myIntent);
	}

	public void showFavorites(View v) {
		int numberOfFavorites = DBUtility.getNumberOfFavorites();
		// With zero favorites a message is shown instead of opening the reader on an empty list.
		if(numberOfFavorites > 0) {
			// save the beginning index for this list
			Intent myIntent = new Intent(HomeActivity.this, QuoteableQuotesActivity.class);
			myIntent.putExtra("collection_type", Constants.TYPE_FAVORITES);
			myIntent.putExtra("key", "Favorites");
			myIntent.putExtra("saveIndexStringName", "FavoritesCurrentIndex");
			startActivity(myIntent);
		}
		else {
			// alert that no Favorites were found
			AlertDialog.Builder dialog = new AlertDialog.Builder(HomeActivity.this);
			dialog.setMessage(getResources().getString(R.string.NoFavoritesFound));
			dialog.setCancelable(true);
			dialog.show();
		}
	}
	
    @Override
    protected void setBackground(int id) {
    	// Applies the given drawable resource to linearLayout1, so home_activity must contain that
    	// id or this throws.
    	LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout1);
        layout.setBackgroundResource(id);
    }
}
