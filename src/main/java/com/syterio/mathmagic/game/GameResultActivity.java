/*
 * Shows the finished game's time, question count and level, read from static fields. It offers a
 * new game either through the settings dialog or at once with the same settings.
 */
package com.syterio.mathmagic.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syterio.mathmagic.R;

import java.text.DecimalFormat;

public class GameResultActivity extends Activity {
	TextView allText;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game_result);
		allText = (TextView) findViewById(R.id.game_result_text);
		String msg = "\n";
		int millis = GameActivity.TimeTaken;
		DecimalFormat df = new DecimalFormat("#.###");
		// TimeTaken is in milliseconds, and #.### keeps up to three decimals and drops trailing
		// zeros, so 12345 shows 12.345 and 5000 shows 5.
		msg += "Total Time : " + df.format(millis*0.001) + " Seconds" + "\n";
		// QuestionNumber ends one past the last question, hence the minus one.
		msg += "Questions Attempted : " + Integer.toString(GameManager.QuestionNumber-1) + "\n";
		msg += "Level : " + GameManager.Level.toString() + "\n";
		msg += "\n";
		
		allText.setText(msg);
		
		findViewById(R.id.game_result_play_again).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new GameSplashDialog(GameResultActivity.this).show();
			}
		});
		findViewById(R.id.game_result_play_again_same).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only the progress counters are reset, so the question count and level carry
				// over.
				GameManager.GameReset();
				Intent intent = new Intent(GameResultActivity.this,GameActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}
	
}
