/*
 * Checks the three Settings pickers: add grid size, multiplication grid size and reaction question
 * count. They start at 7, 7 and 10. Exit stores the picked values in the app's private preferences
 * and finishes. A new Settings instance preselects the stored values, and Back finishes without
 * storing.
 */
package com.syterio.mathmagic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.syterio.mathmagic.ui.SingleInputViewHorizontal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest
{
	/**
	 * The order of these ids matches the order of the texts passed to assertSelected.
	 */
	private static final int[] PICKERS = { R.id.Options_AdditionGrid, R.id.Options_MultGrid, R.id.Options_ReactionNOQ };

	private static void assertSelected(SettingsActivity settings, String... texts)
	{
		for (int i = 0; i < PICKERS.length; i++)
			assertEquals(texts[i], ((SingleInputViewHorizontal) settings.findViewById(PICKERS[i])).GetLastSelectedText());
	}

	@Test
	public void exitSavesBackDiscardsAndSavedValuesArePreselected()
	{
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertSelected(settings, "7", "7", "10");
		// Worked picks: column 0 of 5 gives add grid 5, column 4 of 5 gives multiplication grid 9,
		// and column 3 of 4 gives 30 questions. The asserts below confirm these values.
		ViewTaps.tapCell(settings.findViewById(R.id.Options_AdditionGrid), 0, 5, 0, 1);
		ViewTaps.tapCell(settings.findViewById(R.id.Options_MultGrid), 4, 5, 0, 1);
		ViewTaps.tapCell(settings.findViewById(R.id.Options_ReactionNOQ), 3, 4, 0, 1);
		settings.findViewById(R.id.Options_Exit).performClick();
		assertTrue(settings.isFinishing());

		SharedPreferences prefs = settings.getSharedPreferences("com.syterio.mathmagic", Context.MODE_PRIVATE);
		assertEquals(5, prefs.getInt("addgridsize", 0));
		assertEquals(9, prefs.getInt("multgridsize", 0));
		assertEquals(30, prefs.getInt("reactionnoq", 0));

		SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertSelected(again, "5", "9", "30");
		// Column 1 changes the add-grid pick, but Back discards it, so the stored value stays 5.
		ViewTaps.tapCell(again.findViewById(R.id.Options_AdditionGrid), 1, 5, 0, 1);
		again.onBackPressed();
		assertTrue(again.isFinishing());
		assertEquals(5, prefs.getInt("addgridsize", 0));
	}
}
