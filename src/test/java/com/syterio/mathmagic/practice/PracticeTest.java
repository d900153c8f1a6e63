/*
 * Robolectric tests for practice mode: the splash dialog's level and question-type pickers, the
 * question screen, and the results screen with its play-again button. Taps go through ViewTaps at
 * picker cells, and the chosen settings are read back from static fields of PracticeManager. Each
 * activity is built from the intent that the previous one recorded. The choose helper asks the
 * shown question whether each option's number is correct, so the tests work whatever numbers are
 * drawn.
 */
package com.syterio.mathmagic.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import com.syterio.mathmagic.MainActivity;
import com.syterio.mathmagic.R;
import com.syterio.mathmagic.ViewTaps;
import com.syterio.mathmagic.classes.BaseQuestion;
import com.syterio.mathmagic.classes.QuestionLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest
{
	private static final int[] OPTIONS = { R.id.Practice_optionA, R.id.Practice_optionB, R.id.Practice_optionC, R.id.Practice_optionD };

	/**
	 * Opens the practice splash from the main screen. Idling the main looper lets the dialog show
	 * before it is fetched as the latest dialog and cast to its type.
	 */
	private PracticeSplashDialog openSplash(MainActivity main)
	{
		main.findViewById(R.id.main_practice).performClick();
		shadowOf(getMainLooper()).idle();
		return (PracticeSplashDialog) ShadowDialog.getLatestDialog();
	}

	/** Clicks the option button whose number is (or is not) the answer. */
	private void choose(PracticeActivity practice, boolean right)
	{
		for (int id : OPTIONS)
		{
			Button option = (Button) practice.findViewById(id);
			// Option labels are parsed as integers, so a non-numeric label throws
			// NumberFormatException. When no option matches right, nothing is clicked.
			if (practice.ques.IsCorrect(Integer.parseInt(option.getText().toString())) == right)
			{
				option.performClick();
				return;
			}
		}
	}

	@Test
	public void splashToQuestionsToResultsAndPlayAgainSame()
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		PracticeSplashDialog splash = openSplash(main);
		// Taps column 1 of the level picker's three columns in its single row; the start click is
		// then expected to record Medium.
		ViewTaps.tapCell(splash.findViewById(R.id.Practice_Splash_Level), 1, 3, 0, 1);
		// All three types start selected: leave only Add & Substract
		ViewTaps.tapCell(splash.findViewById(R.id.Practice_Splash_QuestionType), 0, 1, 1, 3);
		ViewTaps.tapCell(splash.findViewById(R.id.Practice_Splash_QuestionType), 0, 1, 2, 3);
		splash.findViewById(R.id.Practice_Splash_StartButton).performClick();
		assertEquals(QuestionLevel.Medium, PracticeManager.Level);
		assertEquals(Arrays.asList(0, 1), PracticeManager.QuestionIndex);

		Intent start = shadowOf(main).getNextStartedActivity();
		ActivityController<PracticeActivity> controller = Robolectric.buildActivity(PracticeActivity.class, start).setup();
		PracticeActivity practice = controller.get();
		TextView number = (TextView) practice.findViewById(R.id.Practice_QuestionNumberText);
		TextView question = (TextView) practice.findViewById(R.id.Practice_QuestionText);
		assertEquals("Question 1", number.getText().toString());

		// Leaving and coming back, or turning the screen, keeps the question on screen
		BaseQuestion shown = practice.ques;
		// With the landscape qualifier applied, pause, resume and configurationChange must leave
		// the same activity instance, so the activity has to handle the orientation change itself.
		// The same question object and question number 1 must also survive.
		RuntimeEnvironment.setQualifiers("+land");
		controller.pause().resume().configurationChange();
		assertSame(practice, controller.get());
		assertSame(shown, practice.ques);
		assertEquals(1, PracticeManager.QuestionNumber);

		choose(practice, true);
		assertEquals("Question 2", number.getText().toString());
		// A wrong answer turns the question red and does not advance the number.
		choose(practice, false);
		assertEquals(Color.RED, question.getCurrentTextColor());
		assertEquals("Question 2", number.getText().toString());

		practice.findViewById(R.id.Practice_Stop).performClick();
		assertTrue(practice.isFinishing());
		PracticeResultsActivity results = Robolectric.buildActivity(PracticeResultsActivity.class,
				shadowOf(practice).getNextStartedActivity()).setup().get();
		String text = ((TextView) results.findViewById(R.id.PracticeResult_Text)).getText().toString();
		// Only the one correct answer counts as a question, so the results show 1, and the wrong
		// pick shows as one wrong attempt.
		assertTrue(text, text.contains("Questions: 1\n"));
		assertTrue(text, text.contains("Level: Medium\n"));
		assertTrue(text, text.contains("Wrong Attempts : 1"));

		// Playing again with the same settings relaunches PracticeActivity, resets the question
		// number and wrong attempts in PracticeManager to zero, and keeps Medium.
		results.findViewById(R.id.PracticeResult_PlayAgainSame).performClick();
		assertEquals(PracticeActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, PracticeManager.QuestionNumber);
		assertEquals(0, PracticeManager.WrongAttempts);
		assertEquals(QuestionLevel.Medium, PracticeManager.Level);
	}

	@Test
	public void startDoesNothingWhileNoQuestionTypeIsChosen()
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		PracticeSplashDialog splash = openSplash(main);
		// Taps each of the three question-type rows once, which turns every row off. Start must
		// then neither close the dialog nor start any activity.
		for (int row = 0; row < 3; row++)
			ViewTaps.tapCell(splash.findViewById(R.id.Practice_Splash_QuestionType), 0, 1, row, 3);
		splash.findViewById(R.id.Practice_Splash_StartButton).performClick();
		assertTrue(splash.isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
