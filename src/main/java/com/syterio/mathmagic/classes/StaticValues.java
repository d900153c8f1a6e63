/*
 * Holds app-wide constants and two helpers: ARGB colour values, the operator symbols that question
 * classes put into their text, preference key names and defaults, and a font-size lookup.
 * TabGameNumber takes its starting colour from the grid colours here. Several symbol and default
 * fields are public and not final, so any class can reassign them at run time, and every reader
 * sees the change.
 */
package com.syterio.mathmagic.classes;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;

public class StaticValues
{    
	/**
	 * Colours are packed ARGB ints with full alpha in the top byte, the format Android colour APIs
	 * take.
	 */
	public final static int COLOR_BLACK = 0xFF000000;
	public final static int COLOR_DARKGREEN = 0xFF228B22;
	
	public final static String AdmobKey = "YOUR_ADMOB_PUBLISHER_ID";
	
	/**
	 * Returns a fixed calendar moment as epoch milliseconds. GregorianCalendar resolves it in the
	 * device's default time zone, so the returned number differs between zones.
	 */
	public static long getSmartBannerAdCutoff()
	{
		GregorianCalendar cal = new GregorianCalendar();
		cal.set(2014, 3, 30, 0, 0, 0);
		return cal.getTimeInMillis();
	}
	
    /**
     * Maps a height to a font size through a table indexed by height minus 10. Heights under 10
     * give 10, heights past the table's end give 104, and a height of 10 reads the first entry.
     * The list is rebuilt on every call.
     */
    public static double getSingleCharFontSize(int height)
    {
		ArrayList<Double> flist = new ArrayList<Double>(Arrays.asList(10.0, 10.0, 10.0, 10.0, 10.0, 10.0, 10.0, 10.0, 10.0, 10.0, 10.0, 10.0, 10.0, 11.0, 11.0, 12.0, 13.0, 13.0, 14.0, 14.0, 15.0,
			15.0, 16.0, 17.0, 17.0, 17.0, 18.0, 18.0, 19.0, 20.0, 20.0, 20.0, 21.0, 21.0, 21.0, 22.0, 23.0, 23.0, 24.0, 25.0, 25.0, 25.0, 26.0, 27.0, 27.0, 28.0, 28.0, 28.0, 29.0, 30.0, 31.0,
			31.0, 32.0, 32.0, 32.0, 33.0, 34.0, 34.0, 35.0, 35.0, 36.0, 36.0, 37.0, 38.0, 38.0, 39.0, 39.0, 39.0, 40.0, 41.0, 41.0, 41.0, 42.0, 43.0, 43.0, 43.0, 44.0, 44.0, 45.0, 46.0, 46.0,
			46.0, 47.0, 48.0, 48.0, 49.0, 50.0, 50.0, 50.0, 51.0, 52.0, 52.0, 53.0, 53.0, 53.0, 54.0, 55.0, 55.0, 56.0, 57.0, 57.0, 57.0, 58.0, 59.0, 59.0, 60.0, 60.0, 60.0, 61.0, 62.0, 62.0,
			62.0, 63.0, 64.0, 64.0, 64.0, 65.0, 65.0, 66.0, 67.0, 68.0, 68.0, 68.0, 69.0, 69.0, 70.0, 71.0, 71.0, 71.0, 72.0, 73.0, 73.0, 74.0, 75.0, 75.0, 75.0, 76.0, 76.0, 77.0, 78.0, 78.0,
			78.0, 79.0, 80.0, 80.0, 81.0, 82.0, 82.0, 82.0, 83.0, 83.0, 83.0, 84.0, 85.0, 85.0, 86.0, 86.0, 86.0, 87.0, 88.0, 89.0, 89.0, 89.0, 90.0, 90.0, 91.0, 92.0, 92.0, 93.0, 93.0, 94.0,
			94.0, 95.0, 96.0, 96.0, 96.0, 97.0, 97.0, 98.0, 99.0, 100.0, 100.0, 100.0, 101.0, 101.0, 102.0, 103.0, 103.0, 104.0, 104.0, 104.0));
	final int size = flist.size();
	
	double ans;
	if (height - 10 < 0)
	    ans = 10;
	else if (height - 10 > size - 1)
	    ans = 104;
	else
	{
		// Logs each in-range lookup under a fixed debug tag before returning it.
		Log.d("5678-fontsize", Double.toString(flist.get(height - 10)));
	    ans = flist.get(height - 10);
	}
	return ans;
	
	}
	
	
	
	public static String Symbol_Plus = "+";
	public static String Symbol_Minus = "−";
	public static String Symbol_Multiply = "✕";
	public static String Symbol_Divide = "÷";
	public static String Symbol_SquareRoot = "√";
	public static String RatingsURL = "market://details?id=com.syterio.mathmagic";
	public static String AppURL = "http://market.android.com/details?id=com.syterio.mathmagic";
	
	public static boolean EnableGoogleAnalytics = true;
	
	// PREFERENCES
	public final static String PrefsKey = "com.syterio.mathmagic";
	public final static String PrefsKey_GuessOpLevel = "guessoplevel";
	public final static String PrefsKey_GuessOpNOQ = "guessopnoq";
	public final static String PrefsKey_GameNOQ = "gamenoq";
	public final static String PrefsKey_GameLevel = "gamelevel";
	public final static String PrefsKey_AddGridSize = "addgridsize";
	public final static String PrefsKey_MultGridSize = "multgridsize";
	public final static String PrefsKey_ReactionNOQ = "reactionnoq";
	
	public final static int DefaultGameNOQ = 20;
	public static int DefaultGridSize = 7;
	
	public final static int GRIDCOLOR_DEFAULT = 0xFF43CD80;
	
	public final static int GRIDCOLOR_NO_TEXT = 0xFFBDFCC9;
	
	public final static int GRIDCOLOR_TEXT = 0xFF000000;
	public final static int GRIDCOLOR_USER_SELECTED = 0xFF2E8B57;
}
