package com.syterio.mathmagic;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Taps a laid-out view as a finger would: down and up at the centre of one cell of a grid that
 * splits the view into columns x rows (a picker's column or row, a grid game's tile).
 */
public class ViewTaps
{
	public static void tapCell(View view, int column, int columns, int row, int rows)
	{
		// This is the centre of the cell. Example: width 500, column 1 of 5 gives 500*1.5/5 = 150.
		float x = view.getWidth() * (column + 0.5f) / columns;
		float y = view.getHeight() * (row + 0.5f) / rows;
		// Down and up share one timestamp, so the view sees a tap, not a long press.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// A view's click listener runs from the main looper
		shadowOf(getMainLooper()).idle();
	}
}
