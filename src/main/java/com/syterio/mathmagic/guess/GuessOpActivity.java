/*
 * Runs one round of the guess-the-operator game: each question hides its operator, and the player
 * taps one of four buttons for plus, minus, divide or multiply. Progress lives in the static
 * fields of GuessOpManager, which onCreate resets before it shows the first question. A correct
 * pick turns the question green and advances the count, and the next question is built a moment
 * later. A wrong pick turns it red and counts a wrong attempt without moving on. Once the count
 * passes the chosen number of questions, the elapsed time is stored in TimeTaken and
 * GuessOpResultActivity takes over.
 */
package com.syterio.mathmagic.guess;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.syterio.mathmagic.classes.Operator;
import com.syterio.mathmagic.classes.Question_Divide;
import com.syterio.mathmagic.classes.Question_Minus;
import com.syterio.mathmagic.classes.Question_Multiply;
import com.syterio.mathmagic.classes.Question_Plus;
import com.syterio.mathmagic.classes.StaticValues;
import com.syterio.mathmagic.ui.AutofitTextView;

public class GuessOpActivity extends MMGameActivity {
	

	/**
	 * All four option buttons share this listener, and the clicked view's id selects which
	 * operator is tested against the current question.
	 */
	private final View.OnClickListener OnClickListener = new View.OnClickListener() {
		public void onClick(final View v) {
			switch (v.getId()) {
			case R.id.GuessOp_optionA:
				if (ques.IsAlsoCorrect(Operator.Plus)) { //User choose Plus Operator.
					UpdateUIParams();
				} else {
		                        // A wrong pick leaves ques and QuestionNumber as they are, so the
		                        // player keeps trying the same question until an operator is
		                        // accepted; each miss adds one to WrongAttempts.
		                        QuestionTextView.setTextColor(Color.RED);
					GuessOpManager.WrongAttempts++;
				}
				break;
			case R.id.GuessOp_optionB:
				if (ques.IsAlsoCorrect(Operator.Minus)) { //User choose Minus Operator.
					UpdateUIParams();
				} else {
		                        QuestionTextView.setTextColor(Color.RED);
					GuessOpManager.WrongAttempts++;
				}
				break;
			case R.id.GuessOp_optionC:
				if (ques.IsAlsoCorrect(Operator.Divide)) { //User choose Divide Operator.
					UpdateUIParams();
				} else {
		                        QuestionTextView.setTextColor(Color.RED);
					GuessOpManager.WrongAttempts++;
				}
				break;
			case R.id.GuessOp_optionD:
				if (ques.IsAlsoCorrect(Operator.Multiply)) { //User choose Multiply Operator.
					UpdateUIParams();
				} else {
		                        QuestionTextView.setTextColor(Color.RED);
					GuessOpManager.WrongAttempts++;
				}
				break;
			}
		}
	};

	/**
	 * Static so GuessOpResultActivity can read it after this activity finishes; that screen treats
	 * it as milliseconds.
	 */
	static public int TimeTaken = 0;
	
	AdView adView;
	private AutofitTextView GuessOp_NOQ;
	Button optionA, optionB, optionC, optionD;
	TextView QuestionTextView;
	/**
	 * The question on screen, replaced only after a correct answer.
	 */
	BaseQuestion ques;
	
