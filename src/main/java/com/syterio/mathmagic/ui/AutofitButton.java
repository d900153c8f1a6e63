package com.syterio.mathmagic.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

/**
 * Button whose text size follows its own size (less padding), or a box given to resizeText.
 */
public class AutofitButton extends Button {

	protected float mTextSize;
	/**
	 * This is the share of the box the text may fill. 0.9 leaves a 10% margin.
	 */
	protected float mFractionFill = 0.9f;

	public AutofitButton(Context context) {
		this(context, null);
	}

	public AutofitButton(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.buttonStyle);
	}

	public AutofitButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mTextSize = getTextSize();
	}

	/**
	 * This takes effect at the next size or text change. The current text is not refitted.
	 */
	public void setFractionFill(float fraction) {
		mFractionFill = fraction;
	}

	/**
	 * Sets the text size at which the current text fills the fraction of width x height.
	 */
	public void resizeText(int width, int height) {
		// This fits to the given box, not to the button. A later size or text change refits to the
		// button's own size and replaces this result.
		setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AutofitTextView.GetFittedTextSize(this, width, height, mFractionFill));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		AutofitTextView.FitText(this, mFractionFill);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// While the view has no size yet, for example during construction, FitText leaves the text
		// size unchanged.
		AutofitTextView.FitText(this, mFractionFill);
	}
}
