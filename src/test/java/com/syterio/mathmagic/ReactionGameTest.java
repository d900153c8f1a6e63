/*
 * Plays the two-player reaction game on Robolectric's main looper, which runs queued work only
 * when idled. The target question count is first chosen in Settings and saved with Exit.
 * waitForQuestion then advances virtual time until the shown equation's truth matches. The test
 * checks several rules: a tap on a true equation scores, the second player's tap on the same
 * question is ignored, and a tap on a false equation costs a point. After player 2 scores five
 * times, the buttons show win and lose, and a later tap changes no score.
 */
package com.syterio.mathmagic;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReactionGameTest
{
	private ReactionGameActivity game;

	/** Lets questions come and go until one is shown whose equation is (or is not) true. */
	private void waitForQuestion(boolean truth)
	{
		// 200 ms lets the first question appear. After that, time moves in 2750 ms steps until a
		// question with the wanted truth shows.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
		while (game.questionCorrect != truth)
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2750));
	}

	private String text(int id)
	{
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	@Test
	public void trueScoresFalseCostsAndTheTargetFromSettingsWins()
	{
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// Column 0 of the four picker columns; player 2 winning at five points shows this choice
		// sets a target of five.
		ViewTaps.tapCell(settings.findViewById(R.id.Options_ReactionNOQ), 0, 4, 0, 1);
		settings.findViewById(R.id.Options_Exit).performClick();

		game = Robolectric.buildActivity(ReactionGameActivity.class).setup().get();
		waitForQuestion(true);
		game.findViewById(R.id.reaction_game_p1_button).performClick();
		// The first tap takes the question: the other player's tap is ignored
		game.findViewById(R.id.reaction_game_p2_button).performClick();
		assertEquals("Score: 1", text(R.id.reaction_game_p1_score));
		assertEquals("Score: 0", text(R.id.reaction_game_p2_score));

		waitForQuestion(false);
		game.findViewById(R.id.reaction_game_p1_button).performClick();
		// The false question tapped by player 1 takes the score from 1 back to 0.
		assertEquals("Score: 0", text(R.id.reaction_game_p1_score));

		for (int i = 0; i < 5; i++)
		{
			waitForQuestion(true);
			game.findViewById(R.id.reaction_game_p2_button).performClick();
		}
		assertEquals("YOU WIN!", text(R.id.reaction_game_p2_button));
		assertEquals("YOU LOSE!", text(R.id.reaction_game_p1_button));

		game.findViewById(R.id.reaction_game_p1_button).performClick();
		// Taps after the game is won leave both scores as they were: 0 and 5.
		assertEquals("Score: 0", text(R.id.reaction_game_p1_score));
		assertEquals("Score: 5", text(R.id.reaction_game_p2_score));
	}
}
