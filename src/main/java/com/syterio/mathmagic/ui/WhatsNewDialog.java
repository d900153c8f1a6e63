/*
 * Shows a plain text message, centred in a scroll view that fills the dialog, so long text can
 * scroll. ShowMessage sets the content but does not call show(), so the caller must show the
 * dialog.
 */
package com.syterio.mathmagic.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

public class WhatsNewDialog extends Dialog {

	private ScrollView mScrollView;

	public WhatsNewDialog(Context context) {
		super(context);
	}

	public WhatsNewDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Each call builds a new scroll view and sets it as the content, replacing any earlier message.
	 */
	public void ShowMessage(String msg) {

		mScrollView = new ScrollView(this.getContext());
		mScrollView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		TextView tv = new TextView(this.getContext());
		tv.setGravity(Gravity.CENTER);
		tv.setText(msg);

		// The width fills the view and the height wraps the text, so the scroll view can scroll
		// once the text is taller than the dialog.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(lp);

		mScrollView.addView(tv);

		setContentView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}
}
