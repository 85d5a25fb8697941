/*
 * Shows one quote at a time from a collection chosen by the launching intent, loaded once in
 * onCreate from QuoteDBHelper by author, category, favorites, search term or shuffle.
 * m_currentQuoteNumber is the shared cursor: it is restored from and saved to a preferences entry
 * whose name the intent supplies, moved with wraparound by the buttons or a horizontal fling, and
 * read by showQuote, the favorite actions and the email share. Favorite toggles write through
 * DBUtility, flip the in-memory Quote flag and swap which of the two star buttons is visible.
 * Background and text-color hooks from the base class restyle the quote area and the tool bar.
 */
package com.daldedex.library;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QuoteableQuotesActivity extends QuotesBaseActivity {

  /**
   * This file is separate from the default preferences the base class listens to, so saving the
   * index here triggers none of its restyling.
   */
  public static final String PREFS_NAME = "MyPrefsFile";
  /**
   * Zero-based position in m_quotes, brought within 0..size-1 before any quote is shown.
   */
  private int m_currentQuoteNumber;
  private TextView m_quoteCounter;
  protected QuoteSwitcher m_quoteSwitcher;
  private QuoteCollection m_quotes;

  /**
   * Author, category or search term passed to the loaders, and also the label in front of the
   * counter.
   */
  private String m_key;
  private GestureDetector m_quoteGestureDetector;
  /**
   * One of the Constants.TYPE_ values from the intent; it also decides whether removing a favorite
   * drops the quote from the list on screen.
   */
  private int m_collectionType;

  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.quote_view_activity);
    super.onCreate(savedInstanceState);

    // find our components
    m_quoteSwitcher = (QuoteSwitcher) findViewById(R.id.quote_switcher);
    m_quoteCounter = (TextView) findViewById(R.id.quote_counter);

    // restore the current quote index
    SharedPreferences prefs = getSharedPreferences(PREFS_NAME,0);
    // The intent names the preference key, so each mode, such as "SearchCurrentIndex" or
    // "ShuffleCurrentIndex", keeps its own saved position; a missing key reads as 0.
    m_currentQuoteNumber = prefs.getInt(getIntent().getStringExtra("saveIndexStringName"), 0);

    m_key = getIntent().getStringExtra("key");
    m_quoteGestureDetector = new GestureDetector(new QuoteGestureDetector());

    m_collectionType = getIntent().getIntExtra("collection_type", 0);

    // load the quotes
    QuoteDBHelper db = new QuoteDBHelper(getApplicationContext());
    switch(m_collectionType){
    case Constants.TYPE_AUTHOR:
      m_quotes = db.getQuotesForAuthor(m_key);
      break;
    case Constants.TYPE_CATEGORY:
      m_quotes = db.getQuotesForCategory(m_key);
      break;
    case Constants.TYPE_FAVORITES:
      m_quotes = db.getFavoriteQuotes();
      break;
    case Constants.TYPE_SEARCH:
      m_quotes = db.getQuotesFromSearch(m_key);
      break;
    case Constants.TYPE_SHUFFLE:
      m_quotes = db.getShuffledQuotes();
      break;
    default:
      break;
    }
    // Quotes are read from this helper only here; later favorite changes go through DBUtility.
    db.close();

    // A saved index can be past the end when the collection has shrunk since it was stored, so it
    // restarts at 0. An empty collection closes the activity, as showNext and showPrevious do.
    if (m_currentQuoteNumber < 0 || m_currentQuoteNumber >= m_quotes.size())
      m_currentQuoteNumber = 0;
    if (m_quotes.size() == 0)
      finish();
    else
      showQuote(m_currentQuoteNumber);
  }

  @Override
  protected void onPause() {
    super.onPause();

    // save the current quote index
    SharedPreferences settings = getSharedPreferences(PREFS_NAME,0);
    SharedPreferences.Editor editor = settings.edit();
    // Written on every pause, so the next onCreate with the same saveIndexStringName resumes at
    // this quote; commit writes synchronously.
    editor.putInt(getIntent().getStringExtra("saveIndexStringName"), m_currentQuoteNumber);
    editor.commit();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Nothing to do
  }

  /**
   * Steps forward with wraparound: with 3 quotes, index 2 goes to 3 and resets to 0.
   */
  public void showNext() {
    m_currentQuoteNumber++;
    if (m_currentQuoteNumber >= m_quotes.size())
      m_currentQuoteNumber = 0;

    if(m_quotes.size() == 0){
      finish();
    }else
      showQuote(m_currentQuoteNumber);
  }

  /**
   * Checks for an empty list before moving, since size - 1 would then be -1; with 3 quotes, index
   * 0 goes to -1 and then to 2.
   */
  public void showPrevious() {
    if(m_quotes.size() == 0){
      finish();
    }else{
      m_currentQuoteNumber--;
      if (m_currentQuoteNumber < 0)
        m_currentQuoteNumber = m_quotes.size() - 1;
      showQuote(m_currentQuoteNumber);
    }    
  }

  public Quote getCurrentQuote(){

    return m_quotes.getQuote(m_currentQuoteNumber); 
  }

  public void showQuote(int newQuote) {
    ImageButton add = (ImageButton) findViewById(R.id.AddToFavorites);
    ImageButton remove = (ImageButton) findViewById(R.id.RemoveFromFavorites);

    // An index outside the collection leaves the screen unchanged.
    if (newQuote < m_quotes.size() && newQuote >= 0) {
      Quote q = m_quotes.getQuote(newQuote);

      m_quoteSwitcher.showQuote(q);

      // The counter is 1-based and built from m_currentQuoteNumber rather than newQuote. Callers
      // here always pass the current index, so index 2 of 10 reads "<key> [3/10]".
      m_quoteCounter.setText(m_key + " [" + 
          Integer.toString(m_currentQuoteNumber + 1) + "/" + 
          Integer.toString(m_quotes.size()) + "]");

      // Only one of the add and remove buttons is visible, matching the quote's current flag.
      if(q.isFavorite()){
        add.setVisibility(View.GONE);
        remove.setVisibility(View.VISIBLE);
      }else{
        add.setVisibility(View.VISIBLE);
        remove.setVisibility(View.GONE);
      }
    }else
      assert false;
  }

  public String getCurrentQuoteText(){
    Quote q = m_quotes.getQuote(m_currentQuoteNumber);
    // Quote text and author joined by one space; this is the body of the shared message.
    return q.getQuote() + " " + q.getAuthor();
  }

  public int getCurrentQuoteID(){
    return m_quotes.getQuote(m_currentQuoteNumber).getId();
  }

  public void previousQuoteClicked(View v) {
    showPrevious();
  }

  public void nextQuoteClicked(View v) {
    showNext();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Every touch on the window reaches the detector first; an event it reports as handled is not
    // dispatched to the views beneath.
    boolean result = m_quoteGestureDetector.onTouchEvent(ev);
    if (!result) {
      // If the GestureDetector didn't handle the event, ask the Android
      // superclass to do so
      result = super.dispatchTouchEvent(ev);
    }
    return result;
  }

  protected class QuoteGestureDetector extends GestureDetector.SimpleOnGestureListener{

    /**
     * Minimum horizontal travel in pixels between the fling's down and up events.
     */
    final float HORIZONTAL_SCROLL_THRESH = 30.0f;

    protected QuoteGestureDetector(){
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2,
        float velocityX, float velocityY) {
      boolean eventConsumed = false;

      // Only horizontal distance counts: a fling from x=200 to x=100 moves 100 > 30 and, with
      // negative velocityX, shows the next quote, while a rightward fling shows the previous one.
      if (Math.abs(e1.getX() - e2.getX()) > HORIZONTAL_SCROLL_THRESH) {

        if (velocityX > 0){
          showPrevious();
        }else{
          showNext();
        }
        eventConsumed = true;
      }
      return eventConsumed;
    }
  }

  @Override
  protected void setBackground(int backgroundNumber) {
    LinearLayout view = (LinearLayout) findViewById(R.id.linearLayout1);
    view.setBackgroundResource(backgroundNumber);

    // Decoded separately from the view background so its pixels can be sampled for the tool bar's
    // colors.
    Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),backgroundNumber);
    
    // Opaque colors compare as negative ints, so these start at opposite ends: 0xFFFFFFFF is -1,
    // the highest, and 0xFF000000 the lowest.
    int min_c = 0xFFFFFFFF;
    int max_c = 0xFF000000;
    int avg = 0;
    
    // If decoding returns null, the tool bar gradient is built from the starting 0xFFFFFFFF and an
    // avg of 0.
    if(bmp != null){
      int width = bmp.getWidth();
      int height = bmp.getHeight();
      
      avg = bmp.getPixel(0, 0);
      
      // Samples a grid every 100 pixels from the corner; a 250x150 bitmap gives x = 0, 100, 200
      // and y = 0, 100, six pixels in all.
      for(int y = 0; y < height; y += 100){
        for(int x = 0; x < width; x += 100){         
          // Each sample is blended half-and-half with the running value per channel, so a channel
          // at 0x40 meeting a new 0x80 becomes 0x60 and later samples weigh more.
          int pix = bmp.getPixel(x, y);

          if(pix < min_c)
            min_c = pix;
          if(pix > max_c)
            max_c = pix;
          
          // running per-channel average of the sampled pixels
          avg = (avg & pix) + (((avg ^ pix) & ~0x10101) >> 1);
        }
      }
    }
    
    LinearLayout menuBar = (LinearLayout)findViewById(R.id.quoteToolBarLayout);
    // The gradient runs from the lowest sampled pixel value at the top to the blended value at the
    // bottom.
    menuBar.setBackgroundDrawable(getMenuBackgroundDrawable(min_c, avg));
  }

  @Override
  protected void setTextColor(int textColor) {

    // The preference color goes to both the counter and the quote text.
    m_quoteCounter.setTextColor(textColor);

    m_quoteSwitcher.setTextColor(textColor);
  }

  public void sendToEmail(View v) {
    trackEvent("Button","Email Quote",0);
    // Send an email off, let them choose
    String mailSubject = getResources().getString(R.string.email_subject);
    String mailBody = getCurrentQuoteText();

    // ACTION_SEND with text/plain through a chooser lets the user pick any app that accepts shared
    // text.
    Intent myIntent = new Intent(Intent.ACTION_SEND);
    myIntent.setType("text/plain");
    myIntent.putExtra(Intent.EXTRA_TEXT, mailBody);
    myIntent.putExtra(Intent.EXTRA_SUBJECT, mailSubject);
    startActivity(Intent.createChooser(myIntent, getResources().getString(R.string.ShareDialogChooserTitle)));
  }

  public void addCurrentToFavorites(View v){
    trackEvent("Button","Add Favorite",0);
    // The database write comes first; flipping the flag then mirrors it in memory so
    // refreshFavoriteButtons shows the remove button.
    DBUtility.addQuoteToFavorites(getCurrentQuoteID());
    Quote q = getCurrentQuote();
    q.setFavorite(!q.isFavorite());

    showShortToast(getResources().getString(R.string.addedQuoteToFavoritesToast));

    refreshFavoriteButtons();
  }

  public void removeCurrentFromFavorites(View v){
    trackEvent("Button","Remove Favorite",0);
    DBUtility.removeQuoteFromFavorites(getCurrentQuoteID());
    Quote q = getCurrentQuote();
    q.setFavorite(!q.isFavorite());

    showShortToast(getResources().getString(R.string.removedFromFavoritesToast));

    refreshFavoriteButtons();

    // remove the quote from the QuoteCollection if we get here from favorites
    if(m_collectionType == Constants.TYPE_FAVORITES){
      // In favorites view the quote leaves the list and showPrevious steps back: with 3 favorites
      // at index 1, the list shrinks to 2 and index 0 shows, and removing the last one closes the
      // screen.
      m_quotes.removeQuote(getCurrentQuote());
      showPrevious();
    }
  }

  public void backIconClicked(View v){
    finish();
  }

  private void refreshFavoriteButtons(){
    ImageButton add = (ImageButton) findViewById(R.id.AddToFavorites);
    ImageButton rm = (ImageButton) findViewById(R.id.RemoveFromFavorites);
    boolean isFav = getCurrentQuote().isFavorite();

    if(isFav){
      add.setVisibility(View.GONE);
      rm.setVisibility(View.VISIBLE);      
    }else{
      rm.setVisibility(View.GONE);
      add.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void setAppFontSize(int newSize){
    super.setAppFontSize(newSize);
    System.out.println("new size is " + (newSize + 0.0f));
    // The base method does nothing, so the new size takes effect only through this call to the
    // quote switcher.
    m_quoteSwitcher.setFontSize(newSize);
  }
}
