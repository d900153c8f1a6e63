/*
 * Main menu screen. onCreate inflates the layout, hooks all seven menu buttons to one shared click
 * listener and, on a first run, shows a greeting dialog. The listener switches on the clicked
 * view's id: three entries show splash dialogs owned by this activity, and four start activities
 * by explicit intent. The greeting depends on a session count kept in the app's private
 * preferences under MMGameActivity.KEY_TOTAL_SESSIONS. While that count reads 0, the dialog
 * appears each time the activity is created.
 */
package com.syterio.mathmagic;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.syterio.mathmagic.game.GameSplashDialog;
import com.syterio.mathmagic.grid.AdditionGridActivity;
import com.syterio.mathmagic.grid.MultiplicationGridActivity;
import com.syterio.mathmagic.guess.GuessOpSplashDialog;
import com.syterio.mathmagic.practice.PracticeSplashDialog;
import com.syterio.mathmagic.ui.WhatsNewDialog;

/**
 * Main menu: opens every game and Settings.
 */
public class MainActivity extends Activity
{
	/**
	 * A single listener instance serves every button. An id that no case matches falls through the
	 * switch and does nothing.
	 */
	private final View.OnClickListener OnClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.main_practice: new PracticeSplashDialog(MainActivity.this).show();
									break;
			case R.id.main_game: new GameSplashDialog(MainActivity.this).show();
									break;
			case R.id.main_guess_op: new GuessOpSplashDialog(MainActivity.this).show();
									break;
			case R.id.main_addition_grid: startActivity(new Intent(MainActivity.this, AdditionGridActivity.class));
									break;
			case R.id.main_mult_grid: startActivity(new Intent(MainActivity.this, MultiplicationGridActivity.class));
									break;
			case R.id.main_reaction: startActivity(new Intent(MainActivity.this, ReactionGameActivity.class));
									break;
			case R.id.main_settings: startActivity(new Intent(MainActivity.this, SettingsActivity.class));
									break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content; Android throws if
		// this call comes after it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		// Each id must exist in R.layout.main. Otherwise findViewById returns null and the
		// setOnClickListener call throws.
		findViewById(R.id.main_practice).setOnClickListener(OnClickListener);
		findViewById(R.id.main_game).setOnClickListener(OnClickListener);
		findViewById(R.id.main_guess_op).setOnClickListener(OnClickListener);
		findViewById(R.id.main_addition_grid).setOnClickListener(OnClickListener);
		findViewById(R.id.main_mult_grid).setOnClickListener(OnClickListener);
		findViewById(R.id.main_reaction).setOnClickListener(OnClickListener);
		findViewById(R.id.main_settings).setOnClickListener(OnClickListener);

		// Until a game session has been counted, greet the player.
		SharedPreferences prefs = getSharedPreferences("com.syterio.mathmagic", MODE_PRIVATE);
		// A missing key reads as the default 0, so a fresh install counts as having no sessions.
		// The message text is set with ShowMessage before show() is called.
		if (prefs.getInt(MMGameActivity.KEY_TOTAL_SESSIONS, 0) == 0)
		{
			WhatsNewDialog dialog = new WhatsNewDialog(this);
			dialog.ShowMessage(getString(R.string.whats_new));
			dialog.show();
		}
	}
}
