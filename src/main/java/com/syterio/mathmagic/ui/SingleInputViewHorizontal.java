/*
 * Lays out the options as columns in a single row. Each column is split by mColumnWidthRatio into
 * a check-mark part and a left-aligned text part. Selection works as in SingleInputView: a touch
 * down records a column, and an up on the same column calls onColumnClick, which sets the flags
 * and redraws. At least one option always exists, and text sizes are measured in onDraw only while
 * cacheSizesInvalidated is set.
 */
package com.syterio.mathmagic.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syterio.mathmagic.classes.StaticValues;

import java.util.ArrayList;
import java.util.List;

public class SingleInputViewHorizontal extends View {

	
	/**
	 * Within each column the check part and the text part stand in the ratio mColumnWidthRatio to
	 * 1.
	 */
	protected float mColumnWidthRatio = 0.5f;
	protected float mCheckTextSize = 5;
	protected float mUserTextSize = 5;


	/**
	 * A value of -1 means no press is pending.
	 */
	protected int mSelectedColumn = -1;

	/**
	 * Starts false, so both text sizes keep their default of 5 until SetOptions or
	 * setColumnWidthRatio sets it.
	 */
	protected boolean cacheSizesInvalidated = false;

	protected static Typeface CustomFont;

	protected class SelectedOption {
		String Text;
		boolean IsSelected;

		public SelectedOption(String text) {
			this.Text = text;
			this.IsSelected = false;
		}
	}

	protected List<SelectedOption> selectedOptions = new ArrayList<SelectedOption>();

	public SingleInputViewHorizontal(Context context) {
		this(context, null);
	}

