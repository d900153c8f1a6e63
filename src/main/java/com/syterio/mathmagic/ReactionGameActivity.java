/*
 * Two-player race on one screen: an easy arithmetic statement with an answer is shown to both
 * players, and whoever taps first scores +1 if the shown answer is right and -1 if it is wrong.
 * mHandler advances the question every 2750 ms. A tap cancels that chain, shows green or red on
 * the tapped button for 200 ms, then loads the next question. The first player to reach the target
 * score read from preferences wins, which stops the game. The activity also hosts a banner ad and
 * reports start and stop to Google Analytics when enabled.
 */
package com.syterio.mathmagic;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.syterio.mathmagic.classes.BaseQuestion;
import com.syterio.mathmagic.classes.QuestionLevel;
import com.syterio.mathmagic.classes.Question_Divide;
import com.syterio.mathmagic.classes.Question_Minus;
import com.syterio.mathmagic.classes.Question_Multiply;
import com.syterio.mathmagic.classes.Question_Plus;
import com.syterio.mathmagic.classes.StaticValues;
import com.syterio.mathmagic.ui.AutofitButton;
import com.syterio.mathmagic.ui.AutofitTextView;

public class ReactionGameActivity extends MMGameActivity
{
	AutofitButton Button1;
	AutofitButton Button2;
	AutofitTextView P1Score;
	AutofitTextView P2Score;
	AutofitTextView P1Question;
	AutofitTextView P2Question;
	
	/**
	 * Shared by both buttons; taps are ignored once the game is over.
	 */
	final View.OnClickListener onClickListener = new View.OnClickListener() 
	{
		public void onClick(View v) {
			if(isGameOver) return;
			switch(v.getId())
			{
			case R.id.reaction_game_p1_button: P1Clicks();
												break;
			case R.id.reaction_game_p2_button: P2Clicks();
												break;
			}
		}
	};
	
	Handler mHandler = new Handler();
	/**
	 * Whether the displayed answer is the real one; decides if a tap gains or loses a point.
	 */
	boolean questionCorrect = false;
	AdView adView;
	
	
	int Player1Score = 0;
	int Player2Score = 0;
	
	/**
	 * Shared by both players, so during the 200 ms after any tap, neither player can score.
	 */
	boolean isWaiting = false;
	boolean isGameOver = false;
	
	/**
	 * Replaced in onCreate by the "reactionnoq" preference, which defaults to 10.
	 */
	int nMaxScore = 5;
	
