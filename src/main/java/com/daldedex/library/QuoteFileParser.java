package com.daldedex.library;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QuoteFileParser {
	private Resources m_resources;
	/*
	 * QuoteFileParser
	 * 
	 * CONSTRUCTOR FUNCTION
	 */
	public QuoteFileParser(Resources r) {
		this.m_resources = r;
	}
	
	/*
	 *  XML FILE FORMAT - QUOTE FILE STRUCTURE
	 *  
	 *  <quotes>
			<quote id="" quote="" author="" category="" />
			<quote id="" quote="" author="" category="" />
		</quotes>
	 *  
	 *  This pre-defined structure makes it easier to parse the files.
	 */
	public QuoteCollection parseQuotes(int xml_id) throws XmlPullParserException, IOException {
		// Create the collection where the parsed quotes will reside
		QuoteCollection quoteCollection = new QuoteCollection();
		
		//XML resource parser
		XmlResourceParser xpp = m_resources.getXml(xml_id);
		try {
			// The first next() moves off START_DOCUMENT, so the loop begins on the root tag.
			xpp.next();
		
			// These live outside the loop, so a quote tag lacking an attribute keeps the value from
			// the previous tag.
			String id = "";
			String quote = "";
			String author = "";
			String category = "";
		
			int eventType = xpp.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT) {
				switch(eventType) {
					case XmlPullParser.START_TAG:
						if(xpp.getName().equals("quote")) {
							// RETRIEVE ALL OF THE attributes of the current quote tag
							for(int i=0; i<xpp.getAttributeCount(); i++) {
							
								// ****************
								// CHECK DATA TYPES
								// ****************
								if(xpp.getAttributeName(i).equals("id")) {
									id = xpp.getAttributeValue(i);
								}
								else if(xpp.getAttributeName(i).equals("quote")) {
									quote = xpp.getAttributeValue(i);
								}
								else if(xpp.getAttributeName(i).equals("author")) {
									author = xpp.getAttributeValue(i);
								}
								else if(xpp.getAttributeName(i).equals("category")) {
									category = xpp.getAttributeValue(i);
								}
								else {
									// Unknown attributes are reported on standard output and otherwise
									// ignored.
									System.out.println("ERROR: can't determine this attribute");
								}
							}
							// id must parse as a decimal integer; a first tag with no id leaves "" and
							// parseInt throws NumberFormatException. Parsed quotes are never
							// favorites.
							quoteCollection.addQuote(new Quote(Integer.parseInt(id), quote, author, category, false));
						}
						break;
					default:
						break;
				}
				eventType = xpp.next();
			}
			return quoteCollection;
		} finally {
			// closed on every path, a parse or number exception included
			xpp.close();
		}
	}
}
