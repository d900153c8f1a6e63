/*
 * Options screen where the player picks the addition and multiplication grid sizes (5 to 9) and
 * the reaction game's winning score (5, 10, 15 or 30). Each selector's click listener maps the
 * selected text to an int and stages it in a single shared preferences editor. The staged values
 * are written only when the Exit button commits the editor. On open, the stored values are mapped
 * back to column indexes to preselect each selector.
 */
package com.syterio.mathmagic;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.syterio.mathmagic.classes.StaticValues;
import com.syterio.mathmagic.ui.SingleInputViewHorizontal;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends Activity 
{
	SingleInputViewHorizontal mAdditionGrid;
	SingleInputViewHorizontal mMultGrid;
	SingleInputViewHorizontal mReaction;
	/**
	 * One editor shared by all listeners, so choices accumulate until Exit commits them.
	 */
	SharedPreferences.Editor editor;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.options);
		//Item text
		List<String> inputText = new ArrayList<String>();
		SharedPreferences prefs = getSharedPreferences("com.syterio.mathmagic", MODE_PRIVATE);
		editor = prefs.edit();

		inputText.add("5");
		inputText.add("6");
		inputText.add("7");
		inputText.add("8");
		inputText.add("9");
		
		//EXIT//
		findViewById(R.id.Options_Exit).setOnClickListener(
				new View.OnClickListener()
				{
					public void onClick(View v)
					{
						// Commits every staged choice at once before closing.
						editor.commit();
						finish();
					};
				});
		
		//ADDITION GRID//
		mAdditionGrid = (SingleInputViewHorizontal) findViewById(R.id.Options_AdditionGrid);
		mAdditionGrid.SetOptions(inputText);
		mAdditionGrid.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String nQuesText = mAdditionGrid.GetLastSelectedText();
				// The text is compared with each label; for example, "7" stores 7. Text matching
				// no label stages nothing.
				if(nQuesText.equals("5")) editor.putInt("addgridsize", 5);
				if(nQuesText.equals("6")) editor.putInt("addgridsize", 6);
				if(nQuesText.equals("7")) editor.putInt("addgridsize", 7);
				if(nQuesText.equals("8")) editor.putInt("addgridsize", 8);
				if(nQuesText.equals("9")) editor.putInt("addgridsize", 9);				
			}
		});

		//MULTIPLICATION GRID//
		mMultGrid = (SingleInputViewHorizontal) findViewById(R.id.Options_MultGrid);
		mMultGrid.SetOptions(inputText);
		mMultGrid.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String nQuesText = mMultGrid.GetLastSelectedText();
				if(nQuesText.equals("5")) editor.putInt("multgridsize", 5);
				if(nQuesText.equals("6")) editor.putInt("multgridsize", 6);
				if(nQuesText.equals("7")) editor.putInt("multgridsize", 7);
				if(nQuesText.equals("8")) editor.putInt("multgridsize", 8);
				if(nQuesText.equals("9")) editor.putInt("multgridsize", 9);
				
			}
		});

		// The same list is cleared and refilled with the reaction score choices.
		inputText.clear();
		inputText.add("5");
		inputText.add("10");
		inputText.add("15");
		inputText.add("30");
		mReaction = (SingleInputViewHorizontal) findViewById(R.id.Options_ReactionNOQ);
		mReaction.SetOptions(inputText);
		mReaction.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String nQuesText = mReaction.GetLastSelectedText();
				if(nQuesText.equals("5")) editor.putInt("reactionnoq", 5);
				if(nQuesText.equals("10")) editor.putInt("reactionnoq", 10);
				if(nQuesText.equals("15")) editor.putInt("reactionnoq", 15);
				if(nQuesText.equals("30")) editor.putInt("reactionnoq", 30);
				
			}
		});

		//PRESELECT//
		int nMult = prefs.getInt("multgridsize", StaticValues.DefaultGridSize);
		switch(nMult)
		{
			case 5: mMultGrid.onColumnClick(0);break;
			case 6: mMultGrid.onColumnClick(1);break;
			case 7: mMultGrid.onColumnClick(2);break;
			case 8: mMultGrid.onColumnClick(3);break;
			case 9: mMultGrid.onColumnClick(4);break;
		}
		int nAdd = prefs.getInt("addgridsize", StaticValues.DefaultGridSize);
		switch(nAdd)
		{
			case 5: mAdditionGrid.onColumnClick(0);break;
			case 6: mAdditionGrid.onColumnClick(1);break;
			case 7: mAdditionGrid.onColumnClick(2);break;
			case 8: mAdditionGrid.onColumnClick(3);break;
			case 9: mAdditionGrid.onColumnClick(4);break;
		}
		// Uses the same default of 10 as ReactionGameActivity, so the shown choice matches the
		// score the game uses.
		int nReaction = prefs.getInt("reactionnoq", 10);
		switch(nReaction)
		{
			case 5: mReaction.onColumnClick(0);break;
			case 10: mReaction.onColumnClick(1);break;
			case 15: mReaction.onColumnClick(2);break;
			case 30: mReaction.onColumnClick(3);break;
		}
	}
}
