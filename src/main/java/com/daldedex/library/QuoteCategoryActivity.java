/*
 * Scrolling list of category or author names, chosen by the "categoryType" extra. onCreate reads
 * the names once from QuoteDBHelper and hands them to the adapter. The adapter inflates one row
 * per name, shows a first-letter header only where the letter differs from the previous row, and
 * supplies fast-scroll sections through SectionIndexer. Tapping a row's text starts
 * QuoteableQuotesActivity with the same type code, the row text as key, and a lowercased name for
 * the saved position. Headers and sections group correctly only when names with the same first
 * letter are adjacent.
 */
package com.daldedex.library;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.daldedex.funfacts.R;

import java.util.Vector;

public class QuoteCategoryActivity extends ListActivity {

	/**
	 * The same vector becomes the adapter's backing list.
	 */
	private Vector<String> m_categoryNames;
	private int m_categoryType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra falls back to the category list.
		m_categoryType = getIntent().getIntExtra("categoryType", Constants.TYPE_CATEGORY);
		QuoteDBHelper quotesDB = new QuoteDBHelper(getApplicationContext());
		Log.d(Debug.DEBUG, "CategoryActivity.onCreate : function entry " + m_categoryType);
		switch(m_categoryType)
		{
			case Constants.TYPE_CATEGORY:
				m_categoryNames = quotesDB.getCategoryNames();
				break;
			case Constants.TYPE_AUTHOR:
				m_categoryNames = quotesDB.getAuthorNames(Constants.MIN_QUOTES_TO_SHOW_AUTHOR);
				break;
			// Favorites and any other type code produce a one-entry list holding "Favorites".
			default:
				m_categoryNames = new Vector<String>();
				m_categoryNames.add("Favorites");
				break;
		}
		// The helper is closed once the names are loaded; from here on the adapter reads only the
		// returned vector.
		quotesDB.close();
		setListAdapter(new CategoryListAdapter(this, m_categoryNames, m_categoryType));
		// Fast scroll takes its letter index from the adapter's SectionIndexer methods.
		getListView().setFastScrollEnabled(true);
		getListView().setDividerHeight(1);
	}
	
	private class CategoryListAdapter extends BaseAdapter implements SectionIndexer {
		private Context mContext;
		private Vector <String> m_ButtonStrings;
		private int m_categoryType;

		public CategoryListAdapter(Context c, Vector<String> names, int categoryType) 
		{
			mContext = c;
			m_ButtonStrings = names;
			m_categoryType = categoryType;
		}
	
		public int getCount() {
			return m_ButtonStrings.size();
		}
	
		/**
		 * Returns null for every position; clicks read the name from the row's TextView instead of
		 * from the item.
		 */
		public Object getItem(int position) {
			Log.d(Debug.DEBUG, "getItem: " + position);
			return null;
		}
	
		/**
		 * The row position doubles as its id.
		 */
		public long getItemId(int position) {
			return position;
		}
	
		// inflate a new row for each item referenced in this list
		public View getView(int position, View convertView, ViewGroup parent) 
		{	
		    // Each call inflates a new row and ignores convertView, so a header removed for one
		    // position never carries over into another position's row.
		    LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    LinearLayout v = (LinearLayout)vi.inflate(R.layout.category_item, null);
		    TextView item = (TextView) v.findViewById(R.id.item_text);
		    TextView header = (TextView) v.findViewById(R.id.item_header);
	        // substring(0, 1) throws on an empty name, so every name needs at least one character.
	        header.setText(m_ButtonStrings.get(position).substring(0, 1));
	        
		    item.setText(m_ButtonStrings.get(position));
		    // determine if we need a divider
        	if(position > 0) 
        	{
        		// Example: for Adams, Allen, Baker the headers show as A, none, B, because Allen's
        		// letter equals Adams's and its header is removed.
        		String letter = m_ButtonStrings.get(position).substring(0,1);
        		String oldLetter = m_ButtonStrings.get(position-1).substring(0,1);
        		if(letter.equals(oldLetter)) 
        		{
        			// same letter, remove the header view
        			v.removeView(header);
        		}
        	}

            // The listener is attached to the text view rather than the row, so onClick receives
            // the view holding the name.
            item.setOnClickListener(new CategoryClickListener(m_categoryType));
	        
	        return v;
		}

		//---returns the index for the first item matching the 
		// section index passed in---
		public int getPositionForSection(int section) 
		{
			// getSections has one entry per name, not per distinct letter, so section i is name
			// i's letter. The loop keeps the first name starting with it; for sections A, A, B,
			// section 1 maps to position 0. With no match the result is 0.
			Object[] indices = this.getSections();
			int index = 0;
			boolean found = false;
			String sectionLetter = (String) indices[section];
			for(int i = 0; i < m_ButtonStrings.size(); i++) 
			{
				if(!found) 
				{
					if(m_ButtonStrings.get(i).startsWith(sectionLetter)) 
					{
						index = i;
						found = true;
					}
				}
			}
			return index;
		}

		//---returns the index of the first section matching 
		// the item at the position passed in---
		public int getSectionForPosition(int position) 
		{
			// Keeps the first section whose letter starts the name, so every name sharing a letter
			// maps to that letter's first section; Allen at position 1 gives section 0. A name
			// matching no section also gives 0.
			int index = 0;
			Object[] indices = this.getSections();
			String search = m_ButtonStrings.get(position);
			boolean found = false;
			for(int i = 0; i < indices.length; i++) 
			{
				if(!found) {
					if(search.startsWith((String) indices[i])) 
					{
						index = i;
						found = true;
					}
				}
			}
			return index;
		}

		//---returns the first letter of every item as the section headings---
		public Object[] getSections() 
		{
			// Rebuilt on every call from the current names, with duplicate letters kept; an empty
			// list gives an empty array.
			Vector<String> index = new Vector<String>();
			for (int x = 0; x < m_ButtonStrings.size(); x++) 
			{
				index.add(m_ButtonStrings.elementAt(x).substring(0, 1));
			}
			return index.toArray();
		}
	}

	/**
	 * Each row gets its own listener, carrying the list's type code to the reader screen.
	 */
	public class CategoryClickListener implements View.OnClickListener 
	{
		private int m_categoryType;
		public CategoryClickListener(int categoryType) 
		{
			m_categoryType = categoryType;
		}

		public void onClick(View v) 
		{
			Intent myIntent = new Intent(QuoteCategoryActivity.this, QuoteableQuotesActivity.class);
			// The cast holds because getView is the only place this listener is attached, and
			// there it goes on the item_text TextView.
			TextView tv = (TextView) v;
			Log.d(Debug.DEBUG, "button text = " + tv.getText().toString().toLowerCase());
			// save the beginning index for this list
			myIntent.putExtra("collection_type", m_categoryType);
			myIntent.putExtra("key", tv.getText().toString());
			// Example: tapping "Love" sends key "Love" and save name "loveCurrentIndex".
			myIntent.putExtra("saveIndexStringName", tv.getText().toString().toLowerCase() + "CurrentIndex");
			startActivity(myIntent);
		}
	}
}
