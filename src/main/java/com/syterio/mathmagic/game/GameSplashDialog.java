/*
 * Lets the player pick a question count and a level before a game. show builds the content, resets
 * GameManager, loads the saved choices into it and highlights them. Start writes the selections to
 * shared preferences and to GameManager, launches GameActivity and dismisses the dialog. Reading
 * and writing use the same preferences file and the keys gamenoq and gamelevel, so a choice
 * persists to the next opening.
 */
package com.syterio.mathmagic.game;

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
import com.syterio.mathmagic.classes.StaticValues;
import com.syterio.mathmagic.ui.SingleInputViewHorizontal;

import java.util.ArrayList;
import java.util.List;

public class GameSplashDialog extends Dialog {
	private Activity mActivity;
	private final View.OnClickListener onStartClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			UpdateSavedPrefs();
			mActivity.startActivity(new Intent(mActivity, GameActivity.class));
			// The host is closed unless it is MainActivity, so starting from the result screen
			// removes that screen from the back stack.
			if (!(mActivity instanceof MainActivity)) {
				mActivity.finish();
			}
			dismiss();
		}
	};
	SharedPreferences prefs;
	
	SingleInputViewHorizontal userInputQuestions;
	SingleInputViewHorizontal userInputLevel;
	
	
	public GameSplashDialog(Activity activity) {
		super(activity);
		mActivity = activity;
	}

	/**
	 * Maps the chosen option texts onto fixed values; text that matches none of them leaves both
	 * the preference and the GameManager field unchanged. Levels are matched ignoring case but
	 * stored capitalized, which is the form ReadPrefs compares exactly.
	 */
	private void UpdateSavedPrefs() {
		SharedPreferences.Editor editor = prefs.edit();
		String nQuesText = userInputQuestions.GetLastSelectedText();
		if(nQuesText.equals("10")){
		editor.putInt("gamenoq", 10);
		GameManager.NumberOfQuestions = 10;
		}
		if(nQuesText.equals("20")){
		editor.putInt("gamenoq", 20);
		GameManager.NumberOfQuestions = 20;		
		}
		if(nQuesText.equals("30")){
			editor.putInt("gamenoq", 30);
			GameManager.NumberOfQuestions = 30;			
		}
		if(nQuesText.equals("50")){
			editor.putInt("gamenoq", 50);
			GameManager.NumberOfQuestions = 50;			
		}
		
		String nLevelText = userInputLevel.GetLastSelectedText();
		if(nLevelText.equalsIgnoreCase("easy")){
			editor.putString("gamelevel", "Easy");
			GameManager.Level = QuestionLevel.Easy;
		}
		if(nLevelText.equalsIgnoreCase("medium")){
			editor.putString("gamelevel", "Medium");
			GameManager.Level = QuestionLevel.Medium;
		}
		if(nLevelText.equalsIgnoreCase("difficult")){
			editor.putString("gamelevel", "Difficult");
			GameManager.Level = QuestionLevel.Difficult;
		}
		// commit writes to storage synchronously and returns only when done.
		editor.commit();
	}

	@Override
	public void show() {
		setCancelable(true);
		// requestWindowFeature has to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game_splash);

		prefs = mActivity.getSharedPreferences(
				"com.syterio.mathmagic", Context.MODE_PRIVATE);
		// The resets come before ReadPrefs, so a missing or unrecognized saved level leaves Level
		// at Easy, and a missing count falls back to DefaultGameNOQ.
		GameManager.GameReset();
		GameManager.GameSettingsReset();
		List<String> userInput = new ArrayList<String>();
		userInput.add("10");userInput.add("20");userInput.add("30");userInput.add("50");
		
		userInputQuestions = (SingleInputViewHorizontal)findViewById(R.id.GameSplash_NOQ);
		userInputQuestions.SetOptions(userInput);
		
		userInput.clear();
		userInput.add("Easy");userInput.add("Medium");userInput.add("Difficult");
		
		userInputLevel = (SingleInputViewHorizontal)findViewById(R.id.GameSplash_Level);
		userInputLevel.SetOptions(userInput);
		
		findViewById(R.id.game_splash_start_button).setOnClickListener(onStartClickListener);
		ReadPrefs();
		// Column indexes follow the order in which the options were added above, and a saved count
		// outside 10, 20, 30 and 50 highlights the first column.
		if(userInputQuestions!=null)
			switch (GameManager.NumberOfQuestions) {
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
			default:
				userInputQuestions.onColumnClick(0);
				break;
			}
		if(userInputLevel!=null)
			switch (GameManager.Level) {
			case Easy:
				userInputLevel.onColumnClick(0);
				break;
			case Medium:
				userInputLevel.onColumnClick(1);
				break;
			case Difficult:
				userInputLevel.onColumnClick(2);
				break;
			default:
				break;
			}
		super.show();
	}
	/**
	 * Uses a local handle to the same preferences file rather than the field.
	 */
	private void ReadPrefs() {
		SharedPreferences prefs;

		prefs = mActivity.getSharedPreferences(
				"com.syterio.mathmagic", Context.MODE_PRIVATE);
		// A stored count is taken as is, without checking it against the offered options.
		int GameNOQ = prefs.getInt("gamenoq", StaticValues.DefaultGameNOQ);
		String Level = prefs.getString("gamelevel", "Easy");
		GameManager.NumberOfQuestions = GameNOQ;
		if(Level.equals("Easy")){
			GameManager.Level = QuestionLevel.Easy;
		}
		if(Level.equals("Medium")){
			GameManager.Level = QuestionLevel.Medium;
		}
		if(Level.equals("Difficult")){
			GameManager.Level = QuestionLevel.Difficult;
		}
	}	
}
