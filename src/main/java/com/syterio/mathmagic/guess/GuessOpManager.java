/*
 * Holds round settings and progress in static fields shared by the splash dialog, game and result
 * screens; Math.random() times 4, truncated, gives an index from 0 to 3.
 */
package com.syterio.mathmagic.guess;

import com.syterio.mathmagic.classes.QuestionLevel;

public class GuessOpManager {
	
	public static int NumberOfQuestions = 10;
	public static QuestionLevel Level = QuestionLevel.Easy;
	public static int QuestionNumber = 0;
	public static int WrongAttempts = 0;
	
	public static void GuessOpReset()
	{
		QuestionNumber = 0;
		WrongAttempts = 0;
	}

	public static int GetRandomQuestionIndex() //Generates rand num between 0 to 3
	{
		return (int) (Math.random() * 4);
	}
	
}
