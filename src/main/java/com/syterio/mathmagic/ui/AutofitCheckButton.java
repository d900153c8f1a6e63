/*
 * Adds a checked flag to AutofitButton, read through isChecked(), and stores getTextSize() in the
 * inherited mTextSize once construction ends; both shorter constructors chain to the
 * three-argument one.
 */
package com.syterio.mathmagic.ui;

import android.content.Context;
import android.util.AttributeSet;

public class AutofitCheckButton extends AutofitButton {

	protected boolean isChecked = false;

	public AutofitCheckButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mTextSize = getTextSize();
	}
	
	public boolean isChecked(){
		return isChecked;
	}
	
	public AutofitCheckButton(Context context) {
		this(context, null);
	}

	public AutofitCheckButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}


}
