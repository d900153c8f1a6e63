package com.syterio.mathmagic.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class InvertedButton extends AutofitButton {

	public InvertedButton(Context context) {
		super(context);
	}

	public InvertedButton(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	@Override
	 public void onDraw(Canvas canvas) {
		   canvas.save();

		   // The pivot is the view centre: px is half the width and py half the height.
		   float py=this.getHeight()*0.5f;
		   float px=this.getWidth()*0.5f;
		   canvas.rotate(180f, px, py);

		   // Drawing happens between save and restore, so the 180 degree turn affects only this
		   // view's content.
		   super.onDraw(canvas);
		   canvas.restore();
	 }

}
