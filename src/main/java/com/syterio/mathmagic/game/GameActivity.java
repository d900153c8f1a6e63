/*
 * Runs a timed arithmetic quiz in which a keypad builds the player's answer as an integer, and
 * every key press checks it against the current question, with no submit step. A correct answer
 * bumps GameManager.QuestionNumber and clears the question. After 200 ms it either shows a new
 * random question at GameManager.Level or, once the counter passes NumberOfQuestions, stores the
 * elapsed time in TimeTaken and opens GameResultActivity. A wrong entry is wiped as soon as it has
 * as many digits as the answer. The key listener and UpdateUIParams share UserInput and ques, and
 * input is ignored while ques is null. onWindowFocusChanged scales the text to the measured view
 * heights.
 */
package com.syterio.mathmagic.game;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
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
import com.syterio.mathmagic.classes.StaticValues;

public class GameActivity extends MMGameActivity {
	/**
	 * Shown as a Button, and its text colour marks the state: black for a fresh question, green
	 * after a correct answer, red after a full-length wrong entry.
	 */
	Button QuestionTextView;
	Button Input;
	TextView Game_NOQ;
	Button Num0, Num1, Num2, Num3, Num4, Num5, Num6, Num7, Num8, Num9, NumDel, NumClr;
	AdView adView;
	/**
	 * The current question, or null between a correct answer and the delayed replacement.
	 */
	BaseQuestion ques;
	/**
	 * Static so GameResultActivity can read it after this activity finishes; it holds
	 * milliseconds, since the result screen multiplies it by 0.001.
	 */
	public static int TimeTaken = 0;
	/**
	 * Handles all twelve keypad buttons, told apart by view id. Each digit key appends to
	 * UserInput and redraws it, while DEL and CLR shrink or clear it. Every branch then runs the
	 * same correctness check and digit-length check.
	 */
	private final View.OnClickListener OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Keys are ignored while no question is on screen
			if (ques == null) return;
			switch (v.getId()) {
			
			case R.id.Game_Num1:
				// Only a value up to 10000 may take one more digit, so the largest reachable entry
				// is 100009 and the int cannot overflow; later digit presses are ignored.
				if(UserInput<=10000){
					UserInput = (UserInput*10) + 1;
					// Zero is shown as an empty field, so pressing 0 first leaves the display
					// blank.
					if(UserInput>0) Input.setText(Integer.toString(UserInput));
					else Input.setText("");
					// Because IsCorrect runs on every press, the answer is accepted the moment the
					// typed digits equal it.
					if (ques.IsCorrect(UserInput)) UpdateUIParams();
				}
				break;
			case R.id.Game_Num2:
				if(UserInput<=10000){
					UserInput = (UserInput*10) + 2;
					if(UserInput>0) Input.setText(Integer.toString(UserInput));
					else Input.setText("");
					if (ques.IsCorrect(UserInput)) UpdateUIParams();
				}
				break;
			case R.id.Game_Num3:
				if(UserInput<=10000){
					UserInput = (UserInput*10) + 3;
					if(UserInput>0) Input.setText(Integer.toString(UserInput));
					else Input.setText("");
					if (ques.IsCorrect(UserInput)) UpdateUIParams();
				}
				break;
			case R.id.Game_Num4:
				if(UserInput<=10000){
					UserInput = (UserInput*10) + 4;
					if(UserInput>0) Input.setText(Integer.toString(UserInput));
					else Input.setText("");
					if (ques.IsCorrect(UserInput)) UpdateUIParams();
				}
				break;
			case R.id.Game_Num5:
				if(UserInput<=10000){
					UserInput = (UserInput*10) + 5;
					if(UserInput>0) Input.setText(Integer.toString(UserInput));
					else Input.setText("");
					if (ques.IsCorrect(UserInput)) UpdateUIParams();
				}
				break;
			case R.id.Game_Num6:
				if(UserInput<=10000){
					UserInput = (UserInput*10) + 6;
					if(UserInput>0) Input.setText(Integer.toString(UserInput));
					else Input.setText("");
					if (ques.IsCorrect(UserInput)) UpdateUIParams();
				}
				break;
			case R.id.Game_Num7:
				if(UserInput<=10000){
					UserInput = (UserInput*10) + 7;
					if(UserInput>0) Input.setText(Integer.toString(UserInput));
					else Input.setText("");
					if (ques.IsCorrect(UserInput)) UpdateUIParams();
				}
				break;
			case R.id.Game_Num8:
				if(UserInput<=10000){
					UserInput = (UserInput*10) + 8;
					if(UserInput>0) Input.setText(Integer.toString(UserInput));
					else Input.setText("");
					if (ques.IsCorrect(UserInput)) UpdateUIParams();
				}
				break;
			case R.id.Game_Num9:
				if(UserInput<=10000){
					UserInput = (UserInput*10) + 9;
					if(UserInput>0) Input.setText(Integer.toString(UserInput));
					else Input.setText("");
					if (ques.IsCorrect(UserInput)) UpdateUIParams();
				}
				break;
			// Clearing still runs the IsCorrect check, with 0.
			case R.id.Game_NumCLR:
				UserInput = 0;
				if(UserInput>0) Input.setText(Integer.toString(UserInput));
				else Input.setText("");
				if (ques.IsCorrect(UserInput)) UpdateUIParams();
				break;
			case R.id.Game_Num0:
				if(UserInput<=10000){
					UserInput = (UserInput*10) + 0;
					if(UserInput>0) Input.setText(Integer.toString(UserInput));
					else Input.setText("");
					if (ques.IsCorrect(UserInput)) UpdateUIParams();
				}
				break;
			case R.id.Game_NumDEL:
				// Integer division drops the last digit: 123 becomes 12, and 5 becomes 0.
				UserInput = UserInput/10;
				if(UserInput>0) Input.setText(Integer.toString(UserInput));
				else Input.setText("");
				if (ques.IsCorrect(UserInput)) UpdateUIParams();
				break;					
			}
			// A correct answer has just cleared the question, so there is nothing to compare
			if (ques == null) return;
			// Once the input has as many digits as the answer and is still wrong, reset it
			int log_ans = -1 ;
			// For a nonzero answer this is its digit count minus one (42 gives 1, 7 gives 0); an
			// answer of 0 keeps -1.
			if(ques.Answer()!=0) log_ans = (int) Math.log10(Math.abs(ques.Answer()));
			int log_input = -1 ;
			if(UserInput!=0) log_input = (int) Math.log10(Math.abs(UserInput));
			// Take answer 42. Typing 4 gives log_input 0, below 1, so entry continues. Typing 47
			// gives 1, which reaches 1 and differs from 42, so the question turns red and the
			// entry is wiped. With answer 0, any nonzero entry is wiped at its first digit.
			if((log_input>=log_ans)&&(UserInput!=ques.Answer()))
			{
				QuestionTextView.setTextColor(Color.RED);
				UserInput = 0;
				Input.setText("");				
			}
	}};
	/**
	 * Digits typed so far, as a non-negative number; 0 means nothing has been entered.
	 */
	private int UserInput = 0;

	/**
	 * Called on a correct answer, and once from onCreate to post the first question.
	 */
	private void UpdateUIParams(){
		QuestionTextView.setTextColor(StaticValues.COLOR_DARKGREEN);			
		// QuestionNumber is 0 after GameReset, so the call from onCreate makes it 1 for the first
		// question.
		GameManager.QuestionNumber++;
		UserInput = 0;
		// The answered question is cleared at once and replaced when the delayed runnable runs, so
		// key presses within those 200 ms are ignored.
		ques = null;
		Input.postDelayed(new Runnable(){
			public void run(){
		// The counter runs one past the last question: with 10 questions, the tenth correct answer
		// makes it 11 and ends the game here.
		if(GameManager.QuestionNumber>GameManager.NumberOfQuestions){
			// Stored before finish so the result screen can read it.
			TimeTaken =getTotalTimePlayed();
			Intent intent = new Intent(GameActivity.this,GameResultActivity.class);
			startActivity(intent);
			finish();
		}else{
		Game_NOQ.setText("Question " + Integer.toString(GameManager.QuestionNumber) +" of " +Integer.toString(GameManager.NumberOfQuestions));
		// GetRandomQuestionIndex yields 0 to 3, and each value builds one operation class at the
		// current level.
		switch (GameManager.GetRandomQuestionIndex()) {
		case 0:
			ques = new Question_Plus(GameManager.Level);
			break;
		case 1:
			ques = new Question_Minus(GameManager.Level);
			break;
		case 2:
			ques = new Question_Divide(GameManager.Level);
			break;
		case 3:
			ques = new Question_Multiply(GameManager.Level);
			break;
		default:
			ques = null;
			break;
		}
		QuestionTextView.setText(ques.toString());
		// Black replaces the green or red left from the previous question.
		QuestionTextView.setTextColor(Color.BLACK);
		Input.setText("");
		}
			}},200);
	}

	/** Called when the activity is first created. */
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game);
		// Reset for each new game, since the static field outlives earlier instances.
		TimeTaken = 0;
		
		QuestionTextView = (Button) findViewById(R.id.game_question_text);
		Input = (Button) findViewById(R.id.game_user_input_text);

		Num1 = (Button) findViewById(R.id.Game_Num1);
		Num2 = (Button) findViewById(R.id.Game_Num2);
		Num3 = (Button) findViewById(R.id.Game_Num3);
		Num4 = (Button) findViewById(R.id.Game_Num4);
		Num5 = (Button) findViewById(R.id.Game_Num5);
		Num6 = (Button) findViewById(R.id.Game_Num6);
		Num7 = (Button) findViewById(R.id.Game_Num7);
		Num8 = (Button) findViewById(R.id.Game_Num8);
		Num9 = (Button) findViewById(R.id.Game_Num9);
		Num0 = (Button) findViewById(R.id.Game_Num0);
		NumDel = (Button) findViewById(R.id.Game_NumDEL);
		NumClr = (Button) findViewById(R.id.Game_NumCLR);

		TimerView = (TextView) findViewById(R.id.game_timer);
		Game_NOQ = (TextView) findViewById(R.id.game_noq_text);

		Num1.setOnClickListener(OnClickListener);
		Num2.setOnClickListener(OnClickListener);
		Num3.setOnClickListener(OnClickListener);
		Num4.setOnClickListener(OnClickListener);
		Num5.setOnClickListener(OnClickListener);
		Num6.setOnClickListener(OnClickListener);
		Num7.setOnClickListener(OnClickListener);
		Num8.setOnClickListener(OnClickListener);
		Num9.setOnClickListener(OnClickListener);
		Num0.setOnClickListener(OnClickListener);
		NumDel.setOnClickListener(OnClickListener);
		NumClr.setOnClickListener(OnClickListener);
		
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		// The smart banner replaces the standard one when showLargerAd is set, and only the AdView
		// assigned last is added to the layout.
		if(showLargerAd) adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		LinearLayout layout = (LinearLayout) findViewById(R.id.admob_layout);
		layout.addView(adView);
		// Posts the first question after the same 200 ms delay used between questions.
		UpdateUIParams();
	}

	@Override
	public void onResume(){
		super.onResume();
		// A fresh ad request is made on every resume, with the emulator registered as a test
		// device.
		AdRequest request = new AdRequest();
		request.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(request);

	}
	@Override
	public void onStart() {
		super.onStart();
		// Analytics start and stop are paired in onStart and onStop under the same flag.
		if(StaticValues.EnableGoogleAnalytics) EasyTracker.getInstance().activityStart(this);
		
	}
	@Override
	public void onStop() {
		super.onStop();
		if(StaticValues.EnableGoogleAnalytics) EasyTracker.getInstance().activityStop(this);
		
	}
	@Override
	public void onDestroy() {
		// The ad view is destroyed before super.onDestroy runs.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	/**
	 * Sets text sizes in pixels from each TextView's measured height, so it relies on the views
	 * having been measured. It covers the direct children of game_parentLL and the children of
	 * nested LinearLayouts one level down; deeper views are not reached. Buttons are TextViews, so
	 * the keypad and question buttons are sized too. It runs on every focus change, whether focus
	 * is gained or lost.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		mTextViewSizesSet = true;
		LinearLayout parent = (LinearLayout)findViewById(R.id.game_parentLL); 
		
		View child; 
		int i, n = parent.getChildCount(); 
		for( i=0; i<n; i++ ){
			child = parent.getChildAt(i);
			Log.d("5678",child.toString());
			if( child instanceof TextView){
				((TextView)child).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) StaticValues.getSingleCharFontSize(child.getMeasuredHeight()));
			}
			if(child instanceof LinearLayout){
				Log.d("5678-font","linearlayout found");
				LinearLayout ll = ((LinearLayout)child);
				int m = ll.getChildCount();
				for( int j=0; j<m; j++ ){
					View child1 = ll.getChildAt(j);
					if( child1 instanceof TextView){
						((TextView)child1).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) StaticValues.getSingleCharFontSize(child1.getMeasuredHeight()));
					}
				}
			}
		}
		super.onWindowFocusChanged(hasFocus);
	};	
}
