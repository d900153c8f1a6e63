/*
 * Shows the last multiplication round's results from the static fields of
 * MultiplicationGridActivity. It also offers a grid size choice from 5 to 9, which is stored under
 * "multgridsize" on pause. Play again starts a new game activity and closes this screen.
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

public class MultiplicationGridResult extends Activity {
	
	private SingleInputViewHorizontal inputView;
	SharedPreferences prefs;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_mult_result);
        
		prefs = getSharedPreferences("com.syterio.mathmagic", MODE_PRIVATE);
		
		inputView = (SingleInputViewHorizontal)findViewById(R.id.grid_count_input);
		List<String> listValues = new ArrayList<String>();
		// Option positions 0 to 4 stand for sizes 5 to 9; the switch in onResume relies on this
		// order.
		listValues.add("5");listValues.add("6");listValues.add("7");listValues.add("8");listValues.add("9");
		inputView.SetOptions(listValues);
        
		findViewById(R.id.MultiplicationGridResult_PlayAgain).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MultiplicationGridResult.this, MultiplicationGridActivity.class);
				MultiplicationGridResult.this.startActivity(i);
				finish();
			}
		});
    }
	
	@Override
	public void onResume()
	{
		super.onResume();
		int gridsize = prefs.getInt("multgridsize",StaticValues.DefaultGridSize);
		// Highlights the saved size, e.g. 8 clicks column 3. Sizes outside 5 to 9 select the first
		// option.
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
		
		t += "Score: " + Integer.toString(MultiplicationGridActivity.Score) +"\n";
		t += "Questions: " + Integer.toString(MultiplicationGridActivity.nQuestions) +"\n";
		// TimeTaken holds milliseconds; 12045 is shown as "12.045 seconds", and %03d pads the
		// fraction to three digits.
		t += "Time Taken : " + Integer.toString(MultiplicationGridActivity.TimeTaken/1000) + "." + String.format("%03d", MultiplicationGridActivity.TimeTaken % 1000) + " seconds" + "\n";
		t += "\n";
		// Each solved target scores 20 to 100, so these bands grade the average points per
		// question.
		if(MultiplicationGridActivity.PerformanceIndex > 50)
			t += "Excellent One!";
		else if(MultiplicationGridActivity.PerformanceIndex > 40)
			t += "Great Job!";
		else if(MultiplicationGridActivity.PerformanceIndex > 30)
			t += "Good Performance!";
		else
			t += "Nice Job!";
		t+= "\n";
		
		TextView tv = (TextView)findViewById(R.id.MultiplicationGridResult_Text);
		tv.setText(t);
	
	}
	
	@Override
	public void onPause()
	{
		// The selected text is one of the digit strings set in onCreate, so it parses to 5 to 9.
		// commit() writes synchronously before the pause completes.
		int gridNumber =Integer.parseInt( inputView.GetLastSelectedText());
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("multgridsize", gridNumber);
		editor.commit();
		super.onPause();
	}

	
}
