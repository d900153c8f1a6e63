/*
 * Holds practice state as static fields shared by the settings dialog, the drill screen and the
 * results screen, with separate resets for per-run counters and for chosen settings.
 */
package com.syterio.mathmagic.practice;

import com.syterio.mathmagic.classes.QuestionLevel;

import java.util.ArrayList;
import java.util.List;

public class PracticeManager {
	public static QuestionLevel Level = QuestionLevel.Easy;
	public static int QuestionNumber = 0;
	public static int WrongAttempts = 0;
	public static int TimePlayed = 0;
	
	public static List<Integer> QuestionIndex = new ArrayList<Integer>();
	
	public static void PracticeGameReset(){
		QuestionNumber = 0;
		TimePlayed = 0;
		WrongAttempts = 0;
	}
	
	public static void PracticeSettingsReset(){
		Level = QuestionLevel.Easy;
		QuestionIndex.clear();
	}
	
	public static int GetRandomQuestionIndex() {
		// Fall back to a fixed question type when no types are available
		if (QuestionIndex == null)
			return 1;
		if (QuestionIndex.size() == 0)
			return 2;
		int listSize = QuestionIndex.size();
		// Math.random is below 1, so the index falls in 0 to size-1; e.g. size 4 and 0.99 give 3.
		int QuestionIdx = (int) (listSize * Math.random());

		return QuestionIndex.get(QuestionIdx);
	}
	
}
