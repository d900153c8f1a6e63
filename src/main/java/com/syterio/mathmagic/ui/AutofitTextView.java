package com.syterio.mathmagic.ui;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text view whose text size follows its own size (less padding), so the text fills the view.
 */
public class AutofitTextView extends TextView {

	public AutofitTextView(Context context) {
		this(context, null);
	}

	public AutofitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Text size at which the view's text, in its typeface, fills fraction of the box: the widest
	 * line within fraction * width, all lines within fraction * height.
	 */
	static float GetFittedTextSize(TextView view, int width, int height, float fraction) {
		// The paint is copied so that measuring at size 100 leaves the view's own paint untouched.
		Paint paint = new Paint(view.getPaint());
		// Width and line spacing scale linearly with text size, so the result is scaled from
		// measurements at 100 px.
		paint.setTextSize(100);
		// Limit -1 keeps trailing empty lines, so "12\n" takes the height of two lines.
		String[] lines = view.getText().toString().split("\n", -1);
		float textWidth = 0;
		for (String line : lines)
			textWidth = Math.max(textWidth, paint.measureText(line));

		// Example: fraction 0.9, height 200, two lines, font spacing 117 at size 100. That gives
		// 100*0.9*200/(2*117) ≈ 76.9 px.
		float size = 100 * fraction * height / (lines.length * paint.getFontSpacing());
		// Empty text has width 0, so only the height limits the size.
		if (textWidth > 0)
			size = Math.min(size, 100 * fraction * width / textWidth);
		return size;
	}

	/**
	 * Fits the text to the view's own size; does nothing before the view is laid out.
	 */
	static void FitText(TextView view, float fraction) {
		int w = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
		int h = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
		// Before layout, or when padding exceeds the size, w or h is 0 or less. Skipping avoids
		// setting a zero or negative text size.
		if (w > 0 && h > 0)
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, GetFittedTextSize(view, w, h, fraction));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		FitText(this, 0.9f);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		FitText(this, 0.9f);
	}
}
