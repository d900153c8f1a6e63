/*
 * Draws a square grid of TabGameNumber cells, each as a rounded rectangle in the cell's Color with
 * its Number centred in a handwriting font. A tap on a cell goes to an IGridGameListener. Load
 * builds the GridSize by GridSize array from the static NGrids, so NGrids must be set before the
 * view is constructed. The text size is worked out on the first draw from a trial AutofitButton
 * sized to one cell.
 */
package com.syterio.mathmagic.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.syterio.mathmagic.classes.IGridGameListener;
import com.syterio.mathmagic.classes.TabGameNumber;

public class GridGameView extends View {

	private IGridGameListener mListener;

	TabGameNumber buttonDown;
	TabGameNumber buttonUp;
	TabGameNumber buttonMove;

	/**
	 * Load, which every constructor runs, replaces this with NGrids, so the initial 7 never
	 * reaches drawing or touch handling.
	 */
	public int GridSize = 7;
	/**
	 * A negative value means not yet measured, and onDraw calls SetTextSize while it stays
	 * negative.
	 */
	private float textSize = -1;
	/**
	 * Static, so every instance shares it; only Load reads it, so a change affects only views
	 * loaded afterwards.
	 */
	public static int NGrids = 9;

	public TabGameNumber[][] Numbers;

	private Typeface mTypeface;

	public GridGameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Load();
	}

	public void Load() {
		mTypeface = Typeface.createFromAsset(getContext().getAssets(),
				"fonts/hand_writing.ttf");

		GridSize = NGrids;

		Numbers = new TabGameNumber[GridSize][GridSize];

		for (int i = 0; i < GridSize; i++) {
			for (int j = 0; j < GridSize; j++) {
				Numbers[i][j] = new TabGameNumber();
			}
		}

	}

	public GridGameView(Context context) {
		this(context, null);
	}

	public GridGameView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Fits a single digit into one cell; a 630-pixel-wide view with 9 cells gives a 70-pixel cell.
	 * Only the right and bottom padding are subtracted here.
	 */
	private void SetTextSize() {

		AutofitButton tv = new AutofitButton(getContext());

		int w = getWidth() - getPaddingRight();
		int h = getHeight() - getPaddingBottom();

		tv.setText("5");
		tv.setTypeface(mTypeface);
		tv.resizeText(w / GridSize, h / GridSize);

		textSize = tv.getTextSize();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int touchX = (int) event.getX();
		int touchY = (int) event.getY();

		// Scales against the full view size without padding: with width 630 and 9 cells, x = 100
		// gives 900 / 630 = 1.43, so column 1.
		int gridX = (int) (1.0f * touchX * GridSize / getWidth());
		int gridY = (int) (1.0f * touchY * GridSize / getHeight());

		// Touches beyond the grid are consumed and leave the pending press unchanged.
		if (gridX <= -1 || gridX >= GridSize || gridY <= -1
				|| gridY >= GridSize) {
			return true;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			buttonDown = Numbers[gridX][gridY];
			break;

		case MotionEvent.ACTION_UP:
			buttonUp = Numbers[gridX][gridY];
			// A click needs the down and the up on the same cell object; buttonDown is null when
			// the press began outside the grid.
			if (buttonDown != null && buttonUp != null && buttonDown == buttonUp) {
				if (mListener != null) {
					mListener.OnClick(Numbers[gridX][gridY]);
				}
				Log.d("1234",
						"clicked number: "
								+ Integer.toString(Numbers[gridX][gridY].Number));

			}

			// Cleared after every up so a later up cannot match an old press.
			buttonDown = null;
			buttonUp = null;
			buttonMove = null;

			break;

		}

		return true;

	};

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		final int w = (this.getWidth() - this.getPaddingRight() - this
				.getPaddingLeft());
		final int h = (this.getHeight() - this.getPaddingBottom() - this
				.getPaddingTop());

		final int l = this.getPaddingLeft();
		final int t = this.getPaddingTop();

		Paint textPaint = new Paint();
		Paint recPaint = new Paint();

		textPaint.setTypeface(mTypeface);

		// Done here because the view size is known only after layout.
		if (textSize < 0) {
			SetTextSize();
		}

		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.BLACK);
		textPaint.setAntiAlias(true);

		float wGrid = (1.0f * w) / GridSize;
		float hGrid = (1.0f * h) / GridSize;

		for (int i = 0; i < GridSize; i++) {
			for (int j = 0; j < GridSize; j++) {
				// Each rectangle spans 5% to 100% of its cell on both axes, which leaves a gap at
				// the top and left; with wGrid = 100 and i = 2, x runs from 205 to 300. The corner
				// radius is one twentieth of a cell width.
				float x0 = l + i * wGrid + 0.05f * wGrid;
				float y0 = t + j * hGrid + 0.05f * hGrid;
				float x1 = (float) w / GridSize + x0 - 0.05f * wGrid;
				float y1 = (float) h / GridSize + y0 - 0.05f * hGrid;

				recPaint.setColor(Numbers[i][j].Color);
				canvas.drawRoundRect(new RectF(x0, y0, x1, y1),
						(float) w / (GridSize * 20),
						(float) w / (GridSize * 20), recPaint);
			}
		}

		for (int i = 0; i < GridSize; i++) {
			for (int j = 0; j < GridSize; j++) {
				// Centred horizontally, with the baseline at three quarters of the cell height.
				float x0 = l + (i + 0.5f) * w / GridSize;
				float y0 = t + (j + 0.75f) * h / GridSize;

				int number = Numbers[i][j].Number;
				String txt = "";
				// Numbers below zero draw as an empty cell.
				if (number > -1)
					txt = Integer.toString(number);

				canvas.drawText(txt, x0, y0, textPaint);

			}
		}

	}

	public void setCustomListener(IGridGameListener listener) {
		mListener = listener;
	}

}
