/*
 * Lets the player pick a level and one or more question groups, then turns those picks into
 * PracticeManager.Level and PracticeManager.QuestionIndex and opens PracticeActivity. The views
 * are bound and filled in show, so the Start handler relies on show having run. Start does nothing
 * while no group is selected.
 */
package com.syterio.mathmagic.practice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syterio.mathmagic.MainActivity;
import com.syterio.mathmagic.R;
import com.syterio.mathmagic.classes.QuestionLevel;
import com.syterio.mathmagic.ui.MultiInputView;
import com.syterio.mathmagic.ui.SingleInputViewHorizontal;

import java.util.ArrayList;
import java.util.List;

public class PracticeSplashDialog extends Dialog {
	private Activity mActivity;
	Button StartButton;

	SingleInputViewHorizontal mQuestionLevel;
	MultiInputView mQuestionType;

	/**
	 * Each label is both shown as an option and used to query its selection, so sharing these
	 * strings keeps the two uses in step.
	 */
	private static String AddSub = "Add & Substract";
	private static String MulDiv = "Multiply & Divide";
	private static String SqSqRoot = "Square & SquareRoot";

	private final View.OnClickListener onClickStartListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Both resets run first, so counters and the type list from any earlier run are
			// cleared before the new picks are added.
			PracticeManager.PracticeGameReset();
			PracticeManager.PracticeSettingsReset();
			// Matching ignores case; if no label matches, Level keeps Easy from
			// PracticeSettingsReset.
			String quesLevel = mQuestionLevel.GetLastSelectedText();
			if (quesLevel.equalsIgnoreCase("easy")) {
				PracticeManager.Level = QuestionLevel.Easy;
			}
			if (quesLevel.equalsIgnoreCase("medium")) {
				PracticeManager.Level = QuestionLevel.Medium;
			}
			if (quesLevel.equalsIgnoreCase("difficult")) {
				PracticeManager.Level = QuestionLevel.Difficult;
			}

			// Each group adds the two indices PracticeActivity maps to its question classes;
			// picking only Multiply & Divide gives [2, 3].
			if (mQuestionType.isSelected(AddSub)) {
				PracticeManager.QuestionIndex.add(0);
				PracticeManager.QuestionIndex.add(1);
			}

			if (mQuestionType.isSelected(MulDiv)) {
				PracticeManager.QuestionIndex.add(2);
				PracticeManager.QuestionIndex.add(3);
			}
			if (mQuestionType.isSelected(SqSqRoot)) {
				PracticeManager.QuestionIndex.add(4);
				PracticeManager.QuestionIndex.add(5);
			}

			if(PracticeManager.QuestionIndex.size() != 0)
			{
				Intent gameIntent = new Intent(mActivity, PracticeActivity.class);
				mActivity.startActivity(gameIntent);
				// Opened from MainActivity, that screen stays below the drill; any other caller,
				// such as the results screen, is closed.
				if (!(mActivity instanceof MainActivity)) {
					mActivity.finish();
				}
				PracticeSplashDialog.this.dismiss();
			}
		}

	};

	public PracticeSplashDialog(Activity activity) {
		super(activity);
		mActivity = activity;
	}

	@Override
	public void show() {
		setCancelable(true);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.practice_splash);
		StartButton = (Button) findViewById(R.id.Practice_Splash_StartButton);
		StartButton.setOnClickListener(onClickStartListener);

		List<String> inputStrings = new ArrayList<String>();
		inputStrings.add("Easy");
		inputStrings.add("Medium");
		inputStrings.add("Difficult");
		mQuestionLevel = (SingleInputViewHorizontal) findViewById(R.id.Practice_Splash_Level);
		mQuestionLevel.SetOptions(inputStrings);
		// Preselects the first option, Easy.
		mQuestionLevel.onColumnClick(0);

		inputStrings.clear();

		inputStrings.add(AddSub);
		inputStrings.add(MulDiv);
		inputStrings.add(SqSqRoot);

		mQuestionType = (MultiInputView) findViewById(R.id.Practice_Splash_QuestionType);
		mQuestionType.SetOptions(inputStrings);
		// All groups start selected, so Start works with no changes.
		mQuestionType.SelectAll();
		super.show();
	}

}
