/*
 * Builds a cancelable dialog from the about layout and fills two text views: one with the support
 * label plus email, one with the website label plus address.
 */
package com.daldedex.library;

import android.app.Dialog;
import android.content.Context;
import android.text.util.Linkify;
import android.widget.TextView;

import com.daldedex.funfacts.R;

public class AboutDialog extends Dialog {


	public AboutDialog(Context c) {
		super(c);
		
        // setup the about dialog
    	setContentView(R.layout.aboutdialog);
    	setTitle(R.string.AboutDialog_Title);
    	setCancelable(true);
    	
    	// setup the support/contact info
        String supportStr = c.getString(R.string.AboutDialog_Support) + c.getString(R.string.AboutDialog_Email);
		TextView support = (TextView) findViewById(R.id.AboutDialog_Support);
		support.setText(supportStr);
		// addLinks scans the text already set, so it must run after setText; here it marks only
		// email addresses as tappable, and the website box below marks only web URLs.
		Linkify.addLinks(support, Linkify.EMAIL_ADDRESSES);
		
		
		// setup the website text box
		TextView websiteText = (TextView) findViewById(R.id.AboutDialog_Website);
		String websiteStr = c.getString(R.string.AboutDialog_Website) + c.getString(R.string.AboutDialog_WebsiteAddr);
		websiteText.setText(websiteStr);
		Linkify.addLinks(websiteText, Linkify.WEB_URLS);

	}

}
