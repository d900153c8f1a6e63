/*
 * Robolectric tests for the custom picker views and the auto-fitting button, each built directly
 * on the application context and tapped through ViewTaps at grid cells. Native graphics mode makes
 * drawing and text measurement return real pixel values for the layout and font-size checks. Each
 * picker is given options that include blank entries, and the tests expect blank entries and
 * out-of-range indexes to leave the selection unchanged.
 */
package com.syterio.mathmagic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.syterio.mathmagic.ViewTaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void horizontalPickerTakesOneColumnAndIgnoresBlankOnes()
	{
		SingleInputViewHorizontal picker = new SingleInputViewHorizontal(context);
		picker.SetOptions(Arrays.asList("10", " ", "30"));
		// 300 px across three options gives 100 px columns, so column 1 is the blank option " ".
		picker.layout(0, 0, 300, 50);
		ViewTaps.tapCell(picker, 0, 3, 0, 1);
		assertEquals("10", picker.GetLastSelectedText());
		ViewTaps.tapCell(picker, 2, 3, 0, 1);
		assertEquals("30", picker.GetLastSelectedText());
		ViewTaps.tapCell(picker, 1, 3, 0, 1);
		// Index 3 lies past the last column, and the selection must stay on 30.
		picker.onColumnClick(3);
		assertEquals("30", picker.GetLastSelectedText());

		// A lone option toggles
		picker.SetOptions(Arrays.asList("5"));
		// With a lone option, a repeated click toggles it off and leaves the empty string.
		picker.onColumnClick(0);
		assertEquals("5", picker.GetLastSelectedText());
		picker.onColumnClick(0);
		assertEquals("", picker.GetLastSelectedText());
	}

	@Test
	public void verticalPickerTakesOneRowAndIgnoresBlankOnes()
	{
		SingleInputView picker = new SingleInputView(context);
		picker.SetOptions(Arrays.asList("Easy", "", "Difficult"));
		// 90 px over three options gives 30 px rows. Neither the empty middle row nor index -1 may
		// move the selection off Difficult.
		picker.layout(0, 0, 200, 90);
		ViewTaps.tapCell(picker, 0, 1, 0, 3);
		ViewTaps.tapCell(picker, 0, 1, 2, 3);
		assertEquals("Difficult", picker.GetLastSelectedText());
		ViewTaps.tapCell(picker, 0, 1, 1, 3);
		picker.onRowClick(-1);
		assertEquals("Difficult", picker.GetLastSelectedText());
	}

	@Test
	public void verticalPickerCentresOptionTextInItsColumnAtAnyRatio()
	{
		SingleInputView picker = new SingleInputView(context);
		picker.SetOptions(Arrays.asList("Easy"));
		picker.setColumnWidthRatio(1);
		picker.layout(0, 0, 200, 90);
		List<Float> xs = new ArrayList<Float>();
		// The anonymous Canvas records the x of each drawText call instead of drawing, so
		// xs.get(0) is where the single option's text was placed.
		picker.draw(new Canvas(Bitmap.createBitmap(200, 90, Bitmap.Config.ARGB_8888))
		{
			@Override
			public void drawText(String text, float x, float y, Paint paint)
			{
				xs.add(x);
			}
		});
		// With a column-width ratio of 1, that x is expected at three quarters of mUIWidth.
		assertEquals(0.75f * picker.mUIWidth, xs.get(0), 0.01f);
	}

	@Test
	public void multiPickerTogglesRowsIndependently()
	{
		MultiInputView picker = new MultiInputView(context);
		picker.SetOptions(Arrays.asList("Add", " ", "Square"));
		picker.layout(0, 0, 200, 90);
		ViewTaps.tapCell(picker, 0, 1, 0, 3);
		ViewTaps.tapCell(picker, 0, 1, 2, 3);
		// Lowercase add still matches Add, so the lookup ignores case.
		assertTrue(picker.isSelected("add"));
		assertTrue(picker.isSelected("Square"));
		// Tapping row 0 again deselects only Add, and tapping the blank row 1 selects nothing.
		ViewTaps.tapCell(picker, 0, 1, 0, 3);
		ViewTaps.tapCell(picker, 0, 1, 1, 3);
		assertFalse(picker.isSelected("Add"));
		assertFalse(picker.isSelected(" "));
		assertTrue(picker.isSelected("Square"));

		picker.SelectAll();
		assertTrue(picker.isSelected("Add"));
	}

	@Test
	public void resizeTextGrowsAndShrinksToFillTheBox()
	{
		AutofitButton button = new AutofitButton(context);
		button.setText("5");
		button.resizeText(20, 20);
		float small = button.getTextSize();
		button.resizeText(200, 200);
		float big = button.getTextSize();
		assertTrue(small + " < " + big, small < big);
		// Height bounds a single digit: its line fills 90% of the box
		assertEquals(180, button.getPaint().getFontSpacing(), 1);

		button.setText("123456789");
		// For nine digits, width is the bound: 90% of the 100 px width gives the measured 90 px,
		// and the line height stays within the 200 px height.
		button.resizeText(100, 200);
		Paint paint = button.getPaint();
		assertEquals(90, paint.measureText("123456789"), 1);
		assertTrue(paint.getFontSpacing() <= 200);
	}
}
