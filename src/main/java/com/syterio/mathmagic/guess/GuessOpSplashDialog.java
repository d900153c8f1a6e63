/*
 * Lets the player pick the number of questions and the level before a round, and remembers both in
 * shared preferences. show() builds the content each time, resets the round counters, loads the
 * stored choices into GuessOpManager and highlights them in the two option rows. The start button
 * writes the highlighted choices back to both the preferences and GuessOpManager, then launches
 * GuessOpActivity, which reads those static fields.
 */
package com.syterio.mathmagic.guess;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;

import com.syterio.mathmagic.MainActivity;
import com.syterio.mathmagic.R;
import com.syterio.mathmagic.classes.QuestionLevel;
import com.syterio.mathmagic.ui.SingleInputViewHorizontal;

import java.util.ArrayList;
import java.util.List;

public class GuessOpSplashDialog extends Dialog {

	private Activity mActivity;
	SharedPreferences prefs;
	SingleInputViewHorizontal userInputQuestions;
	SingleInputViewHorizontal userInputLevel;
 
	/**
	 * Settings are saved before the launch so GuessOpActivity finds them in GuessOpManager. The
	 * host is finished unless it is MainActivity, so a result screen that opened this dialog is
	 * replaced rather than left underneath.
	 */
	private final View.OnClickListener onStartClickListener=new View.OnClickListener() {
		public void onClick(final View v) {
			UpdateSavedPrefs();
			mActivity.startActivity(new Intent(mActivity, GuessOpActivity.class));
			if (!(mActivity instanceof MainActivity)) {
				mActivity.finish();
			}
			dismiss();
		}
	};

	/**
	 * Only the listed texts are matched, and any other selection leaves that setting unchanged in
	 * both the preferences and GuessOpManager. Levels are saved with the capitalization ReadPrefs
	 * compares against, and commit() writes them before returning.
	 */
	private void UpdateSavedPrefs() {
		final SharedPreferences.Editor editor = prefs.edit();
		String nQuesText = userInputQuestions.GetLastSelectedText();
		if (nQuesText.equals("10")) {
			editor.putInt("guessopnoq", 10);
			GuessOpManager.NumberOfQuestions = 10;
		}
		if (nQuesText.equals("20")) {
			editor.putInt("guessopnoq", 20);
			GuessOpManager.NumberOfQuestions = 20;
		}
		if (nQuesText.equals("30")) {
			editor.putInt("guessopnoq", 30);
			GuessOpManager.NumberOfQuestions = 30;
		}
		if (nQuesText.equals("50")) {
			editor.putInt("guessopnoq", 50);
			GuessOpManager.NumberOfQuestions = 50;
		}
		String nLevelText = userInputLevel.GetLastSelectedText();
		if (nLevelText.equalsIgnoreCase("easy")) {
			editor.putString("guessoplevel", "Easy");
			GuessOpManager.Level = QuestionLevel.Easy;
		}
		if (nLevelText.equalsIgnoreCase("medium")) {
			editor.putString("guessoplevel", "Medium");
			GuessOpManager.Level = QuestionLevel.Medium;
		}
		if (nLevelText.equalsIgnoreCase("difficult")) {
			editor.putString("guessoplevel", "Difficult");
			GuessOpManager.Level = QuestionLevel.Difficult;
		}
		editor.commit();
	}
	
	private void ReadPrefs() {
	    SharedPreferences prefs = mActivity.getSharedPreferences("com.syterio.mathmagic", Context.MODE_PRIVATE);
		// Defaults of 10 and Easy apply when nothing is stored. A stored level that matches none
		// of the three names leaves GuessOpManager.Level as it was, and the stored count is used
		// as is.
		int GuessOpNOQ = prefs.getInt("guessopnoq", 10);
		String Level = prefs.getString("guessoplevel", "Easy");
		GuessOpManager.NumberOfQuestions =  GuessOpNOQ;
		if (Level.equals("Easy")) {
			GuessOpManager.Level = QuestionLevel.Easy;
		}
		if (Level.equals("Medium")) {
			GuessOpManager.Level = QuestionLevel.Medium;
		}
		if (Level.equals("Difficult")) {
			GuessOpManager.Level = QuestionLevel.Difficult;
		}
	}
	
	public GuessOpSplashDialog(final Activity activity) {
		super(activity);
		mActivity = activity;
	}

	@Override
	public void show() {
		// requestWindowFeature has to come before setContentView, and both run on every call to
		// show().
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_op_splash);
		prefs = mActivity.getSharedPreferences("com.syterio.mathmagic", Context.MODE_PRIVATE);
		// The counters are reset here as well, before any round starts from this dialog.
		GuessOpManager.GuessOpReset();
        final List<String> userInput = new ArrayList<String>();
        userInput.add("10");
        userInput.add("20");
        userInput.add("30");
        userInput.add("50");
        userInputQuestions = (SingleInputViewHorizontal) findViewById(R.id.GuessOpSplash_NOQ);
        userInputQuestions.SetOptions(userInput);
        userInput.clear();
        userInput.add("Easy");
        userInput.add("Medium");
        userInput.add("Difficult");
        userInputLevel = (SingleInputViewHorizontal) findViewById(R.id.GuessOpSplash_Level);
        userInputLevel.SetOptions(userInput);
        findViewById(R.id.GuessOpSplash_StartButton).setOnClickListener(onStartClickListener);
        // The stored values are read after both rows have their options, so the preselection below
        // uses them.
        ReadPrefs();
        if (userInputQuestions != null) {
        	// Column indexes follow the option order 10, 20, 30, 50, so 30 selects column 2; a
        	// stored count outside these highlights the first column.
        	switch (GuessOpManager.NumberOfQuestions) {
        		case 10: 
		            userInputQuestions.onColumnClick(0);
		            break;
        		case 20: 
    	            userInputQuestions.onColumnClick(1);
    	            break;
        		case 30: 
    	            userInputQuestions.onColumnClick(2);
    	            break;
        		case 50: 
    	            userInputQuestions.onColumnClick(3);
    	            break;
    	            default: userInputQuestions.onColumnClick(0);
    	            break;
        	}
		}
        if (userInputLevel != null) {
        	// Indexes follow the order Easy, Medium, Difficult.
        	switch (GuessOpManager.Level) {
        		case Easy: 
		            userInputLevel.onColumnClick(0);
		            break;
        		case Medium: 
    	            userInputLevel.onColumnClick(1);
    	            break;
        		case Difficult: 
    	            userInputLevel.onColumnClick(2);
    	            break;
        	}
		}
		// The dialog appears only after its content and selections are in place.
		super.show();
	}
}