	void LoadNewQuestion()
	{
		// Math.random() is below 1, so this gives 0 to 3; the default label shares case 0 so ques
		// is always assigned.
		int question = (int) (Math.random() * 4);
		BaseQuestion ques;
		switch (question)
		{
			default:
			case 0: ques = new Question_Plus(QuestionLevel.Easy); break;
			case 1: ques = new Question_Minus(QuestionLevel.Easy); break;
			case 2: ques = new Question_Multiply(QuestionLevel.Easy); break;
			case 3: ques = new Question_Divide(QuestionLevel.Easy); break;
		}
		String msg = ques.toString();
		int ans = 0;
		// ans ends as the last option that IsCorrect accepts, or 0 if none does.
		if (ques.IsCorrect(ques.OptionA())) ans = ques.OptionA();
		if (ques.IsCorrect(ques.OptionB())) ans = ques.OptionB();
		if (ques.IsCorrect(ques.OptionC())) ans = ques.OptionC();
		if (ques.IsCorrect(ques.OptionD())) ans = ques.OptionD();

		int ansUser = 0;
		// About 30% of the time the true answer is shown; otherwise OptionA is shown, which can
		// still be the correct one, so true statements come up at least that often.
		if (Math.random() < 0.3) 
		{
			ansUser = ans;
		} else 
		{
			ansUser = ques.OptionA();
		}
	
		if (ansUser == ans)
		{
			questionCorrect = true;
		} else {
			questionCorrect = false;
		}

		msg = msg + " = " + Integer.toString(ansUser);
		P1Question.setText(msg);
		P2Question.setText(msg);

		// Clears any pending advance first, so repeated calls never leave two self-rescheduling
		// chains running.
		mHandler.removeCallbacksAndMessages(null);
		mHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				LoadNewQuestion();
			}
		}, 2750);
	}

	void P1Clicks()
	{
		//ignore if still waiting
		if (isWaiting) return;
		isWaiting = true;
		
		if (questionCorrect)
		{
			Player1Score++;
		} else 
		{
			// Wrong taps can push the score below zero; only the upper limit ends the game.
			Player1Score--;
		}
		P1Score.setText("Score: " + Integer.toString(Player1Score));
		
		//check if someones won
		if(Player1Score>=nMaxScore)
		{
			Button1.setText("YOU WIN!");
			Button1.setTextColor(StaticValues.COLOR_DARKGREEN);
			Button2.setText("YOU LOSE!");
			Button2.setTextColor(Color.RED);
			isGameOver = true;
			// Stops the auto-advance so the final question text stays cleared.
			mHandler.removeCallbacksAndMessages(null);
			P1Question.setText("");
			P2Question.setText("");
			return;
		}
		
		if (questionCorrect)
		{
			Button1.setBackgroundColor(Color.GREEN);
		} else 
		{
			Button1.setBackgroundColor(Color.RED);
		}
		
		//load again
		mHandler.removeCallbacksAndMessages(null);
		Handler delayTime = new Handler();
		delayTime.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				LoadNewQuestion();
				// Taps are accepted again only once the new question is on screen.
				isWaiting = false;
				Button1.setBackgroundResource(R.drawable.button_option);
			}
		}, 200);		
	}

	void P2Clicks()
	{
		//ignore if still waiting
		if (isWaiting) return;
		isWaiting = true;
		
		if (questionCorrect)
		{
			Player2Score++;
		} else
		{
			Player2Score--;
		}
		P2Score.setText("Score: " + Integer.toString(Player2Score));

		//check if someones won
		if(Player2Score>=nMaxScore)
		{
			Button2.setText("YOU WIN!");
			Button2.setTextColor(Color.GREEN);
			Button1.setText("YOU LOSE!");
			Button1.setTextColor(Color.RED);
			isGameOver = true;
			mHandler.removeCallbacksAndMessages(null);
			P1Question.setText("");
			P2Question.setText("");
			return;
		}

		if (questionCorrect)
		{
			Button2.setBackgroundColor(Color.GREEN);
		} else 
		{
			Button2.setBackgroundColor(Color.RED);
		}
		
		//load again
		mHandler.removeCallbacksAndMessages(null);
		Handler delayTime = new Handler();
		delayTime.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				LoadNewQuestion();
				isWaiting = false;
				Button2.setBackgroundResource(R.drawable.button_option);
			}
		}, 200);
	}
	
	@Override
	public void onBackPressed()
	{
		if(isGameOver)
		{
			// After a win, Back leaves at once instead of showing the exit confirmation.
			finish();
		}
		else
		{
			super.onBackPressed();
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		isGameOver = false;
		setContentView(R.layout.reaction_game);
		SharedPreferences prefs = getSharedPreferences("com.syterio.mathmagic", MODE_PRIVATE);
		// This key is written by SettingsActivity; the default 10 matches the default it
		// preselects.
		nMaxScore = prefs.getInt("reactionnoq", 10);
		
		Button1 = (AutofitButton) findViewById(R.id.reaction_game_p1_button);
		Button2 = (AutofitButton) findViewById(R.id.reaction_game_p2_button);
		P1Score = (AutofitTextView) findViewById(R.id.reaction_game_p1_score);
		P2Score = (AutofitTextView) findViewById(R.id.reaction_game_p2_score);
		P1Question = (AutofitTextView) findViewById(R.id.reaction_game_p1_question);
		P2Question = (AutofitTextView) findViewById(R.id.reaction_game_p2_question);
		
		Player1Score = 0;
		Player2Score = 0;
		
		Button1.setOnClickListener(onClickListener);
		Button2.setOnClickListener(onClickListener);
		
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		// Installs after the cutoff in the base class get a smart banner in place of the standard
		// one.
		if(showLargerAd) adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_AD_UNIT_ID");
		LinearLayout layout = (LinearLayout)findViewById(R.id.admob_layout);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest();        
        adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
        adView.loadAd(adRequest);
}
	
	@Override
	public void onResume() 
	{
		//start play
		LoadNewQuestion();
		
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Stops the question chain while paused; a finished game is closed instead of resumed.
		mHandler.removeCallbacksAndMessages(null);
		if(isGameOver) finish();
		
	}
	
	@Override
	public void onStart()
	{
	    super.onStart();
	    if(StaticValues.EnableGoogleAnalytics) EasyTracker.getInstance().activityStart(this); // Google Analytics
	}
	
	@Override
	public void onStop() 
	{
	    super.onStop();
	    if(StaticValues.EnableGoogleAnalytics) EasyTracker.getInstance().activityStop(this); // Google Analytics
	}

	public void onDestroy() 
	{
		if (adView != null) {
		    adView.destroy();
		}		
		
		super.onDestroy();
	}
}
