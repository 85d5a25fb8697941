/*
 * Tag strings passed to android.util.Log, for example Log.d(Debug.DEBUG, ...).
 */
package com.daldedex.library;

public interface Debug {
	public static final String DEBUG = "DEBUG";
	public static final String WARNING = "WARNING";
	public static final String ERROR = "ERROR";
}
