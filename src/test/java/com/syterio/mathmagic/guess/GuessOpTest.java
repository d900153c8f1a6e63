/*
 * A Robolectric test that plays the guess-the-operator game from start to finish. It opens the
 * game from the main screen through its splash dialog and starts the game activity from the intent
 * the main activity recorded. It then answers once wrongly and ten times correctly, and reads the
 * tally on the result activity built from the game's own recorded intent. The helper picks a
 * button by asking the current question which operator fits, so the test works whatever numbers
 * are drawn.
 */
package com.syterio.mathmagic.guess;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.widget.TextView;

import com.syterio.mathmagic.MainActivity;
import com.syterio.mathmagic.R;
import com.syterio.mathmagic.classes.Operator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GuessOpTest
{
	// The buttons in the order of the operators they stand for
	private static final int[] BUTTONS = { R.id.GuessOp_optionA, R.id.GuessOp_optionB, R.id.GuessOp_optionC, R.id.GuessOp_optionD };
	/**
	 * Index i here must match index i of BUTTONS, because choose tests OPERATORS[i] and then
	 * clicks BUTTONS[i].
	 */
	private static final Operator[] OPERATORS = { Operator.Plus, Operator.Minus, Operator.Divide, Operator.Multiply };

	private void choose(GuessOpActivity guess, boolean right)
	{
		// Clicks the first button whose operator's IsAlsoCorrect result equals right. If none
		// matches, nothing is clicked and the caller's later assertions fail.
		for (int i = 0; i < 4; i++)
			if (guess.ques.IsAlsoCorrect(OPERATORS[i]) == right)
			{
				guess.findViewById(BUTTONS[i]).performClick();
				return;
			}
	}

	@Test
	public void rightOperatorMovesOnWrongOneCountsUpToTheResult()
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_guess_op).performClick();
		shadowOf(getMainLooper()).idle();
		Dialog splash = ShadowDialog.getLatestDialog();
		splash.findViewById(R.id.GuessOpSplash_StartButton).performClick();

		GuessOpActivity guess = Robolectric.buildActivity(GuessOpActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Runs main-looper tasks that fall due within 10 ms, so the first question is on screen
		// before its text is read.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
		TextView question = (TextView) guess.findViewById(R.id.GuessOp_QuestionText);
		TextView noq = (TextView) guess.findViewById(R.id.GuessOp_NOQText);
		assertTrue(question.getText().toString().contains(" __ "));

		// A wrong pick turns the question red but leaves the counter at 1 of 10. The ten right
		// picks that follow are what finish the game.
		choose(guess, false);
		assertEquals(Color.RED, question.getCurrentTextColor());
		assertEquals("Question : 1 of 10", noq.getText().toString());
		for (int q = 1; q <= 10; q++)
		{
			choose(guess, true);
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		assertTrue(guess.isFinishing());

		GuessOpResultActivity result = Robolectric.buildActivity(GuessOpResultActivity.class,
				shadowOf(guess).getNextStartedActivity()).setup().get();
		String text = ((TextView) result.findViewById(R.id.text)).getText().toString();
		assertTrue(text, text.contains("Questions : 10\n"));
		// No level was picked on the splash, so the result is expected to show Easy, and the
		// single wrong pick above counts as one wrong attempt.
		assertTrue(text, text.contains("Level : Easy\n"));
		assertTrue(text, text.contains("Wrong Attempts : 1\n"));
	}
}
