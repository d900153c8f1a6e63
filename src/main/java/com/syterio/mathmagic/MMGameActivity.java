/*
 * Base screen for the math games: it shows a running mm:ss clock, tracks play time across pauses,
 * counts finished sessions in shared preferences, and asks for confirmation before Back closes the
 * game. onResume starts a java.util.Timer whose ticks are posted to the UI thread, and onPause
 * cancels it, so only one timer runs at a time. Subclasses read showLargerAd, which onCreate sets
 * by comparing the install time with a cutoff from StaticValues.
 */
package com.syterio.mathmagic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.syterio.mathmagic.classes.StaticValues;

import java.util.Timer;
import java.util.TimerTask;

public class MMGameActivity extends Activity
{
	protected TextView TimerView;
	/**
	 * Wall-clock milliseconds; both are set to the same moment on pause.
	 */
	protected long timeOfLastResume = 0;
	protected long timeOfLastPause = 0;
	/**
	 * Milliseconds of play from earlier resume-to-pause spans.
	 */
	protected int timeAllPrevSessions = 0;
	
	protected boolean showLargerAd = true;
	/**
	 * Seconds shown on the clock; reset only in onCreate, so the clock keeps counting from its old
	 * value after a pause.
	 */
	private int _time = 0;
	private Timer _timer;
	protected boolean mTextViewSizesSet = false;
	
	public static String KEY_TOTAL_SESSIONS = "total_session_count";
	SharedPreferences basePrefs;
	
	/**
	 * Create a simple timer that updates the timer text view every second
	 */
	private void createTimer()
	{
		_timer = new Timer();
		_timer.scheduleAtFixedRate(new TimerTask()
		{
			@Override
			public void run()
			{
				// The count and the TextView update run on the UI thread, because the Timer thread
				// must not touch views.
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						_time++;
						// For example, _time 75 gives "01:15"; each part is zero-padded only below
						// 10, so 100 minutes or more gives three minute digits.
						String sec = Integer.toString(_time % 60);
						String min = Integer.toString(_time / 60);
						if (_time % 60 < 10) sec = "0" + sec;
						if (_time / 60 < 10) min = "0" + min;
						String msg = min + ":" + sec;
						if (TimerView != null) TimerView.setText(msg);
					}
				});
			}
		}, 0, 1000);
	}

	private void destroyTimer()
	{
		if (_timer != null)
		{
			_timer.cancel();
			_timer = null;
		}
	}

	//**********Time Tracking********
	/** Get total game play time including previous sessions
	 */
	protected int getTotalTimePlayed()
	{
		// Result is in milliseconds: stored spans plus the time since the last resume.
		return timeAllPrevSessions + (int) (System.currentTimeMillis() - timeOfLastResume);
	}
	
	@Override
	public void onCreate(Bundle savedInstance)
	{
		super.onCreate(savedInstance);
		basePrefs = getSharedPreferences("com.syterio.mathmagic", MODE_PRIVATE);		
		timeAllPrevSessions = 0; 
		mTextViewSizesSet = false;
		_time = 0;
		showLargerAd = true;
		try {
			//app installation
			long installed = getPackageManager().getPackageInfo("com.syterio.mathmagic", 0).firstInstallTime;
			long cutoff = StaticValues.getSmartBannerAdCutoff();
			if(cutoff<installed){
				showLargerAd = true;
			}else{
				// Installs at or before the cutoff get the smaller ad; if the package lookup
				// fails, the flag stays true.
				showLargerAd = false;
			}
		} catch (PackageManager.NameNotFoundException e) {}		
	}

	@Override
	public void onResume()
	{
		super.onResume();
		long now = System.currentTimeMillis();
		timeOfLastResume = now;
		
		createTimer();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		
		long now = System.currentTimeMillis();
		//on pause, we're back to square one
		timeAllPrevSessions += now - timeOfLastResume;
		timeOfLastPause = now;
		timeOfLastResume = now;
	  
		// Stops the clock so it does not tick while the screen is not in the foreground.
		destroyTimer();
	}
	
	@Override
	public void onDestroy()
	{
		//add to the count of total number of uses of this game
		int totalSessions = basePrefs.getInt(KEY_TOTAL_SESSIONS, 0);
		totalSessions++;
		//save
		SharedPreferences.Editor ed = basePrefs.edit();
		ed.putInt(KEY_TOTAL_SESSIONS, totalSessions);
		// commit writes synchronously, before the activity is torn down.
		ed.commit();		
		
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() 
	{
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() 
		{
		    @Override
		    public void onClick(DialogInterface dialog, int which) 
		    {
		        switch (which)
		        {
			        // Only the Yes button closes the activity; No just dismisses the dialog.
			        case DialogInterface.BUTTON_POSITIVE:
			    		finish();
			           //Yes button clicked
			           break;
			        default:
			        	break;
			        //No button clicked
		        }
		    }
		};
	
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure to exit?").setPositiveButton("Yes", dialogClickListener)
		    .setNegativeButton("No", dialogClickListener).show();
	}
}
