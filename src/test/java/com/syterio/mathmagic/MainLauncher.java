package com.syterio.mathmagic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: Robolectric hosts the app. Run with mvn -B test -Dtest=MainLauncher; it opens
 * MainActivity, prints its buttons' labels and draws its window to target/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainLauncher
{
	@Test
	public void start() throws Exception
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View root = activity.getWindow().getDecorView();
		// Labels are read from every child of the parent of main_practice. A child there that is
		// not a Button throws ClassCastException.
		ViewGroup menu = (ViewGroup) activity.findViewById(R.id.main_practice).getParent();
		for (int i = 0; i < menu.getChildCount(); i++)
			System.out.println(((Button) menu.getChildAt(i)).getText());

		// The decor view's size comes from the layout done in setup. NATIVE graphics mode makes
		// the drawing produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist.
		try (FileOutputStream out = new FileOutputStream("target/main.png"))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