	/**
	 * Advances to the next question or ends the round. QuestionNumber is 0 after a reset, so the
	 * call from onCreate raises it to 1 and shows "Question : 1 of 10". With 10 questions, the
	 * tenth correct answer raises it to 11, which exceeds NumberOfQuestions and opens the result
	 * screen.
	 */
	private void UpdateUIParams() {
                QuestionTextView.setTextColor(StaticValues.COLOR_DARKGREEN);
                GuessOpManager.QuestionNumber++; 
                // The green color is applied right away, while the question change runs from this
                // runnable, posted 10 ms later on the view's message queue.
                final Runnable r = new Runnable() {
                    public void run() {
                        if (GuessOpManager.QuestionNumber > GuessOpManager.NumberOfQuestions) {
                            // The time comes from MMGameActivity and is stored before finish() so
                            // the result screen can still read it.
                            TimeTaken = getTotalTimePlayed();
                            Intent intentResult = new Intent(GuessOpActivity.this, GuessOpResultActivity.class);
                            startActivity(intentResult);
                            finish();
                        } else {
                            GuessOp_NOQ.setText("Question : " + Integer.toString(GuessOpManager.QuestionNumber) + " of "
                                + Integer.toString(GuessOpManager.NumberOfQuestions));
                            // The question type is picked at random from the four, at the level
                            // chosen in the splash dialog.
                            switch (GuessOpManager.GetRandomQuestionIndex()) { //Generate Random Number between 0-3
                                case 0 : ques = new Question_Plus(GuessOpManager.Level);
                                    break;
                                case 1: ques = new Question_Minus(GuessOpManager.Level);
                                    break;
                                case 2: ques = new Question_Divide(GuessOpManager.Level);
                                    break;
                                case 3: ques = new Question_Multiply(GuessOpManager.Level);
                                    break;
                                default: ques = null;
                                    break;
                            }
                            QuestionTextView.setText(ques.toStringGuessOp());
                            // Black marks a fresh question and clears the red or green left by the
                            // last answer.
                            QuestionTextView.setTextColor(Color.BLACK);
                        }
                    }
                };
                QuestionTextView.postDelayed(r, 10);
	}
	
	@Override
	public void onBackPressed() {
		// Yes ends the round without a result screen; No does nothing, and the dialog closes on
		// either button.
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which){
				case DialogInterface.BUTTON_POSITIVE:
				    //Yes button clicked
					finish();
					break;
		
				case DialogInterface.BUTTON_NEGATIVE:
				    //No button clicked
					break;
				}
				}
			};
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Are you sure to exit?").setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", dialogClickListener).show();
	}
	

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_op);
		// TimeTaken is static, so it would keep the last round's value until it is reset here.
		TimeTaken = 0;
		optionA = (Button) findViewById(R.id.GuessOp_optionA);
		optionB = (Button) findViewById(R.id.GuessOp_optionB);
		optionC = (Button) findViewById(R.id.GuessOp_optionC);
		optionD = (Button) findViewById(R.id.GuessOp_optionD);
		QuestionTextView = (TextView) findViewById(R.id.GuessOp_QuestionText);
		// TimerView is not declared here; it comes from MMGameActivity.
		TimerView = (AutofitTextView) findViewById(R.id.GuessOp_Timer);
                GuessOp_NOQ = (AutofitTextView) findViewById(R.id.GuessOp_NOQText);
		optionA.setOnClickListener(OnClickListener);
		optionB.setOnClickListener(OnClickListener);
		optionC.setOnClickListener(OnClickListener);
		optionD.setOnClickListener(OnClickListener);
		// The counters must be reset before UpdateUIParams runs at the end of onCreate, because it
		// relies on QuestionNumber starting at 0.
		GuessOpManager.GuessOpReset();
		// A standard banner is the default. Installs first made later than the cutoff from
		// StaticValues get a smart banner instead, and if the package lookup fails the standard
		// banner stays.
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		try {
            long firstInstallTime = getPackageManager().getPackageInfo("com.syterio.mathmagic", 0).firstInstallTime;
            long SmartAdViewCutoff = StaticValues.getSmartBannerAdCutoff();
            if (SmartAdViewCutoff < firstInstallTime)
                adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // Do nothing.
        }
		LinearLayout layout = (LinearLayout) findViewById(R.id.admob_layout);
		layout.addView(adView);
	    AdRequest request = new AdRequest();
	    // The emulator is registered as a test device for this ad request.
	    request.addTestDevice(AdRequest.TEST_EMULATOR);	  
	    adView.loadAd(request);
		this.UpdateUIParams();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	    if (StaticValues.EnableGoogleAnalytics)
	    {
	        EasyTracker.getInstance().activityStart(this);
	    }
	}

	@Override
	public void onStop() {
		super.onStop();
	    if (StaticValues.EnableGoogleAnalytics)
	    {
	        EasyTracker.getInstance().activityStop(this);
	    }
	}

	@Override
	public void onDestroy()
	{
		// The ad view is destroyed before the superclass teardown.
		if(adView != null)
		{
			adView.destroy();
		}
		super.onDestroy();
	}
}
