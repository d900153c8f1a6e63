/*
 * Runs the addition grid game: the player taps visible tiles until their values add up to the
 * shown target. Each correct sum scores points by how fast it was found, hides the used tiles and
 * draws a new target from the tiles still visible. When no tiles remain, the score, question
 * count, average points and time are left in the public static fields, and AdditionGridResult,
 * which reads them, is opened. The grid size comes from the "addgridsize" preference. onCreate
 * must bind the views and load the grid before onResume draws the first target.
 */
package com.syterio.mathmagic.grid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

public class AdditionGridActivity extends MMGameActivity implements IGridGameListener {

	private AutofitTextView mScoreTextView;
	private AutofitTextView mNumberTextView;
	private GridGameView mGridView;
	
	int mNextNumber = 0;
	List<TabGameNumber> mSelectedTabNumbers = new ArrayList<TabGameNumber>();
	public static int Score = 0;
	public static int nQuestions = 0;
	public static int PerformanceIndex = 0;
	public static int TimeTaken = 0;
	
	long uTime = 0;
	long vTime = 0;
		
	/**
	 * Builds a target that the visible tiles can always meet, because it is a sum of some of them;
	 * it returns 0 when no tile is visible.
	 */
	private int GetNextNumber()
	{
		int nextNumber=0;
		List<Integer> unselectedNums = new ArrayList<Integer>();
		
		for(int i=0;i<mGridView.GridSize;i++)
			for(int j=0;j<mGridView.GridSize;j++)
			{
				if(mGridView.Numbers[i][j].isVisible)
					unselectedNums.add(mGridView.Numbers[i][j].Number);
			}
		
		// Every tile holds at least 1, so a real target is never 0; callers treat 0 as the end of
		// the round.
		if(unselectedNums.size() == 0)
			return 0;
		
		Collections.shuffle(unselectedNums);
		// The clock for the new target starts here, on both paths below.
		uTime = System.currentTimeMillis();
				
		// With three or fewer tiles left, the target is the sum of all of them, so the player must
		// tap every remaining tile.
		if(unselectedNums.size() <= 3)
		{
			for (Integer i : unselectedNums) {
				nextNumber += i;
			}
			return nextNumber;
		}
		
		// Adds shuffled values until the running sum passes 10. For example, 4, 3, 5 gives 4, then
		// 7, then 12, which stops the loop with target 12.
		for (Integer i : unselectedNums) {
			nextNumber += i;
			if(nextNumber > 10)
				break;
		}

		return nextNumber;
	}
	
	/**
	 * Starts a new round: it resets the selection, the static counters and the score text, then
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
			// Math.random()*9 lies in [0,9), so the cast gives 0 to 8 and each tile holds 1 to 9.
			tgn.Number = (int) (Math.random() * 9) + 1;
			
			// Maps a flat index to row and column; with GridSize 5, index 7 goes to row 1, column
			// 2.
			mGridView.Numbers[i / mGridView.GridSize][i % mGridView.GridSize] = tgn;
		}
		mScoreTextView.setText("0");
	}

	/**
	 * Called by the grid view for each tap. It toggles the tile in or out of the selection, then
	 * checks the new sum against mNextNumber.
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
			// Tapping a selected tile deselects it and returns without checking the sum.
			mSelectedTabNumbers.remove(tgn);
			tgn.Color = StaticValues.GRIDCOLOR_DEFAULT;
			mGridView.invalidate();
			return;
		}
		
		int sum = 0;
		
		// More than 10 selections drops the whole selection, including the tile just tapped, so
		// the sum below comes out 0.
		if(mSelectedTabNumbers.size() > 10)
			UserSelectionsInvalidated();
		
		for (int i = 0;i<mSelectedTabNumbers.size();i++) {
			sum += mSelectedTabNumbers.get(i).Number;
		}
		
		// Overshooting clears the selection; for target 12, tapping 5 then 9 gives 14, and both
		// tiles return to the default color.
		if(sum > mNextNumber)
			UserSelectionsInvalidated();
		
		if(sum == mNextNumber)
			UserSelectionsValidated();
		
		mGridView.invalidate();
	}

	
	/**
	 * Only resets colors and empties the list; redrawing is left to the caller.
	 */
	private void UserSelectionsInvalidated() {
		for (int i = 0; i < mSelectedTabNumbers.size(); i++) {
			TabGameNumber tgn = mSelectedTabNumbers.get(i);
			tgn.Color = StaticValues.GRIDCOLOR_DEFAULT;
		}
		mSelectedTabNumbers.clear();
	}
	
	/**
	 * Scores the solved target, removes its tiles and either shows the next target or ends the
	 * round.
	 */
	private void UserSelectionsValidated() {
		
		vTime = System.currentTimeMillis();
		nQuestions++;
		int timeDiff = (int) (vTime-uTime); 

		// Points fall with the time since the target was drawn; a sum found after 5.5 s earns 60.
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
			// Used tiles stay in the grid but are hidden, so GetNextNumber and OnClick skip them
			// from now on.
			tgn.Number = -1;
			tgn.Color = StaticValues.GRIDCOLOR_NO_TEXT;
			tgn.isVisible = false;
		}
		mSelectedTabNumbers.clear();
		mNextNumber = GetNextNumber();
		if(mNextNumber == 0)
		{
			// PerformanceIndex is the average points per question; 480 points over 6 questions
			// gives 80.
			PerformanceIndex = nQuestions != 0 ? Score / nQuestions : 0;
			Intent i = new Intent(this, AdditionGridResult.class);
			this.startActivity(i);
			finish();
			TimeTaken = getTotalTimePlayed();
		}
		else
		{
			mNumberTextView.setText(Integer.toString(mNextNumber));
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, or Android rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.grid_add);
        
        TimerView = (AutofitTextView) findViewById(R.id.AdditionGrid_Timer);
                
        TimeTaken=0;
        
		mNumberTextView = (AutofitTextView)findViewById(R.id.AdditionGrid_AnswerText);
        mScoreTextView = (AutofitTextView) findViewById(R.id.AdditionGrid_ScoreText);
		mGridView = (GridGameView)findViewById(R.id.AdditionGrid_GridView);
		
		SharedPreferences prefs;
		prefs = getSharedPreferences("com.syterio.mathmagic", MODE_PRIVATE);
		// AdditionGridResult writes this key when it pauses, so a size picked there applies to the
		// next game.
		mGridView.GridSize = prefs.getInt("addgridsize", StaticValues.DefaultGridSize);
		LoadGrid();
		mGridView.setCustomListener(this);
		
		LinearLayout layout = (LinearLayout)findViewById(R.id.admob_layout);

		// Create the adView
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		// When showLargerAd is set, the banner just built is replaced by a smart banner, so only
		// one ad view reaches the layout.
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
    public void onDestroy() {
      if(adView != null)
    	  adView.destroy(); 
      super.onDestroy();
    }
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Runs after onCreate and after every return to the screen, so any half-made selection is
		// dropped and a fresh target restarts the timing.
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
