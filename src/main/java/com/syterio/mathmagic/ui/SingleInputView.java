/*
 * Draws a vertical list of text options as a two-column table, with a check-mark column on the
 * left and a text column on the right, and lets a tap select one row. selectedOptions always holds
 * at least one entry, because the constructor and SetOptions add a blank one. A touch down records
 * a row, and an up on the same row calls onRowClick, which updates the flags, sets
 * cacheSizesInvalidated and redraws. onDraw recomputes the text sizes and table width only while
 * that flag is set, then draws the marks, the texts and the grid lines.
 */
package com.syterio.mathmagic.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.syterio.mathmagic.classes.StaticValues;

import java.util.ArrayList;
import java.util.List;

public class SingleInputView extends View {

	private static String DEBUG_TAG = "SingleInputView";

	/**
	 * The check column is this fraction of the text column's width, so 0.5 gives the check column
	 * one third of the table.
	 */
	protected float mColumnWidthRatio = 0.5f;
	protected float mCheckTextSize = 5;
	protected float mUserTextSize = 5;

	protected float mUIWidth = 200;

	/**
	 * A value of -1 means no press is pending.
	 */
	protected int mSelectedRow = -1;

	protected boolean cacheSizesInvalidated = true;

	/**
	 * Static, so every instance shares the font; it is loaded on the first getNormalFont call.
	 */
	protected static Typeface CustomFont;

	protected class SelectedOption {
		String Text;
		boolean IsSelected;

		public SelectedOption(String text) {
			this.Text = text;
			this.IsSelected = false;
		}
	}

	Paint textPaint = new Paint();
	Paint checkBoxPaint = new Paint();

	protected List<SelectedOption> selectedOptions = new ArrayList<SelectedOption>();

	public SingleInputView(Context context) {
		this(context, null);
	}

	public SingleInputView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SingleInputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		SelectedOption option = new SelectedOption("");
		selectedOptions.add(option);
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
	 * A null list is ignored. An empty list yields one blank option, because onDraw divides the
	 * height by the option count. Every new option starts unselected.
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

	protected Typeface getNormalFont() {
		if (CustomFont == null) {
			CustomFont = Typeface.createFromAsset(getResources().getAssets(),
					"fonts/hand_writing.ttf");
		}
		return CustomFont;
	}

