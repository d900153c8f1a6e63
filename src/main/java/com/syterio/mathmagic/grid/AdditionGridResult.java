/*
 * Shows the result of the last addition round from the static fields of AdditionGridActivity. It
 * also lets the player pick a grid size from 5 to 9, which is saved under "addgridsize" when the
 * screen pauses. Play again starts a new game activity and closes this screen.
 */
package com.syterio.mathmagic.grid;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syterio.mathmagic.R;
import com.syterio.mathmagic.classes.StaticValues;
import com.syterio.mathmagic.ui.SingleInputViewHorizontal;

import java.util.ArrayList;
import java.util.List;

public class AdditionGridResult extends Activity {
	
	private SingleInputViewHorizontal inputView;
	SharedPreferences prefs;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_add_result);
        
		prefs = getSharedPreferences("com.syterio.mathmagic", MODE_PRIVATE);
		
		inputView = (SingleInputViewHorizontal)findViewById(R.id.grid_count_input);
		List<String> listValues = new ArrayList<String>();
		// The option order matters: index 0 to 4 matches sizes 5 to 9 in the switch in onResume.
		listValues.add("5");listValues.add("6");listValues.add("7");listValues.add("8");listValues.add("9");
		inputView.SetOptions(listValues);
		
		findViewById(R.id.gridresult_playagain).setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				Intent i = new Intent(AdditionGridResult.this, AdditionGridActivity.class);
				AdditionGridResult.this.startActivity(i);
				finish();
			}
		});
    }
	
	@Override
	public void onResume()
	{
		super.onResume();
		int gridsize = prefs.getInt("addgridsize",StaticValues.DefaultGridSize);
		// Selects the stored size in the picker; for a stored 7 it clicks column 2. Any size
		// outside 5 to 9 falls back to the first option.
		switch(gridsize)
		{
		case 5: inputView.onColumnClick(0); break;
		case 6: inputView.onColumnClick(1); break;
		case 7: inputView.onColumnClick(2); break;
		case 8: inputView.onColumnClick(3); break;
		case 9: inputView.onColumnClick(4); break;
		default: inputView.onColumnClick(0);break;
		}
		
		String t = "";
		
		t += "Score: " + Integer.toString(AdditionGridActivity.Score) +"\n";
		t += "Questions: " + Integer.toString(AdditionGridActivity.nQuestions) +"\n";
		// TimeTaken is in milliseconds; 65432 gives "65.432", and %03d keeps leading zeros, so
		// 5007 gives "5.007".
		t += "Time Taken : " + Integer.toString(AdditionGridActivity.TimeTaken/1000) + "." + String.format("%03d", AdditionGridActivity.TimeTaken % 1000) + " seconds" + "\n";
		t += "\n";
		// Each question scores 20 to 100, so these bands grade the average points per question.
		if(AdditionGridActivity.PerformanceIndex > 50)
			t += "Excellent One!";
		else if(AdditionGridActivity.PerformanceIndex > 40)
			t += "Great Job!";
		else if(AdditionGridActivity.PerformanceIndex > 30)
			t += "Good Performance!";
		else
			t += "Nice Job!";
		t+= "\n";
		
		((TextView)findViewById(R.id.gridresult_text)).setText(t);
	}
	
	@Override
	public void onPause()
	{
		// The picker text is always one of the digit strings set in onCreate, so parsing gives 5
		// to 9. commit() writes synchronously, before the pause finishes.
		int gridNumber =Integer.parseInt( inputView.GetLastSelectedText());
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("addgridsize", gridNumber);
		editor.commit();
		super.onPause();
	}
}
