/*
 * Base screen for the quote viewers: onCreate registers it as a listener on the default shared
 * preferences and starts an analytics session, and onDestroy unregisters it. Changes to
 * background_color, text_color or font_size are parsed from their string values and passed to the
 * setBackground, setTextColor and setAppFontSize hooks that subclasses override. onStart reapplies
 * background and text color each time the screen starts. It also supplies the options menu, an
 * About dialog, a rating link, event tracking and the translucent tool bar gradient. Its search
 * dialog and shuffle launcher both open QuoteableQuotesActivity with the extras that screen reads.
 */
package com.daldedex.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public abstract class QuotesBaseActivity extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener {

  /**
   * Application context stored by each onCreate and returned by getContext; it is null until a
   * screen of this type has been created.
   */
  static Context m_context;

  GoogleAnalyticsTracker m_tracker;
  
  protected void setTextColor(int textColor) {
  }

  /**
   * Receives the drawable resource id chosen by updateBackground.
   */
  protected abstract void setBackground(int backgroundNumber);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    // Paired with the unregister call in onDestroy.
    prefs.registerOnSharedPreferenceChangeListener(this);

    m_context = getApplicationContext();
    
    m_tracker = GoogleAnalyticsTracker.getInstance();
    
    // A session is started with the UA_CODE string and the update interval each time a screen is
    // created.
    m_tracker.startNewSession(getResources().getString(R.string.UA_CODE), Constants.ANALYTICS_TRACKER_UPDATE_INTERVAL, this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).unregisterOnSharedPreferenceChangeListener(this);
    // The tracker is one shared instance, so its session ends only with the task's root screen;
    // other screens close while the one that opened them still tracks.
    if (isTaskRoot())
      m_tracker.stopSession();
  }
  
  public static Context getContext(){
    return m_context;
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.quoteablequotesmenu, menu);
    return true;
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
      String key) {

    // Every change is tracked with its key, including keys that cause no restyling.
    trackEvent( "Shared Preferences Changed", key, 0);
    
    if (key.equals("background_color")) {
      updateBackground();
    } else if (key.equals("text_color")) {
      updateTextColor();
    } else if (key.equals("font_size")) {
      updateFontSize();
    }
  }

  public void updateFontSize(){
    Context c = getApplicationContext();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
    // A missing entry falls back to 24; a stored value must be a decimal integer, or parseInt
    // throws.
    String fontSizeStr = prefs.getString("font_size", "unknown"); 

    if(fontSizeStr.equals("unknown")){
      fontSizeStr = "24";
    }

    int size = Integer.parseInt(fontSizeStr);

    setAppFontSize(size);
  }

  /**
   * Empty hook; QuoteableQuotesActivity overrides it to resize its quote text.
   */
  public void setAppFontSize(int newSize){
  }

  public void updateBackground() {
    Context c = getApplicationContext();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
    String bkg = prefs.getString("background_color", "unknown");

    if(bkg.equals("unknown")){ // default background
      bkg = "0";
    }

    // We just have to convert the string selection value to an actual
    // color to apply

    switch (Integer.parseInt(bkg)) {
      // Values 0 to 3 and 10 to 16 pick a drawable; any other number matches no case and leaves
      // the current background in place.
      case 0:
        setBackground(R.drawable.default_background);
        break;
      case 1:
        setBackground(R.drawable.red_lake);
        break;
      case 2:
        setBackground(R.drawable.dark_sea);
        break;
      case 3:
        setBackground(R.drawable.green_glow_background);
        break;
      case 10:
        setBackground(R.drawable.background_shape);
        break;
      case 11:
        setBackground(R.drawable.background_red);
        break;
      case 12:
        setBackground(R.drawable.background_green);
        break;
      case 13:
        setBackground(R.drawable.background_blue);
        break;
      case 14:
        setBackground(R.drawable.background_black);
        break;
      case 15:
        setBackground(R.drawable.background_solid_white);
        break;
      case 16:
        setBackground(R.drawable.background_solid_black);
        break;
    }
  }

  protected void onStart() {
    super.onStart();
    // The stored background and text color are applied whenever the screen starts; font size is
    // applied from the change listener.
    updateBackground();
    updateTextColor();
  }

  public void updateTextColor() {
    Context c = getApplicationContext();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
    // A missing entry defaults to "0", white text; 5 uses the parchment color constant, and any
    // number outside 0 to 5 leaves the color unchanged.
    String txtClr = prefs.getString("text_color", "0");

    switch (Integer.parseInt(txtClr)) {
      case 0:
        setTextColor(0xFFFFFFFF);
        break;
      case 1:
        setTextColor(0xFF000000);
        break;
      case 2:
        setTextColor(0xFF00FF00);
        break;
      case 3:
        setTextColor(0xFF0000FF);
        break;
      case 4:
        setTextColor(0xFFFF0000);
        break;
      case 5:
        setTextColor(Constants.COLOR_PARCHMENT_TEXT);
        break;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    switch (item.getItemId()) {
    case R.id.Menu_Settings:
      Intent myIntent = new Intent(this, PrefsActivity.class);
      startActivity(myIntent);
      break;
    case R.id.Menu_About:
      ShowAboutDialog();
      break;
    case R.id.Menu_Rate:
      RateApp();
      break;
    default:
      // Items not handled here go to the platform, and its result is returned instead of true.
      return super.onOptionsItemSelected(item);
    }
    return true;

  }

  public void ShowAboutDialog() {
    trackEvent("Button","About Dialog",0);
    AboutDialog aboutDialog = new AboutDialog(this);
    aboutDialog.show();
  }

  public void RateApp(){
    Intent i = new Intent(Intent.ACTION_VIEW);
    // The RateAppLink string is opened with ACTION_VIEW, so whichever app handles that link shows
    // it.
    i.setData(Uri.parse(getResources().getString(R.string.RateAppLink)));
    startActivity(i);
  }

  public void searchQuotes(final View caller) {

    trackEvent("Button","Search",0);
    
    AlertDialog.Builder alert = new AlertDialog.Builder(this);
    alert.setTitle(getResources().getString(R.string.SearchDialogTitle));
    alert.setMessage(getResources().getString(R.string.SearchDialogMessage));

    // Set an EditText view to get user input 
    final EditText input = new EditText(this);
    alert.setView(input);

    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) {
        // Newlines are stripped so a multi-line entry becomes one search term.
        String search = input.getText().toString().replace("\n", "");
        Log.d("DEBUG", "Search request = " + search);

        // Counting first keeps the viewer from opening on an empty result, which it would close at
        // once; a count of zero shows a toast instead.
        int numResults = DBUtility.getSearchResultCount(search);      
        if (numResults > 0) {
          Intent myIntent =
              new Intent(QuotesBaseActivity.this, QuoteableQuotesActivity.class);
          // These extras match what QuoteableQuotesActivity reads: "key" is the search term, and
          // the position is saved under its own name.
          myIntent.putExtra("collection_type", Constants.TYPE_SEARCH);
          myIntent.putExtra("key", search);
          myIntent.putExtra("saveIndexStringName", "SearchCurrentIndex");
          startActivity(myIntent);
        } else {
          showShortToast(getResources().getString(R.string.SearchFailed));
        }
      }
    });

    alert.setNegativeButton("Cancel",
        new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) {
        // Canceled.
      }
    });

    alert.show();
  }

  protected void showShortToast(String message){
    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
  }

  public void shuffleQuotes(View v) {
    trackEvent("Button","Shuffle",0);
    Intent myIntent = new Intent(this, QuoteableQuotesActivity.class);
    myIntent.putExtra("collection_type", Constants.TYPE_SHUFFLE);
    // The key becomes the viewer's counter label, as in "Shuffle Mode [3/10]", and the shuffle
    // position is saved under its own name.
    myIntent.putExtra("key", "Shuffle Mode");
    myIntent.putExtra("saveIndexStringName", "ShuffleCurrentIndex");
    startActivity(myIntent);
  }

  public GradientDrawable getMenuBackgroundDrawable(final int minColor, final int maxColor){
    // Each color keeps its RGB and gets alpha 0xA0, e.g. 0xFF336699 becomes 0xA0336699.
    final int colors[] = { (minColor & 0xFFFFFF) | Constants.MENU_BAR_TRANSPARENCY_MASK,
        (maxColor & 0xFFFFFF) | Constants.MENU_BAR_TRANSPARENCY_MASK };

    // The first color is drawn at the top, the second at the bottom.
    return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
  }
  
  public void trackEvent(String category, String action, int value){
    String trackerString = getResources().getString(R.string.app_name);
    // The app name goes first, ahead of the caller's category and action, followed by the value.
    m_tracker.trackEvent(
        trackerString,
        category, 
        action, 
        value);
  }

}