	public SingleInputViewHorizontal(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SingleInputViewHorizontal(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		SelectedOption option = new SelectedOption("");
		selectedOptions.add(option);
	}

	protected Typeface getNormalFont() {
		if (CustomFont == null) {
			CustomFont = Typeface.createFromAsset(getResources().getAssets(),
					"fonts/hand_writing.ttf");
		}
		return CustomFont;
	}

	/**
	 * Returns the first selected option in list order, or "" when none is selected.
	 */
	public String GetLastSelectedText() {

		if (selectedOptions != null) {
			for (SelectedOption option : selectedOptions) {
				if (option.IsSelected)
					return option.Text;
			}
		}

		return "";
	}

	/**
	 * A null list is ignored. An empty list yields one blank option, so the column width division
	 * always has at least one column. Every new option starts unselected.
	 */
	public void SetOptions(List<String> inputTexts) {
		if (inputTexts == null)
			return;

		if (selectedOptions == null) {
			selectedOptions = new ArrayList<SelectedOption>();
		}

		selectedOptions.clear();

		for (int i = 0; i < inputTexts.size(); i++) {
			SelectedOption option = new SelectedOption(inputTexts.get(i));
			selectedOptions.add(option);
		}

		if (selectedOptions.size() == 0) {
			SelectedOption option = new SelectedOption("");
			selectedOptions.add(option);
		}

		cacheSizesInvalidated = true;
		invalidate();
	}

	/**
	 * Columns out of range or with blank text are ignored. With several options only the tapped
	 * one stays selected; a single option toggles.
	 */
	public void onColumnClick(int column) {
		if (column < 0 || column >= selectedOptions.size()
				|| selectedOptions.get(column).Text.trim().length() == 0)
			return;

		int n = selectedOptions.size();

		for (int i = 0; i < n; i++) {
			SelectedOption option = selectedOptions.get(i);

			if (n > 1) {
				option.IsSelected = (i == column);
			} else {
				option.IsSelected = !option.IsSelected;
			}

			selectedOptions.set(i, option);
		}

		cacheSizesInvalidated = true;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		super.onTouchEvent(event);

		int x = (int) event.getX();
		int y = (int) event.getY();

		// Maps touch x to a column across the width inside the padding, as the columns are drawn.
		int column = (int) ((float) (selectedOptions.size() * (x - getPaddingLeft()))
				/ (getWidth() - getPaddingLeft() - getPaddingRight()));

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mSelectedColumn = column;
			break;

		case MotionEvent.ACTION_UP:
			// An up on another column clicks nothing, and the next down overwrites the pending
			// column.
			if (mSelectedColumn == column && mSelectedColumn > -1) {
				onColumnClick(mSelectedColumn);
				mSelectedColumn = -1;
			}
			break;
		}

		return true;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		final int w = (this.getWidth() - this.getPaddingRight() - this
				.getPaddingLeft());
		final int h = (this.getHeight() - this.getPaddingBottom() - this
				.getPaddingTop());

		final int l = this.getPaddingLeft();
		final int t = this.getPaddingTop();

		// The check mark is fitted to the check part of one column over the full height; with w =
		// 600, 3 options and a ratio of 0.5, that is 600 * 0.5 / 4.5, about 66 pixels.
		if (cacheSizesInvalidated) {
			cacheSizesInvalidated = false;

			{
				AutofitButton tv = new AutofitButton(getContext());

				tv.setText("5");
				tv.setFractionFill(0.9f);
				tv.resizeText((int) (w * mColumnWidthRatio / (selectedOptions.size() * (1+mColumnWidthRatio))),
						h);
				
				mCheckTextSize = tv.getTextSize();
			}

			// Each option is fitted into the text part of one column, 600 / 4.5 = 133 pixels in
			// the same example, and the smallest result becomes the shared size.
			mUserTextSize = 1000;
			for (SelectedOption option : selectedOptions) {
				String txt = option.Text;

				AutofitButton tv = new AutofitButton(getContext());

				tv.setText(txt);
				tv.setTypeface(getNormalFont());
				tv.setFractionFill(0.9f);
				tv.resizeText((int) (w / (selectedOptions.size() * (1+mColumnWidthRatio))),
						h);

				mUserTextSize = Math.min(tv.getTextSize(), mUserTextSize);
			}

		}

		Paint textPaint = new Paint();
		Paint checkBoxPaint = new Paint();

		textPaint.setTextSize(mUserTextSize);
		textPaint.setTypeface(getNormalFont());

		checkBoxPaint.setTextSize(mCheckTextSize);
		checkBoxPaint.setTextAlign(Paint.Align.CENTER);
		checkBoxPaint.setColor(Color.BLACK);
		checkBoxPaint.setAntiAlias(true);
		checkBoxPaint.setColor(StaticValues.COLOR_DARKGREEN);

		// Integer division happens before the conversion to float, so leftover pixels are dropped:
		// 100 / 3 gives 33.
		float columnWidth = w / selectedOptions.size();

		for (int i = 0; i < selectedOptions.size(); i++) {
			if (selectedOptions.get(i).IsSelected) {
				// Centres the mark within the check part, at half of ratio * columnWidth / (1 +
				// ratio).
				float x0 = l + i * columnWidth + 0.5f * mColumnWidthRatio * columnWidth /(1+mColumnWidthRatio); 
						 
				float y0 = t + (0.75f * h);

				String txt = "\u2714";

				canvas.drawText(txt, x0, y0, checkBoxPaint);
			}
		}

		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setColor(Color.BLACK);
		textPaint.setAntiAlias(true);

		for (int i = 0; i < selectedOptions.size(); i++) {
			// Text starts at the boundary between the check part and the text part of its column.
			float x0 = l + (mColumnWidthRatio * columnWidth) /(1+mColumnWidthRatio) + i * columnWidth;
			float y0 = t + (0.75f * h);

			String txt = selectedOptions.get(i).Text;

			canvas.drawText(txt, x0, y0, textPaint);

		}

		Paint linePaint = new Paint();
		linePaint.setColor(Color.BLACK);
		linePaint.setStrokeWidth(1);

		// Draws the top and bottom borders across the full width, then size + 1 vertical lines at
		// the column boundaries.
		canvas.drawLine(l, t, l + w, t, linePaint);
		canvas.drawLine(l, t + h, l + w, t + h, linePaint);
	
		for (int i = 0; i <= selectedOptions.size(); i++) {
			canvas.drawLine(l + i * columnWidth, t, l + i * columnWidth, t + h,
					linePaint);
		}

	}

	/**
	 * Accepts only 0.1 to 2.0, and an accepted value forces the sizes to be measured again.
	 */
	public void setColumnWidthRatio(float r) {
		if (r < 0.1f || r > 2.0f)
			return;

		mColumnWidthRatio = r;

		cacheSizesInvalidated = true;
		invalidate();
	}
}
