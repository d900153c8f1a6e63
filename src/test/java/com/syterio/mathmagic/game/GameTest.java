/*
 * Two Robolectric tests of the keypad arithmetic game. The first opens the splash from the main
 * menu and picks 10 questions and the Difficult level; Start must store both in the app's private
 * preferences, and reopening the splash must preselect them. The test then plays the GameActivity
 * built from the started intent, answering all ten questions, and reads the result activity. The
 * second test checks the keypad's delete, clear and full-length wrong-answer handling.
 */
package com.syterio.mathmagic.game;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import com.syterio.mathmagic.MainActivity;
import com.syterio.mathmagic.R;
import com.syterio.mathmagic.ViewTaps;
import com.syterio.mathmagic.classes.QuestionLevel;
import com.syterio.mathmagic.classes.Question_Multiply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameTest
{
	/**
	 * Array index equals the digit, so DIGITS[d] is the key for digit d.
	 */
	private static final int[] DIGITS = { R.id.Game_Num0, R.id.Game_Num1, R.id.Game_Num2, R.id.Game_Num3, R.id.Game_Num4,
			R.id.Game_Num5, R.id.Game_Num6, R.id.Game_Num7, R.id.Game_Num8, R.id.Game_Num9 };

	private GameSplashDialog openSplash(MainActivity main)
	{
		main.findViewById(R.id.main_game).performClick();
		shadowOf(getMainLooper()).idle();
		return (GameSplashDialog) ShadowDialog.getLatestDialog();
	}

	private void type(GameActivity game, int number)
	{
		// digit - '0' turns the characters '0' to '9' into indexes 0 to 9.
		for (char digit : Integer.toString(number).toCharArray())
			game.findViewById(DIGITS[digit - '0']).performClick();
	}

	private void idle(int millis)
	{
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void splashChoiceIsSavedThenKeypadAnswersReachTheResult()
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		GameSplashDialog splash = openSplash(main);
		assertEquals("20", splash.userInputQuestions.GetLastSelectedText());
		// Column 0 of 4 picks 10 questions and column 2 of 3 picks Difficult, as the preference
		// asserts confirm.
		ViewTaps.tapCell(splash.findViewById(R.id.GameSplash_NOQ), 0, 4, 0, 1);
		ViewTaps.tapCell(splash.findViewById(R.id.GameSplash_Level), 2, 3, 0, 1);
		splash.findViewById(R.id.game_splash_start_button).performClick();
		SharedPreferences prefs = main.getSharedPreferences("com.syterio.mathmagic", Context.MODE_PRIVATE);
		assertEquals(10, prefs.getInt("gamenoq", 0));
		assertEquals("Difficult", prefs.getString("gamelevel", ""));

		GameSplashDialog again = openSplash(main);
		assertEquals("10", again.userInputQuestions.GetLastSelectedText());
		assertEquals("Difficult", again.userInputLevel.GetLastSelectedText());
		again.dismiss();

		// The game is built from the intent the splash started, so whatever the splash put in it
		// reaches the game.
		GameActivity game = Robolectric.buildActivity(GameActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		idle(200);
		TextView noq = (TextView) game.findViewById(R.id.game_noq_text);
		for (int q = 1; q <= 10; q++)
		{
			assertEquals("Question " + q + " of 10", noq.getText().toString());
			// Typing the exact answer advances the game; the 200 ms idle lets the next question
			// appear before the counter is read again.
			type(game, game.ques.Answer());
			idle(200);
		}
		assertTrue(game.isFinishing());
		GameResultActivity result = Robolectric.buildActivity(GameResultActivity.class,
				shadowOf(game).getNextStartedActivity()).setup().get();
		String text = ((TextView) result.findViewById(R.id.game_result_text)).getText().toString();
		assertTrue(text, text.contains("Questions Attempted : 10\n"));
		assertTrue(text, text.contains("Level : Difficult\n"));
		// (?s) lets . match newlines, so the time line can sit anywhere in the multi-line text.
		assertTrue(text, text.matches("(?s).*Total Time : [0-9.]+ Seconds.*"));
	}

	@Test
	public void keypadDeleteClearAndAWrongFullLengthAnswerIsCleared()
	{
		// The reset stops static state from the previous test leaking into this one.
		GameManager.GameReset();
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Keys pressed before the first question shows are ignored
		type(game, 5);
		// The question counter still reads 1 at the end, which shows the early 5 was not taken as
		// an answer.
		idle(200);
		// Difficult products run from 144 to 900: three digits
		game.ques = new Question_Multiply(QuestionLevel.Difficult);
		Button input = (Button) game.findViewById(R.id.game_user_input_text);
		Button question = (Button) game.findViewById(R.id.game_question_text);

		type(game, 98);
		assertEquals("98", input.getText().toString());
		game.findViewById(R.id.Game_NumDEL).performClick();
		assertEquals("9", input.getText().toString());
		game.findViewById(R.id.Game_NumCLR).performClick();
		assertEquals("", input.getText().toString());

		// 999 is a wrong three-digit answer. Once it reaches full length the input clears, the
		// question turns red and the game stays on question 1.
		type(game, 999);
		assertEquals("", input.getText().toString());
		assertEquals(Color.RED, question.getCurrentTextColor());
		assertEquals(1, GameManager.QuestionNumber);
	}
}
