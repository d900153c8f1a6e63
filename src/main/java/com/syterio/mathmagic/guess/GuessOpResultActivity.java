/*
 * Shows the outcome of a finished round, read from GuessOpActivity.TimeTaken and GuessOpManager's
 * static counters. It offers either the splash dialog to pick new settings or an immediate replay
 * with the current ones.
 */
package com.syterio.mathmagic.guess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.syterio.mathmagic.R;
import com.syterio.mathmagic.game.GameManager;
import com.syterio.mathmagic.ui.AutofitTextView;

import java.text.DecimalFormat;

public class GuessOpResultActivity extends Activity {

    AutofitTextView allText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_op_result);
		allText = (AutofitTextView) findViewById(R.id.text);
		String msg = "\n";
		int millis = GuessOpActivity.TimeTaken;
		final DecimalFormat df = new DecimalFormat("#.###");
		// The format keeps up to three decimals and drops trailing zeros, so 12345 ms shows as
		// 12.345 and 2000 ms as 2.
		msg += "Time : " + df.format(millis * 0.001) + " Seconds\n";
		// QuestionNumber ends one past the last question answered, so a value of 11 shows as 10.
		msg += "Questions : " + Integer.toString(GuessOpManager.QuestionNumber - 1) + "\n";
		msg += "Level : " + GuessOpManager.Level.toString() + "\n";
		msg += "Wrong Attempts : " + Integer.toString(GuessOpManager.WrongAttempts) + "\n\n";
		allText.setText(msg);
		findViewById(R.id.play_again).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new GuessOpSplashDialog(GuessOpResultActivity.this).show();
			}
		});
		findViewById(R.id.play_again_same).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A replay keeps GuessOpManager's count and level, and GuessOpActivity.onCreate
				// resets the round counters itself.
				GameManager.GameReset();
				startActivity(new Intent(GuessOpResultActivity.this, GuessOpActivity.class));
				finish();
			}
		});
	}
}
