/*
 * Shows one quote at a time as a fading flip between two identical child layouts, each holding a
 * quote TextView stacked above an author TextView. The switcher's factory builds each child with
 * the font size read from shared preferences, and the two TextViews are found again by their fixed
 * ids. showQuote fills the hidden child and then switches to it, while setFontSize and
 * setTextColor change both children so that the styling carries over to later quotes. The factory
 * must be set, as in the two-argument constructor, before showQuote or the setters are called.
 */
package com.daldedex.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class QuoteSwitcher extends ViewSwitcher implements ViewSwitcher.ViewFactory {
	/**
	 * Both children reuse these two ids, which works because every lookup calls findViewById on
	 * one child layout, not on the whole switcher.
	 */
	private static final int quoteID = 9999;
	private static final int authID = 8888;
	/**
	 * The author is drawn larger than the quote; with the default size of 24 sp it gets 24 × 1.4 =
	 * 33.6 sp.
	 */
	private static final float AUTHOR_FONT_MULTIPLIER = 1.4f;
	
	public QuoteSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only the shown child is measured, so the switcher's size follows the quote that is on
		// screen.
		setMeasureAllChildren(false);

        Animation in = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
		
		// setFactory makes the switcher call makeView for its two children, and each showNext then
		// plays the fade animations loaded above.
		setFactory(this);
		setInAnimation(in);
        setOutAnimation(out);
	}
	
	public QuoteSwitcher(Context context) {
		super(context);
	}

	public View makeView() {
		// get font size prefs
		Context app_context = getContext().getApplicationContext();
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app_context);
		
		// The preference is stored as a string, and it is parsed with Float.parseFloat below, so a
		// non-numeric value throws NumberFormatException.
		String fontSize = settings.getString("font_size", "unknown"); // key, default value
		if(fontSize.equals("unknown")) {		// if we can't find it - set to default
			fontSize = "24";
		}
		
		RelativeLayout layout = new RelativeLayout(getContext());
		
		// screen prep
		RelativeLayout.LayoutParams quoteLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		RelativeLayout.LayoutParams authorLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		TextView quoteText = new TextView(getContext());
		TextView quoteAuthor = new TextView(getContext());
		
		// set the ID of the author so we can tell WHO IS WHO
		quoteAuthor.setId(authID);
		quoteText.setId(quoteID);
		
		authorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The author's id must be set before this rule, because the quote is placed in the space
		// above the author, who is pinned to the bottom.
		quoteLayoutParams.addRule(RelativeLayout.ABOVE, quoteAuthor.getId());
		
		// format quote on screen
		quoteText.setLayoutParams(quoteLayoutParams);
		quoteText.setText("");
		// set font size using sharedpreferences
		quoteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(fontSize));
        // Long quotes scroll inside their fixed area, and showQuote scrolls back to the top for
        // each new quote.
        quoteText.setMovementMethod(new ScrollingMovementMethod());
        			
		quoteText.setGravity(Gravity.CENTER_VERTICAL);
		quoteText.setTypeface(null, Typeface.BOLD);
		
		// use typeface for the authors of the quotes
		Typeface scriptType = Typeface.createFromAsset(getContext().getAssets(), "fonts/custom_script.ttf");
		quoteAuthor.setTypeface(scriptType, Typeface.NORMAL);
		quoteAuthor.setText("");
		quoteAuthor.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(fontSize)*AUTHOR_FONT_MULTIPLIER);
		
		quoteAuthor.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
		quoteAuthor.setLayoutParams(authorLayoutParams);
		
		layout.addView(quoteAuthor, authorLayoutParams);
		layout.addView(quoteText, quoteLayoutParams);
		
		return layout;
	}
	
	public void showQuote(Quote nextQuote) {
		// pull off children
		View next = this.getNextView();
		TextView quote = (TextView) next.findViewById(QuoteSwitcher.quoteID);
		TextView auth = (TextView) next.findViewById(QuoteSwitcher.authID);
		
		// set the nextView with the next quote and author
		quote.setText(nextQuote.getQuote());
        
        // reset scroll to top
        quote.scrollTo(0, 0);
        quote.setVerticalFadingEdgeEnabled(true);
				
        // The href in the markup below has no quotes around it, so a space would end it early; for
        // example "Mark Twain" becomes "Mark%20Twain".
        String htmlAuthName = nextQuote.getAuthor().replace(" ", "%20");
        String authHTML = "<a href=" + getResources().getString(R.string.AuthorInfoBaseURL) + htmlAuthName+">" + nextQuote.getAuthor()+"</a>";
        auth.setText(Html.fromHtml(authHTML));
        // Without a LinkMovementMethod, taps on the author link would not open it.
        auth.setMovementMethod(LinkMovementMethod.getInstance());
        // remove underlines from links
		StringUtil.removeUnderlines((Spannable) auth.getText());

		this.showNext();
	}
	
	public void setFontSize(float fontSize) {
		// Both children are updated, because changing only the current one would bring the old
		// size back on the next showQuote.
		TextView currentViewAuth = (TextView) this.getCurrentView().findViewById(QuoteSwitcher.authID);
		TextView currentViewQuote = (TextView) this.getCurrentView().findViewById(QuoteSwitcher.quoteID);
		
		currentViewAuth.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize*QuoteSwitcher.AUTHOR_FONT_MULTIPLIER);
		currentViewQuote.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		
		TextView nextViewAuth = (TextView) this.getNextView().findViewById(QuoteSwitcher.authID);
		TextView nextViewQuote = (TextView) this.getNextView().findViewById(QuoteSwitcher.quoteID);
		
		nextViewAuth.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize*QuoteSwitcher.AUTHOR_FONT_MULTIPLIER);
		nextViewQuote.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
	}
	
	public void setTextColor(int textColor) {
		TextView currentViewAuth = (TextView) this.getCurrentView().findViewById(QuoteSwitcher.authID);
		TextView currentViewQuote = (TextView) this.getCurrentView().findViewById(QuoteSwitcher.quoteID);
		
		currentViewAuth.setTextColor(textColor);
		// need to change the color of the links for the author makes itself blue when using HTML commands
		currentViewAuth.setLinkTextColor(textColor);
		currentViewQuote.setTextColor(textColor);
		
		TextView nextViewAuth = (TextView) this.getNextView().findViewById(QuoteSwitcher.authID);
		TextView nextViewQuote = (TextView) this.getNextView().findViewById(QuoteSwitcher.quoteID);
		
		nextViewAuth.setTextColor(textColor);
		nextViewAuth.setLinkTextColor(textColor);
		nextViewQuote.setTextColor(textColor);
	}
}
