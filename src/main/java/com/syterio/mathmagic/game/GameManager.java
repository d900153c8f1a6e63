/*
 * Static game settings and progress shared by the game, result and splash screens, plus a random
 * choice of question type.
 */
package com.syterio.mathmagic.game;

import com.syterio.mathmagic.classes.QuestionLevel;
import com.syterio.mathmagic.classes.StaticValues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameManager {
	public static int NumberOfQuestions = 10;
	public static QuestionLevel Level = QuestionLevel.Easy;
	public static int QuestionNumber = 0;
	public static int WrongAttempts = 0;
	
	public static void GameReset(){
		QuestionNumber = 0;
		WrongAttempts = 0;
	}
	
	public static void GameSettingsReset(){
		// Sets DefaultGameNOQ (20), while the field's initial value is 10.
		NumberOfQuestions = StaticValues.DefaultGameNOQ;
		Level = QuestionLevel.Easy;
	}

	/**
	 * Four times a value in [0, 1), truncated, gives 0 to 3.
	 */
	public static int GetRandomQuestionIndex(){
		return (int) (4 * Math.random());
	}

	/**
	 * Shuffles a copy, leaving the caller's list untouched, and returns its first element; an
	 * empty list throws.
	 */
	public static int GetRandomQuestionIndex(List<Integer> QuestionIndex){
		List<Integer> temp = new ArrayList<Integer>();
		for (Integer integer : QuestionIndex) {
			temp.add(integer);
		}
		Collections.shuffle(temp);
		return temp.get(0);
	}
}
