/*
 * Builds a text summary of the last practice run from PracticeManager's static fields and offers
 * two restarts: through the settings dialog, or straight away with the current level and question
 * types.
 */
package com.syterio.mathmagic.practice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syterio.mathmagic.R;

import java.text.DecimalFormat;

public class PracticeResultsActivity extends Activity {

	TextView allText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.practice_result);

		allText = (TextView) findViewById(R.id.PracticeResult_Text);
		String txt = "\n";
		txt += "Questions: "
				+ Integer.toString(PracticeManager.QuestionNumber - 1) + "\n";
		int timePlayed = PracticeManager.TimePlayed;
		// At most three decimals, with trailing zeros dropped, so 12000 ms shows as "12" and 1500
		// ms as "1.5".
		DecimalFormat df = new DecimalFormat("#.###");
		txt += "Total Time: " + df.format((timePlayed * 0.001)) + " Seconds"
				+ "\n";
		// Example: 12345 ms over 3 answered questions is shown as "4.115 Seconds"; with none
		// answered it is 0.
		txt += "Average Time: "
				+ df.format(PracticeManager.QuestionNumber > 1
						? ((timePlayed * 0.001) / (PracticeManager.QuestionNumber - 1)) : 0)
				+ " Seconds" + "\n";
		txt += "Level: " + PracticeManager.Level.toString() + "\n";
		txt += "Wrong Attempts : " + Integer.toString(PracticeManager.WrongAttempts);
		allText.setText(txt);

		findViewById(R.id.PracticeResult_PlayAgain).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// show the settings dialog, which then moves to
						// the Game page.
						new PracticeSplashDialog(PracticeResultsActivity.this).show();
					}
				});

		findViewById(R.id.PracticeResult_PlayAgainSame).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// restart the game with the same settings
						PracticeManager.PracticeGameReset();
						startActivity(new Intent(PracticeResultsActivity.this,PracticeActivity.class));
						// Closing the results screen keeps Back from the new drill from landing
						// here.
						finish();
					}
				});
	}
}
