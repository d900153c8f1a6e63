/*
 * Checks the main menu's routing and its first-run greeting. Each button must either show a dialog
 * of the expected class or start the expected activity. The greeting appears only while no game
 * session is recorded. Robolectric gives each test fresh preferences, so the first test starts
 * with no sessions.
 */
package com.syterio.mathmagic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.syterio.mathmagic.game.GameSplashDialog;
import com.syterio.mathmagic.grid.AdditionGridActivity;
import com.syterio.mathmagic.grid.MultiplicationGridActivity;
import com.syterio.mathmagic.guess.GuessOpSplashDialog;
import com.syterio.mathmagic.practice.PracticeSplashDialog;
import com.syterio.mathmagic.ui.WhatsNewDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * Robolectric records the most recently created dialog; this helper requires that dialog to be
	 * on screen after the click.
	 */
	private Dialog clickForDialog(MainActivity main, int id)
	{
		main.findViewById(id).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private String clickForActivity(MainActivity main, int id)
	{
		main.findViewById(id).performClick();
		// getNextStartedActivity takes the oldest intent off Robolectric's queue of started
		// intents, so each call reads only the intent from its own click.
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void eachButtonOpensItsGameAndTheFirstStartGreets()
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Session count is still 0 in a fresh test, so setup alone must have shown the greeting.
		assertTrue(ShadowDialog.getLatestDialog() instanceof WhatsNewDialog);

		assertTrue(clickForDialog(main, R.id.main_practice) instanceof PracticeSplashDialog);
		assertTrue(clickForDialog(main, R.id.main_game) instanceof GameSplashDialog);
		assertTrue(clickForDialog(main, R.id.main_guess_op) instanceof GuessOpSplashDialog);
		assertEquals(AdditionGridActivity.class.getName(), clickForActivity(main, R.id.main_addition_grid));
		assertEquals(MultiplicationGridActivity.class.getName(), clickForActivity(main, R.id.main_mult_grid));
		assertEquals(ReactionGameActivity.class.getName(), clickForActivity(main, R.id.main_reaction));
		assertEquals(SettingsActivity.class.getName(), clickForActivity(main, R.id.main_settings));
	}

	@Test
	public void noGreetingOnceAGameSessionIsCounted()
	{
		// The test relies on a full ReactionGameActivity lifecycle, through destroy, storing a
		// nonzero session count before MainActivity is created.
		Robolectric.buildActivity(ReactionGameActivity.class).setup().pause().stop().destroy();
		Robolectric.buildActivity(MainActivity.class).setup();
		// A null latest dialog means no dialog at all was created during this test, including the
		// greeting.
		assertNull(ShadowDialog.getLatestDialog());
	}
}
