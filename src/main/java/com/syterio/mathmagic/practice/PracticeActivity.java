/*
 * Runs a multiple-choice arithmetic drill. Each question is built from the level and type list
 * held in PracticeManager's static fields, and its four options are shown on buttons. A correct
 * pick draws the next question. A wrong pick adds to PracticeManager.WrongAttempts and turns the
 * question red while it stays on screen. Stop writes the elapsed time into PracticeManager and
 * hands over to PracticeResultsActivity, which reads those same static fields.
 */
package com.syterio.mathmagic.practice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.syterio.mathmagic.MMGameActivity;
import com.syterio.mathmagic.R;
import com.syterio.mathmagic.classes.BaseQuestion;
import com.syterio.mathmagic.classes.Question_Divide;
import com.syterio.mathmagic.classes.Question_Minus;
import com.syterio.mathmagic.classes.Question_Multiply;
import com.syterio.mathmagic.classes.Question_Plus;
import com.syterio.mathmagic.classes.Question_Sqrt;
import com.syterio.mathmagic.classes.Question_Square;
import com.syterio.mathmagic.classes.StaticValues;
import com.syterio.mathmagic.ui.AutofitTextView;

public class PracticeActivity extends MMGameActivity  {
	AdView adView;

	/**
	 * The question now on screen; it is null until the first onResume draws one, which is how
	 * onResume tells a fresh start from a return.
	 */
	BaseQuestion ques;

	Button optionA;
	Button optionB;
	Button optionC;
	Button optionD;
	Button Stop;
	TextView QuestionNumberText;
	TextView QuestionTextView;

	/**
	 * One listener serves all five buttons and tells them apart by view id.
	 */
	private final View.OnClickListener OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.Practice_optionA:
				// A correct answer moves straight on to a new question, while a wrong one keeps
				// the same question, so every further wrong tap, even on the same button, counts
				// again.
				if (ques.IsCorrect(ques.OptionA())) {
					UpdateUIParams();
				} else {
					PracticeManager.WrongAttempts++;
					QuestionTextView.setTextColor(Color.RED);
				}
				break;
			case R.id.Practice_optionB:
				if (ques.IsCorrect(ques.OptionB())) {
					UpdateUIParams();
				} else {
					PracticeManager.WrongAttempts++;
					QuestionTextView.setTextColor(Color.RED);
				}
				break;
			case R.id.Practice_optionC:
				if (ques.IsCorrect(ques.OptionC())) {
					UpdateUIParams();
				} else {
					PracticeManager.WrongAttempts++;
					QuestionTextView.setTextColor(Color.RED);
				}
				break;
			case R.id.Practice_optionD:
				if (ques.IsCorrect(ques.OptionD())) {
					UpdateUIParams();
				} else {
					PracticeManager.WrongAttempts++;
					QuestionTextView.setTextColor(Color.RED);
				}
				break;
			case R.id.Practice_Stop:
				// Saved before the results screen starts because PracticeResultsActivity reads it
				// from the shared static field and shows it divided by 1000 as seconds.
				PracticeManager.TimePlayed  = getTotalTimePlayed();
				Intent intent = new Intent(PracticeActivity.this, PracticeResultsActivity.class);
				startActivity(intent);
				// Finishing removes the drill from the back stack, so Back from the results does
				// not return to a stale question.
				finish();
			}
		}
	};
	/**
	 * Draws the next question and shows it. The first onResume also runs this, so QuestionNumber
	 * ends one higher than the number of questions answered. The results screen subtracts 1 for
	 * that reason.
	 */
	private void UpdateUIParams() {
		QuestionTextView.setTextColor(StaticValues.COLOR_DARKGREEN);
		PracticeManager.QuestionNumber++;
		QuestionNumberText.setText("Question "
				+ Integer.toString(PracticeManager.QuestionNumber));
		// Indices 0 to 5 are the ones PracticeSplashDialog adds in pairs per selected group, e.g.
		// 4 and 5 for square and square root.
		switch (PracticeManager.GetRandomQuestionIndex()) {
		case 0:
			ques = new Question_Plus(PracticeManager.Level);
			break;
		case 1:
			ques = new Question_Minus(PracticeManager.Level);
			break;
		case 2:
			ques = new Question_Divide(PracticeManager.Level);
			break;
		case 3:
			ques = new Question_Multiply(PracticeManager.Level);
			break;
		case 4:
			ques = new Question_Sqrt(PracticeManager.Level);
			break;
		case 5:
			ques = new Question_Square(PracticeManager.Level);
			break;
		default:
			ques = null;
		}
		// The options come from the new question, so a click is checked against the question whose
		// buttons the player sees.
		optionA.setText(Integer.toString(ques.OptionA()));
		optionB.setText(Integer.toString(ques.OptionB()));
		optionC.setText(Integer.toString(ques.OptionC()));
		optionD.setText(Integer.toString(ques.OptionD()));
		QuestionTextView.setText(ques.toString());
		QuestionTextView.setTextColor(Color.BLACK);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.practice);
		

		TimerView = (AutofitTextView) findViewById(R.id.Practice_Timer);
		optionA = (Button) findViewById(R.id.Practice_optionA);
		optionB = (Button) findViewById(R.id.Practice_optionB);
		optionC = (Button) findViewById(R.id.Practice_optionC);
		optionD = (Button) findViewById(R.id.Practice_optionD);
		Stop = (Button) findViewById(R.id.Practice_Stop);
		QuestionTextView = (TextView) findViewById(R.id.Practice_QuestionText);
		QuestionNumberText = (TextView) findViewById(R.id.Practice_QuestionNumberText);

		optionA.setOnClickListener(OnClickListener);
		optionB.setOnClickListener(OnClickListener);
		optionC.setOnClickListener(OnClickListener);
		optionD.setOnClickListener(OnClickListener);
		Stop.setOnClickListener(OnClickListener);
		
		// When showLargerAd is set, the plain banner is replaced before it is attached, so only
		// one AdView reaches the layout and onDestroy.
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        if(showLargerAd) {
        	adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_AD_UNIT_ID");
        }
       
        
        LinearLayout layout = (LinearLayout)findViewById(R.id.admob_layout);
        layout.addView(adView);
  
       AdRequest request = new AdRequest();
       // Requests made from the emulator receive test ads instead of live ones.
       request.addTestDevice(AdRequest.TEST_EMULATOR);
       
       adView.loadAd(request);
       
	}

	@Override
	public void onResume() {
		super.onResume();
		// Draws the first question; coming back to the foreground keeps the one on screen.
		if (ques == null)
			UpdateUIParams();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Analytics start and stop are paired across onStart and onStop under the same flag.
		if (StaticValues.EnableGoogleAnalytics)
			EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		if (StaticValues.EnableGoogleAnalytics)
			EasyTracker.getInstance().activityStop(this);
	}

	@Override 
	public void onDestroy() {
	    // Destroy the AdView.
	    if (adView != null) {
	      adView.destroy();
	    }

	    super.onDestroy();
	  }
}