	/**
	 * With several options only the tapped row ends up selected; with a single option the tap
	 * toggles it, so it can also be cleared.
	 */
	public void onRowClick(int row) {
		if (row < 0 || row >= selectedOptions.size()
				|| selectedOptions.get(row).Text.trim().length() == 0)
			return;

		int n = selectedOptions.size();

		for (int i = 0; i < n; i++) {
			SelectedOption option = selectedOptions.get(i);

			if (n > 1) {
				option.IsSelected = (i == row);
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

		// Maps touch y to a row by scaling against the height inside the padding. For example, 3
		// rows, y=250, height 300 and no padding gives row 2.
		int row = (int) ((float) (selectedOptions.size() * (y - getPaddingTop()))
				/ (getHeight() - getPaddingTop() - getPaddingBottom()));

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mSelectedRow = row;
			break;

		case MotionEvent.ACTION_UP:
			// An up on a different row clicks nothing, and the next down overwrites the pending
			// row.
			if (mSelectedRow == row && mSelectedRow > -1) {
				onRowClick(mSelectedRow);
				mSelectedRow = -1;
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

		float rowHeight = (float)h/selectedOptions.size();
		
		// Finds one text size that fits every option into 90% of the text column of the full view
		// width; with w = 300 and a ratio of 0.5, each trial is 180 pixels wide. Taking the
		// minimum makes all options share that size.
		if (cacheSizesInvalidated) {
			cacheSizesInvalidated = false;

			mUserTextSize = 10000;
			mUIWidth = 0;

			for (SelectedOption option : selectedOptions) {
				String txt = option.Text;

				AutofitButton tv = new AutofitButton(getContext());

				tv.setText(txt);
				tv.setTypeface(getNormalFont());
				tv.setFractionFill(1.0f);
				tv.resizeText((int)(0.9f * w / (1 + mColumnWidthRatio)), (int) (rowHeight));

				mUserTextSize = Math.min(mUserTextSize, tv.getTextSize());
			}

			textPaint.setTextSize(mUserTextSize);
			textPaint.setTypeface(getNormalFont());

			// The table width follows the widest text: 100 pixels at a ratio of 0.5 gives 150,
			// plus a 20-pixel margin, so 170.
			for (SelectedOption option : selectedOptions) {
				String txt = option.Text;
				mUIWidth = Math.max(textPaint.measureText(txt)
						* (1 + mColumnWidthRatio), mUIWidth);
			}

			mUIWidth += 20;

			// check text
			{
				// The check mark is fitted to the check column, mUIWidth * ratio / (1 + ratio);
				// 170 gives about 56 pixels.
				AutofitButton tv = new AutofitButton(getContext());

				tv.setText("5");
				tv.setFractionFill(0.9f);
				tv.resizeText((int) (mUIWidth * mColumnWidthRatio / (1 + mColumnWidthRatio)),
						(int) (rowHeight));
				
				mCheckTextSize = tv.getTextSize();
			}
			
			checkBoxPaint.setTextSize(mCheckTextSize);
			checkBoxPaint.setTextAlign(Paint.Align.CENTER);
			textPaint.setColor(Color.BLACK);
			checkBoxPaint.setAntiAlias(true);
			checkBoxPaint.setColor(StaticValues.COLOR_DARKGREEN);
		}

		for (int i = 0; i < selectedOptions.size(); i++) {
			if (selectedOptions.get(i).IsSelected) {
				// Centres the mark in the check column, with its baseline at three quarters of the
				// row.
				float x0 = l + 0.5f *mColumnWidthRatio * mUIWidth/(1+mColumnWidthRatio);  
				float y0 = t + (i + 0.75f) * rowHeight;

				String txt = "\u2714";

				canvas.drawText(txt, x0, y0, checkBoxPaint);
			}
		}

		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.BLACK);
		textPaint.setAntiAlias(true);

		for (int i = 0; i < selectedOptions.size(); i++) {
			// Centre of the text column: the check column takes ratio units and the text column
			// one unit, so the middle lies at ratio + 0.5 units.
			float x0 = l + (mColumnWidthRatio + 0.5f) * mUIWidth / (1 + mColumnWidthRatio);
			
			float y0 = t + (i + 0.75f) * rowHeight;

			String txt = selectedOptions.get(i).Text;

			canvas.drawText(txt, x0, y0, textPaint);

		}

		Paint linePaint = new Paint();
		linePaint.setColor(Color.BLACK);
		linePaint.setStrokeWidth(1);

		// Draws the left edge, the right edge at mUIWidth and the column divider, then size + 1
		// horizontal borders.
		canvas.drawLine(l, t, l, t + h, linePaint);
		canvas.drawLine(l + mUIWidth, t, l + mUIWidth, t + h, linePaint);
		canvas.drawLine(l + mColumnWidthRatio * mUIWidth / (1 + mColumnWidthRatio), getPaddingTop(),
				l + mColumnWidthRatio *mUIWidth / (1 + mColumnWidthRatio), getHeight()
						- getPaddingBottom(), linePaint);

		for (int i = 0; i <= selectedOptions.size(); i++) {
			canvas.drawLine(l, t + i * rowHeight, l + mUIWidth, t + i * rowHeight,
					linePaint);
		}

		Log.v(DEBUG_TAG, "mUIWidth is " + mUIWidth);

	}

	/**
	 * Values outside 0 to 2 are ignored; an accepted value forces the sizes to be measured again.
	 */
	public void setColumnWidthRatio(float r) {
		if (r < 0.0f || r > 2.0f)
			return;

		mColumnWidthRatio = r;

		cacheSizesInvalidated = true;
		invalidate();
	}
}
