/*
 * Lets rows of SingleInputView be toggled independently, so several can be selected at once.
 */
package com.syterio.mathmagic.ui;

import android.content.Context;
import android.util.AttributeSet;

public class MultiInputView extends SingleInputView {

	public MultiInputView(Context context) {
		this(context, null);
	}

	public MultiInputView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MultiInputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onRowClick(int row) {
		// Rows out of range or with blank text are ignored.
		if (row < 0 || row >= selectedOptions.size()
				|| selectedOptions.get(row).Text.trim().length() == 0)
			return;

		for (int i = 0; i < selectedOptions.size(); i++) {

			SelectedOption option = selectedOptions.get(i);

			if (i == row) {
				option.IsSelected = !option.IsSelected;
			}

			selectedOptions.set(i, option);
		}

		cacheSizesInvalidated = true;
		invalidate();
	}

	/**
	 * Marks every option, blank ones included, but leaves cacheSizesInvalidated unchanged.
	 */
	public void SelectAll() {

		for (int i = 0; i < selectedOptions.size(); i++) {

			SelectedOption option = selectedOptions.get(i);

			option.IsSelected = true;

			selectedOptions.set(i, option);
		}

		invalidate();
	}

	/**
	 * Matches case-insensitively and counts selected options only.
	 */
	public boolean isSelected(String value) {
		for (SelectedOption option : selectedOptions) {
			if (option.IsSelected && option.Text.equalsIgnoreCase(value))
				return true;
		}

		return false;
	}

}
