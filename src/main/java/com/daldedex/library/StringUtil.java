package com.daldedex.library;

import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * Text helpers for the quote views.
 */
public class StringUtil {

	/**
	 * Replaces each link span with one that opens the same URL but draws no underline.
	 */
	public static void removeUnderlines(Spannable text) {
		URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
		for(URLSpan link : links) {
			int start = text.getSpanStart(link);
			int end = text.getSpanEnd(link);
			int flags = text.getSpanFlags(link);
			text.removeSpan(link);
			text.setSpan(new URLSpan(link.getURL()) {
				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(false);
				}
			}, start, end, flags);
		}
	}
}
