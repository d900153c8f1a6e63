/*
 * Runs the multiplication grid game: the player taps visible tiles until their product equals the
 * shown target. Solved targets score by speed, hide their tiles and lead to a new target drawn
 * from the remaining tiles. When none remain, the results go into the static fields that
 * MultiplicationGridResult reads. The size comes from the "multgridsize" preference. The empty
 * product 1 marks the end of the round, since real targets are at least 2.
 */
package com.syterio.mathmagic.grid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.syterio.mathmagic.MMGameActivity;
import com.syterio.mathmagic.R;
import com.syterio.mathmagic.classes.IGridGameListener;
import com.syterio.mathmagic.classes.StaticValues;
import com.syterio.mathmagic.classes.TabGameNumber;
import com.syterio.mathmagic.ui.AutofitTextView;
import com.syterio.mathmagic.ui.GridGameView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiplicationGridActivity extends MMGameActivity implements IGridGameListener {

	private AutofitTextView mScoreTextView;
	private AutofitTextView mNumberTextView;
	private GridGameView mGridView;
	
	int mNextNumber = 0;
	List<TabGameNumber> mSelectedTabNumbers = new ArrayList<TabGameNumber>();
	public static int PerformanceIndex = 0;
	public static int TimeTaken = 0;
	public static int Score = 0;
	public static int nQuestions = 0;
	
	long uTime = 0;
	long vTime = 0;
		
	/**
	 * Builds a target as a product of some visible tiles, so it can always be reached; it returns
	 * 1 when no tile is visible.
	 */
	private int GetNextNumber()
	{
		int product=1;
		List<Integer> unselectedNums = new ArrayList<Integer>();
		
		for(int i=0;i<mGridView.GridSize;i++)
			for(int j=0;j<mGridView.GridSize;j++)
			{
				if(mGridView.Numbers[i][j].isVisible)
					unselectedNums.add(mGridView.Numbers[i][j].Number);
			}
		
		// Every tile holds at least 2, so any real target is at least 2, and 1 can only mean the
		// grid is empty.
		if(unselectedNums.size() == 0)
			return 1;
		
		Collections.shuffle(unselectedNums);
		// The clock for the new target starts here, on both paths below.
		uTime = System.currentTimeMillis();
				
		// With one or two tiles left, the target is their full product.
		if(unselectedNums.size() < 3)
		{
			for (Integer i : unselectedNums) {
				product *= i;
			}
			return product;
		}
		
		// The first two shuffled values are always multiplied, and further ones only while the
		// product is under 10. For example, 2, 3, 4 gives 6 and then 24. With 5, 7 the product is
		// 35, so the loop stops at the third value.
		for (int i=0; i< unselectedNums.size();i++) {
			if(i == 0 || i==1)
			{
				product *= unselectedNums.get(i);
				continue;
			}
			if(product >= 10)
				break;
			product *= unselectedNums.get(i);
		}

		return product;
	}
	
	/**
	 * Starts a new round: it clears the selection, resets the static counters and score text, and
	 * fills every cell with a fresh visible tile.
	 */
	private void LoadGrid()
	{
		mSelectedTabNumbers.clear();
		for(int i=0;i<mGridView.GridSize;i++)
			for(int j=0;j<mGridView.GridSize;j++)
			{
				mGridView.Numbers[i][j] = new TabGameNumber();
			}
		
		nQuestions = 0;
		Score = 0;
		PerformanceIndex=0;

		for(int i=0;i<mGridView.GridSize * mGridView.GridSize;i++)
		{
			TabGameNumber tgn = new TabGameNumber();
			tgn.Position = i;
			// Math.random()*8 cast to int gives 0 to 7, so tiles hold 2 to 9; a 1 would never
			// change a product.
			tgn.Number = (int) (Math.random() * 8) + 2;
			
			// Flat index to row and column, e.g. GridSize 6 puts index 8 at row 1, column 2.
			mGridView.Numbers[i / mGridView.GridSize][i % mGridView.GridSize] = tgn;
		}
		mScoreTextView.setText("0");
	}

	/**
	 * Called for each tap on the grid. It toggles the tile's selection and then compares the
	 * product of the selection with mNextNumber.
	 */
	@Override
	public void OnClick(TabGameNumber tgn) {
		
		if(tgn.isVisible == false)
			return;
		
		if(!mSelectedTabNumbers.contains(tgn))
		{
			tgn.Color = StaticValues.GRIDCOLOR_USER_SELECTED;
			mSelectedTabNumbers.add(tgn);
		}
		else {
			// Deselecting returns early, with no product check.
			mSelectedTabNumbers.remove(tgn);
			tgn.Color = StaticValues.GRIDCOLOR_DEFAULT;
			mGridView.invalidate();
			return;
		}
		
		int product = 1;
		
		// A twelfth tile or more empties the selection, so the product below is 1 and cannot
		// match.
		if(mSelectedTabNumbers.size() > 10)
			UserSelectionsInvalidated();
		
		for (int i = 0;i<mSelectedTabNumbers.size();i++) {
			product *= mSelectedTabNumbers.get(i).Number;
		}
		
		// Because every tile is at least 2, each extra tile raises the product, so an overshoot
		// can never recover and the selection is dropped.
		if(product > mNextNumber)
			UserSelectionsInvalidated();
		
		if(product == mNextNumber)
			UserSelectionsValidated();
		
		mGridView.invalidate();
	}

	private void UserSelectionsInvalidated() {
		for (int i = 0; i < mSelectedTabNumbers.size(); i++) {
			TabGameNumber tgn = mSelectedTabNumbers.get(i);
			tgn.Color = StaticValues.GRIDCOLOR_DEFAULT;
		}
		mSelectedTabNumbers.clear();
	}
	
	/**
	 * Scores the solved target, hides its tiles and either shows the next target or ends the
	 * round.
	 */
	private void UserSelectionsValidated() {
		
		vTime = System.currentTimeMillis();
		nQuestions++;
		int timeDiff = (int) (vTime-uTime); 
		
		// Points fall with the time since the target was drawn: under 2 s earns 100, and 9 s or
		// more earns 20.
		if(timeDiff < 2000)
			Score += 100;
		else if(timeDiff<4000)
			Score += 80;
		else if(timeDiff<7000)
			Score += 60;
		else if(timeDiff<9000)
			Score += 40;
		else
			Score += 20;
		
		mScoreTextView.setText(Integer.toString(Score));
		
		for (int i = 0; i < mSelectedTabNumbers.size(); i++) {
			TabGameNumber tgn = mSelectedTabNumbers.get(i);
			// Hidden tiles are skipped by GetNextNumber and ignored by OnClick.
			tgn.Number = -1;
			tgn.Color = StaticValues.GRIDCOLOR_NO_TEXT;
			tgn.isVisible = false;
		}
		mSelectedTabNumbers.clear();
		mNextNumber = GetNextNumber();
		if(mNextNumber == 1)
		{
			// PerformanceIndex is the average points per question, guarded against a round with no
			// questions.
			PerformanceIndex = nQuestions != 0 ? Score / nQuestions : 0;

			// Stored before the result screen starts, since that screen shows it.
			TimeTaken = getTotalTimePlayed();

			Intent i = new Intent(this, MultiplicationGridResult.class);
			this.startActivity(i);

			finish();
		}
		else
		{
			mNumberTextView.setText(Integer.toString(mNextNumber));
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.grid_mult);
        
        TimeTaken=0;
        
		mNumberTextView = (AutofitTextView)findViewById(R.id.text_answer);
        mScoreTextView = (AutofitTextView) findViewById(R.id.text_score);
		mGridView = (GridGameView)findViewById(R.id.multiplication_gridview);
		
		SharedPreferences prefs;
		prefs = getSharedPreferences("com.syterio.mathmagic", MODE_PRIVATE);
		// MultiplicationGridResult stores this key on pause, so the next game picks up the chosen
		// size.
		mGridView.GridSize = prefs.getInt("multgridsize",StaticValues.DefaultGridSize);
		LoadGrid();
		mGridView.setCustomListener(this);
		
		TimerView = (AutofitTextView) findViewById(R.id.grid_timer);

		LinearLayout layout = (LinearLayout)findViewById(R.id.admob_layout);

		// Create the adView
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		// When showLargerAd is set, the plain banner is replaced by a smart banner before anything
		// is added to the layout.
		if(showLargerAd)
			adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_AD_UNIT_ID");
		
		// Add the adView to it
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		AdRequest request = new AdRequest();
		request.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(request);

    }
	
	AdView adView;

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
      super.addContentView(view, params);
    }

    @Override
    public void onDestroy() {
      if(adView != null)
    	  adView.destroy(); 
      super.onDestroy();
    }
	
    
	@Override
	public void onResume()
	{
		super.onResume();
		// On every resume the partial selection is dropped and a new target is drawn, which also
		// restarts its timing.
		UserSelectionsInvalidated();
		mNextNumber = GetNextNumber();
		mNumberTextView.setText(Integer.toString(mNextNumber));
	}
	
	
	//Tracking state of activity start
	@Override
	public void onStart() {
		super.onStart();
		if(StaticValues.EnableGoogleAnalytics)
			EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		if(StaticValues.EnableGoogleAnalytics)
			EasyTracker.getInstance().activityStop(this);
	}

}
