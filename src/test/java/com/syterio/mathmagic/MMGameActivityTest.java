/*
 * Robolectric test of GameActivity's on-screen clock and its back-press confirmation. It resets
 * GameManager's static game state, builds the activity and polls until the timer shows text. It
 * then checks that the negative button of the exit dialog keeps the activity open and the positive
 * button finishes it.
 */
package com.syterio.mathmagic;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.syterio.mathmagic.game.GameActivity;
import com.syterio.mathmagic.game.GameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MMGameActivityTest
{
	@Test
	public void clockShowsMinutesAndSecondsAndBackAsksBeforeLeaving() throws Exception
	{
		// GameManager's static fields outlive a single test, so they are reset before the activity
		// reads them.
		GameManager.GameReset();
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		TextView timer = (TextView) game.findViewById(R.id.game_timer);
		// The clock ticks on its own thread and shows on the main one
		for (int i = 0; i < 200 && timer.getText().length() == 0; i++)
		{
			// The loop gives up after 200 rounds of 10 ms, about two seconds. Sleeping lets the
			// clock thread run, and idling runs the update it posted to the main looper.
			Thread.sleep(10);
			shadowOf(getMainLooper()).idle();
		}
		// The pattern accepts only 00:01 through 00:09, so the first time shown must fall within
		// the first nine seconds.
		assertTrue(timer.getText().toString(), timer.getText().toString().matches("00:0[1-9]"));

		game.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to exit?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		// Cancelling must leave the activity running; only the positive button below ends it.
		assertFalse(game.isFinishing());

		game.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}
}
