package com.syterio.mathmagic.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class InvertedTextView extends AutofitTextView {

	public InvertedTextView(Context context) {
		super(context);
	}

	public InvertedTextView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	@Override
	 public void onDraw(Canvas canvas) {
		   canvas.save();

		   // Rotates about the view centre; px is half the width and py is half the height, which
		   // gives the (x, y) pivot.
		   float py=this.getHeight()*0.5f;
		   float px=this.getWidth()*0.5f;
		   canvas.rotate(180f, px, py);

		   // The canvas is restored after drawing so the rotation does not leak into sibling
		   // views.
		   super.onDraw(canvas);
		   canvas.restore();
	 }

}
