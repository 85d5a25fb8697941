package com.daldedex.library;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public class QuoteDBHelper extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_NAME = "quotes";
	//***************************************************************
	//TABLE LABELS
	//***************************************************************
	private static final String KEY_QUOTEID = "_id";
	private static final String KEY_QUOTE_TEXT = "_text";
	private static final String KEY_QUOTE_AUTHOR = "_author";
	private static final String KEY_QUOTE_CATEGORY = "_category";
	private static final String KEY_QUOTE_FAVORITE = "_favorite";
	
	//***************************************************************
	//TABLE CREATE : CHECK BEFORE PASS TO DB
	//***************************************************************
	private static final String TABLE_CREATE = "CREATE TABLE IF NOT EXISTS "
		+ "quotes (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
		+ "_text TEXT, _author TEXT, _category TEXT, _favorite INTEGER);";	
	
	private static String DB_PATH = "";
	private static String DB_NAME = "QuotesDB";
	private SQLiteDatabase m_db;
	/**
	 * This context comes from QuotesBaseActivity.getContext(), not the constructor argument, and
	 * is used for the database folder and the assets, so it must be available before any helper is
	 * constructed.
	 */
	private Context m_context = QuotesBaseActivity.getContext();
	
	/*
	 * CONSTRUCTOR
	 * 
	 */
	public QuoteDBHelper(Context context) {
		super(context, DB_NAME,null,DATABASE_VERSION);
		// DB_PATH is static and rewritten by every construction; checkDataBase, copyDatabase and
		// openDataBase all build the file path from it, so it has to be set before openDataBase
		// runs.
		DB_PATH = m_context.getDatabasePath(DB_NAME).getParent() + "/";
	    // Opening here means m_db is ready as soon as the constructor returns; every query below
	    // uses m_db directly.
	    openDataBase();
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
	 * 
	 * Create the quotes table if it doesn't exist yet
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// This only runs when SQLiteOpenHelper itself creates the file; IF NOT EXISTS keeps it
		// harmless when the table already exists.
		db.execSQL(TABLE_CREATE);
	}
	
	/**
	 * With DATABASE_VERSION at 1 there is nothing to migrate; raising the version without filling
	 * this in leaves existing tables as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {

	}
	
	/*
	 * ADD a VECTOR of QUOTES to the DB
	 * First get each Quote, and the attributes
	 * then add to the DB
	 */
	public void addQuotesToDB(QuoteCollection quotes) {
		// Every quote is stored with favorite 0 and gets a new _id from AUTOINCREMENT; the id the
		// Quote carries is not written.
		for(int i=0; i<quotes.size(); i++) {			// For each quote
			Quote quote = quotes.getQuote(i);				// extract quote
			// create a new map of values, where column names are the keys
			addQuoteToDB(quote.getQuote(), quote.getAuthor(), quote.getCategory(), 0);
		}		
	}
	
	/*
	 * ADD ONLY a QUOTE
	 * create a map of attributes and values
	 * call db.insert to add to tables
	 */
	private void addQuoteToDB(String quote, String author, String category, int favorite) {	
		ContentValues data = createContentValues(quote, author, category, favorite);		
		// insert reports failure by returning -1 rather than throwing.
		m_db.insert(TABLE_NAME, null, data);
	}	
	
	/*
	 * 
	 * QUOTE SORTING / CATEGORIES / ETC
	 * 
	 */
	
	// gets a Vector of category names so that the app can create a drop down
	// select feature.  relies on the DISTINCT nature of the query
	// so it can iterate through the unique list in the select statement
	// the intial all quotes is added into the vector manualy at the beginning
	public Vector<String> getCategoryNames() {
		Vector<String> names = new Vector<String>();
		
		// DISTINCT gives one row per category exactly as stored, so names differing only in case
		// come back separately, in no guaranteed order.
		String query = "SELECT DISTINCT _category FROM quotes";
		Cursor cursor = m_db.rawQuery(query, null);
		
		int count = cursor.getCount();
		cursor.moveToFirst();
		// automatically add in All quotes category first
		names.add("All Subjects");
		
		// With no rows the loop is skipped and only "All Subjects" is returned.
		for(int i=0; i<count; i++) {
			String temp = cursor.getString(0);
			// create capital string
			String upperCase = temp.substring(0,1).toUpperCase() + temp.substring(1);
			names.add(upperCase);
			cursor.moveToNext();
		}
		cursor.close();
		
		return names;
	}

	// get vector of author names
	public Vector<String> getAuthorNames(int authorMinCount) {
		Vector<String> names = new Vector<String>();
		// select unique authors with their number of quotes
		String sql = "SELECT _author , COUNT(*) as count FROM quotes GROUP BY _author ORDER BY _author ASC";
		Cursor cursor = m_db.rawQuery(sql, null);
				
		int authorCount = cursor.getCount();
		cursor.moveToFirst();
		// automatically add in All quotes category first
		names.add("All Authors");
				
		// keep only authors WITH at least authorMinCount quotes
		for(int i = 0; i < authorCount; i++) {
			// Column 1 is the per-author count; with authorMinCount 3 an author with two quotes is
			// dropped, and 0 or 1 keeps everyone.
			if(cursor.getInt(1) >= authorMinCount) {
				names.add(cursor.getString(0));
			}
			cursor.moveToNext();
		}
		cursor.close();
		return names;
	}
	
	// get quotes whose key column matches the given value
	protected QuoteCollection getQuotesFromKey(String key, String keyValue) {
		// key becomes a column name in the SQL text; callers in this class pass the KEY_ column
		// constants.
		String sql = "SELECT " + KEY_QUOTEID + ", " + KEY_QUOTE_TEXT + ", " +
		KEY_QUOTE_AUTHOR + ", " + KEY_QUOTE_CATEGORY + ", " + KEY_QUOTE_FAVORITE +
		" FROM " + TABLE_NAME + " WHERE " + key + " = ? ORDER BY " + KEY_QUOTEID + " DESC";
		
		Quote candidate;
		// The title starts as the searched value; the category and author callers replace it with
		// the display name.
		QuoteCollection quotes = new QuoteCollection(keyValue);
		// the value is bound as an argument so quotes in it don't break the query
		Cursor cursor = this.m_db.rawQuery(sql, new String[] { keyValue });
		
		int count = cursor.getCount();
		cursor.moveToFirst();
		boolean fav;
		
		for(int i = 0; i < count; i++) {
			// Only 1 counts as a favorite; a NULL reads as 0 through getInt and gives false.
			if(cursor.getInt(4) == 1) {
				fav = true;
			}
			else {
				fav = false;
			}
			// create the new quote
			candidate = new Quote(cursor.getInt(0)	, 			// ID
				cursor.getString(1),						// Quote
                cursor.getString(2),						// Attribution
                cursor.getString(3),						// Category
                fav);										// Favorite		
			
			quotes.addQuote(candidate);
			cursor.moveToNext();
		}
		cursor.close();
		return quotes;
	}
	
	// get all quotes by category
	public QuoteCollection getQuotesForCategory(String category) {
		QuoteCollection quotes;
		if(category.equals("All Subjects")) {
			quotes = getShuffledQuotes();
		}
		else {
			// Lowercased to undo the capitalizing in getCategoryNames, e.g. "Love" is looked up as
			// "love".
			quotes = getQuotesFromKey(KEY_QUOTE_CATEGORY, category.toLowerCase());
			quotes.setTitle(category);
		}
		return quotes;
	}
	
	// get quotes by author
	public QuoteCollection getQuotesForAuthor(String author) {
		QuoteCollection quotes;
		if(author.equals("All Authors")) {
			quotes = getShuffledQuotes();
		}
		else {
			quotes = getQuotesFromKey(KEY_QUOTE_AUTHOR, author);
			quotes.setTitle(author);
		}
		return quotes;
	}
	
	// get all quotes marked as favorites
	public QuoteCollection getFavoriteQuotes() {
		// The text "1" still matches the INTEGER column because SQLite applies the column's
		// numeric affinity when comparing.
		QuoteCollection favorites = getQuotesFromKey(KEY_QUOTE_FAVORITE, "1");
		return favorites;
	}
	
	/**
	 * Returns one collection per entry of getCategoryNames, in the same order.
	 */
	public Vector<QuoteCollection> getQuoteCollectionsByCategory() {
		Vector<QuoteCollection> quotes = new Vector<QuoteCollection>();
		Vector<String> categories = this.getCategoryNames();
		
		QuoteCollection collection; 
		for(int i=0; i<categories.size(); i++) {
			collection = getQuotesForCategory(categories.get(i));
			quotes.add(collection);
		}
		return quotes;
	}
	
	// use the SEARCH PHRASE to return a quote collection
	public QuoteCollection getQuotesFromSearch(String searchPhrase) {
		QuoteCollection quotes = new QuoteCollection("Search");
		
		String sql = "SELECT " + KEY_QUOTEID + ", " + KEY_QUOTE_TEXT + ", " +
		KEY_QUOTE_AUTHOR + ", " + KEY_QUOTE_CATEGORY + ", " + KEY_QUOTE_FAVORITE +
		" FROM " + TABLE_NAME + " ";
		String whereClause = " WHERE " + KEY_QUOTE_TEXT + " LIKE ? OR " 
				+ KEY_QUOTE_AUTHOR + " LIKE ? ORDER BY " + KEY_QUOTEID + " DESC";
		sql = sql + whereClause;
		// E.g. "love" becomes "%love%", bound once for the text and once for the author; LIKE
		// ignores ASCII case, and % or _ typed by the user act as wildcards.
		String pattern = "%" + searchPhrase + "%";
						
		Cursor cursor = this.m_db.rawQuery(sql, new String[] { pattern, pattern });
		int count = cursor.getCount();
		cursor.moveToFirst();
		for(int i = 0; i < count; i++) {
			boolean fav;
			if(cursor.getInt(4) == 1) {
				fav = true;
			}
			else {
				fav = false;
			}
			// create the new quote
			quotes.addQuote(new Quote(cursor.getInt(0)	, 			// ID
					cursor.getString(1),						// Quote
                    cursor.getString(2),						// Attribution
                    cursor.getString(3),						// Category
                    fav));										// Favorite
			cursor.moveToNext();
		}
		cursor.close();
		
		return quotes;
	}
	
	// gets shuffles quotes for the shuffle mode
	public QuoteCollection getShuffledQuotes() {
		QuoteCollection randomQuotes = new QuoteCollection("Shuffle Mode");
		
		// SELECT * relies on the column order in TABLE_CREATE: _id, _text, _author, _category,
		// _favorite, so index 4 is the favorite flag.
		String sql = "SELECT * FROM quotes ORDER BY RANDOM()";
		Cursor cursor = this.m_db.rawQuery(sql, null);
		
		int count = cursor.getCount();
		
		// get first quote
		cursor.moveToFirst();
		boolean fav;
		for(int i = 0; i < count; i++) {
			if(cursor.getInt(4) == 1) {
				fav = true;		// favorite
			}
			else {
				fav = false;
			}
			// create the new quote
			randomQuotes.addQuote(new Quote(cursor.getInt(0)	, 			// ID
						cursor.getString(1),						// Quote
		                cursor.getString(2),						// Attribution
		                cursor.getString(3),						// Category
		                fav));										// Favorite
			cursor.moveToNext();
		}
		cursor.close();
		
		return randomQuotes;
	}
	
	//return the size of a search selection
	public int getSearchCount(String searchPhrase) {
		// An empty phrase would become "%%" and match every row, so it counts as zero instead.
		if(searchPhrase.equals("")) {
			return 0;
		}
		QuoteCollection search = this.getQuotesFromSearch(searchPhrase);
		return search.size();
	}
	
	public int getQuoteCountByAuthor(String author) {
		// Single quotes are doubled so the name stays inside the SQL literal, e.g. "it's" becomes
		// "it''s".
		String newAuthor = author.replace("'", "''");
		
		String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_QUOTE_AUTHOR + " = '" + newAuthor + "'";
		
		Cursor cursor = m_db.rawQuery(query, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	
	
	/*
	 * 
	 * DB HELPER FUNCTIONS
	 * 
	 * CONTENT VALUES
	 * 
	 */	
	private ContentValues createContentValues(String quote, String author, String category,
		int favorite) {
		ContentValues values = new ContentValues();
		values.put(KEY_QUOTE_TEXT, quote);
		values.put(KEY_QUOTE_AUTHOR, author);
		values.put(KEY_QUOTE_CATEGORY, category);
		values.put(KEY_QUOTE_FAVORITE, favorite);
		return values;
	}
	
	
	/*
	 * 
	 * DB HELPER FUNCTIONS
	 * 
	 * CREATE ADN INITIAL LOADING
	 * 
	 */	
    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase(){
    	SQLiteDatabase checkDB = null;
    	try{
    		String myPath = DB_PATH + DB_NAME;
    	    // A missing file makes this throw SQLiteException, so any file that fails to open
    	    // counts as not existing.
    	    checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    	}
    	catch(SQLiteException e){
    		//database does't exist yet.
    	}
    	if(checkDB != null){
    		checkDB.close();
    	}
    	
    	return checkDB != null;
    }
       
	public void createDataBase(){
    	boolean dbExist = checkDataBase();
    	if(!dbExist){
    		//By calling this method and empty database will be created into the default system path
    		//of your application so we are gonna be able to overwrite that database with our database.
    		this.getReadableDatabase();

    		try {
    			copyDatabase();
    	 	} catch (IOException e) {
    	 		// The IOException becomes an unchecked Error, so a failed copy aborts construction
    	 		// of the helper.
    	 		throw new Error("Error copying database");
    	 	}
    	}
	}
    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     * */
    private void copyDatabase() throws IOException{
    	//Open your local db as the input stream
    	InputStream myInput = m_context.getAssets().open(DB_NAME);
    	// Path to the created empty database on your Android device
    	String outFile = DB_PATH + DB_NAME;
    	//Open the empty db as the output stream
    	OutputStream myOutput = new FileOutputStream(outFile);
    	//transfer bytes from the inputfile to the outputfile
    	byte[] buffer = new byte[1024];
    	int length;
    	// read returns -1 at end of stream; each pass copies up to 1024 bytes.
    	while ((length = myInput.read(buffer))>0){
    		myOutput.write(buffer, 0, length);
    	}
    	//Close the streams
    	myOutput.flush();
    	myInput.close();
    	myOutput.close();
    }
    
    public void openDataBase() throws SQLException{
    	//Open the database
        if(!checkDataBase()){
        	// The copy replaces the empty file that getReadableDatabase created, so the opened
        	// file holds the bundled data.
        	createDataBase();
        }
    	String myPath = DB_PATH + DB_NAME;
    	// This handle is opened directly and is separate from the one SQLiteOpenHelper keeps,
    	// which is why close() shuts both.
    	m_db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }
    
    @Override
	public synchronized void close() {
	    if(m_db != null) {
		    m_db.close();
	    }
	    super.close();
	}
    
    // sets favorite True field
    public void addQuoteToFavorites(int quoteID) {
    	ContentValues values = new ContentValues();
    	values.put(KEY_QUOTE_FAVORITE, 1);
    	// quoteID is an int, so the where clause is always "_id = <number>"; an unknown id updates
    	// no rows.
    	m_db.update(TABLE_NAME, values, KEY_QUOTEID + " = " + quoteID, null);
    }
    
    // sets favorite field to FALSE (0)
    public void removeQuoteFromFavorites(int quoteID) {
    	ContentValues values = new ContentValues();
    	values.put(KEY_QUOTE_FAVORITE, 0);
    	m_db.update(TABLE_NAME, values, KEY_QUOTEID + " = " + quoteID, null);
    }
    
    public int getFavoriteCount() {
    	// As in getFavoriteQuotes, '1' matches the INTEGER column through numeric
    	// affinity.
    	String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_QUOTE_FAVORITE + " = '1'";
    	Cursor cursor = m_db.rawQuery(sql, null);
    	int count = cursor.getCount();
    	cursor.close();
    	return count;
    }
}
