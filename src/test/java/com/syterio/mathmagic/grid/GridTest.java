/*
 * Drives the addition and multiplication grid games by tapping tiles. The find solver picks
 * visible tiles whose sum or product equals the current target, and clearBoard keeps answering
 * until the activity finishes. The tests then read the result activity's text and use Play Again
 * with a new grid size. Two further tests set tile values by hand to check three things: toggling
 * a selection, dropping a selection that passes the target, and points falling with answer time.
 * Score and nQuestions are static fields on the game classes, so values carry across activities.
 */
package com.syterio.mathmagic.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.syterio.mathmagic.MainActivity;
import com.syterio.mathmagic.R;
import com.syterio.mathmagic.ViewTaps;
import com.syterio.mathmagic.classes.StaticValues;
import com.syterio.mathmagic.classes.TabGameNumber;
import com.syterio.mathmagic.ui.GridGameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.IntSupplier;

@RunWith(RobolectricTestRunner.class)
public class GridTest
{
	/**
	 * Paired with POINTS by index. An answer given DELAYS[k] ms after the target appears must
	 * score POINTS[k]: 0 s gives 100 and 10 s gives 20.
	 */
	private static final int[] DELAYS = { 0, 3000, 5000, 8000, 10000 };
	private static final int[] POINTS = { 100, 80, 60, 40, 20 };

	/** Depth-first search for visible tiles, largest first, whose sum or product is the target. */
	private static boolean find(GridGameView grid, List<int[]> cells, int from, int target, boolean product, Deque<int[]> picked)
	{
		// Success needs at least one tile picked and the remaining target reduced to 0 for a sum
		// or 1 for a product.
		if (!picked.isEmpty() && target == (product ? 1 : 0))
			return true;
		// Starting each level at k + 1 uses each tile at most once and tries combinations rather
		// than orderings.
		for (int k = from; k < cells.size(); k++)
		{
			int v = grid.Numbers[cells.get(k)[0]][cells.get(k)[1]].Number;
			// Sums skip tiles larger than what is left, and products skip tiles that do not divide
			// it. For example, target 12 with tiles 9, 5 and 3 takes 9, leaving 3; it skips 5 and
			// takes 3, leaving 0.
			if (product ? target % v != 0 : v > target)
				continue;
			picked.push(cells.get(k));
			if (find(grid, cells, k + 1, product ? target / v : target - v, product, picked))
				return true;
			// Backtrack: drop this tile and try the next one at the same depth.
			picked.pop();
		}
		return false;
	}

	/** Answers targets until the game finishes; returns the number of targets answered. */
	private static int clearBoard(Activity game, GridGameView grid, IntSupplier target, boolean product)
	{
		int answered = 0;
		while (!game.isFinishing())
		{
			List<int[]> cells = new ArrayList<int[]>();
			for (int i = 0; i < grid.GridSize; i++)
				for (int j = 0; j < grid.GridSize; j++)
					if (grid.Numbers[i][j].isVisible)
						cells.add(new int[] { i, j });
			// Sorting largest first lets large tiles reduce the target early.
			cells.sort((a, b) -> grid.Numbers[b[0]][b[1]].Number - grid.Numbers[a[0]][a[1]].Number);
			Deque<int[]> picked = new ArrayDeque<int[]>();
			// Every target shown must be reachable from the visible tiles; otherwise the test
			// fails here.
			assertTrue(find(grid, cells, 0, target.getAsInt(), product, picked));
			// ArrayDeque.push adds at the head, so iteration taps the tiles in reverse order of
			// picking.
			for (int[] cell : picked)
				tap(grid, cell[0], cell[1]);
			answered++;
		}
		return answered;
	}

	private static void tap(GridGameView grid, int i, int j)
	{
		// The first index is the column and the second is the row of the tapped cell.
		ViewTaps.tapCell(grid, i, grid.GridSize, j, grid.GridSize);
	}

	private static String resultText(Activity result, int id)
	{
		return ((TextView) result.findViewById(id)).getText().toString();
	}

	@Test
	public void additionGridClearedOpensResultAndPickedSizeIsPlayedNext()
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_addition_grid).performClick();
		AdditionGridActivity game = Robolectric.buildActivity(AdditionGridActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		GridGameView grid = (GridGameView) game.findViewById(R.id.AdditionGrid_GridView);
		assertEquals(StaticValues.DefaultGridSize, grid.GridSize);

		int answered = clearBoard(game, grid, () -> game.mNextNumber, false);
		// Every target counts as a question, and each immediate answer earns the full 100 points.
		assertEquals(answered, AdditionGridActivity.nQuestions);
		assertEquals(100 * answered, AdditionGridActivity.Score);

		ActivityController<AdditionGridResult> result = Robolectric.buildActivity(AdditionGridResult.class,
				shadowOf(game).getNextStartedActivity()).setup();
		String text = resultText(result.get(), R.id.gridresult_text);
		assertTrue(text, text.startsWith("Score: " + (100 * answered) + "\nQuestions: " + answered + "\n"));
		assertTrue(text, text.contains("Excellent One!"));

		// Column 0 of 5 picks a grid size of 5, which the next game must use.
		ViewTaps.tapCell(result.get().findViewById(R.id.grid_count_input), 0, 5, 0, 1);
		result.get().findViewById(R.id.gridresult_playagain).performClick();
		result.pause();
		AdditionGridActivity next = Robolectric.buildActivity(AdditionGridActivity.class,
				shadowOf(result.get()).getNextStartedActivity()).setup().get();
		assertEquals(5, ((GridGameView) next.findViewById(R.id.AdditionGrid_GridView)).GridSize);
	}

	@Test
	public void multiplicationGridClearedOpensResultAndPickedSizeIsPlayedNext()
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_mult_grid).performClick();
		MultiplicationGridActivity game = Robolectric.buildActivity(MultiplicationGridActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		GridGameView grid = (GridGameView) game.findViewById(R.id.multiplication_gridview);

		int answered = clearBoard(game, grid, () -> game.mNextNumber, true);
		assertEquals(answered, MultiplicationGridActivity.nQuestions);

		ActivityController<MultiplicationGridResult> result = Robolectric.buildActivity(MultiplicationGridResult.class,
				shadowOf(game).getNextStartedActivity()).setup();
		String text = resultText(result.get(), R.id.MultiplicationGridResult_Text);
		assertTrue(text, text.startsWith("Score: " + (100 * answered) + "\nQuestions: " + answered + "\n"));
		assertTrue(text, text.contains("Excellent One!"));

		// Column 4 of 5 picks size 9, as the GridSize assert below confirms.
		ViewTaps.tapCell(result.get().findViewById(R.id.grid_count_input), 4, 5, 0, 1);
		result.get().findViewById(R.id.MultiplicationGridResult_PlayAgain).performClick();
		result.pause();
		MultiplicationGridActivity next = Robolectric.buildActivity(MultiplicationGridActivity.class,
				shadowOf(result.get()).getNextStartedActivity()).setup().get();
		assertEquals(9, ((GridGameView) next.findViewById(R.id.multiplication_gridview)).GridSize);
	}

	@Test
	public void additionTapTogglesPassingTheTargetDropsAndPointsFallWithTime()
	{
		AdditionGridActivity game = Robolectric.buildActivity(AdditionGridActivity.class).setup().get();
		GridGameView grid = (GridGameView) game.findViewById(R.id.AdditionGrid_GridView);
		TabGameNumber first = grid.Numbers[0][0];
		TabGameNumber second = grid.Numbers[1][0];
		// Both tiles are 9 and the target is 11. A single tap selects, a second tap on the same
		// tile deselects, and 9 + 9 = 18 passes 11.
		first.Number = 9;
		second.Number = 9;
		game.mNextNumber = 11;

		tap(grid, 0, 0);
		assertEquals(StaticValues.GRIDCOLOR_USER_SELECTED, first.Color);
		tap(grid, 0, 0);
		assertEquals(StaticValues.GRIDCOLOR_DEFAULT, first.Color);
		assertTrue(game.mSelectedTabNumbers.isEmpty());

		tap(grid, 0, 0);
		tap(grid, 1, 0);
		// Passing the target clears the selection and restores both colours, but keeps the tiles
		// on the board.
		assertTrue(game.mSelectedTabNumbers.isEmpty());
		assertEquals(StaticValues.GRIDCOLOR_DEFAULT, first.Color);
		assertEquals(StaticValues.GRIDCOLOR_DEFAULT, second.Color);
		assertTrue(first.isVisible && second.isVisible);

		for (int k = 0; k < DELAYS.length; k++)
		{
			TabGameNumber tile = grid.Numbers[k][1];
			game.mNextNumber = tile.Number;
			// Back-dating uTime makes the answer look DELAYS[k] ms late. The target equals the
			// tile's own value, so one tap answers it.
			game.uTime = System.currentTimeMillis() - DELAYS[k];
			int before = AdditionGridActivity.Score;
			tap(grid, k, 1);
			assertEquals(POINTS[k], AdditionGridActivity.Score - before);
			assertFalse(tile.isVisible);
		}
	}

	@Test
	public void multiplicationPassingTheTargetDropsAndPointsFallWithTime()
	{
		MultiplicationGridActivity game = Robolectric.buildActivity(MultiplicationGridActivity.class).setup().get();
		GridGameView grid = (GridGameView) game.findViewById(R.id.multiplication_gridview);
		grid.Numbers[0][0].Number = 5;
		grid.Numbers[1][0].Number = 5;
		// 5 * 5 = 25 passes 20, so the selection drops as it does for addition.
		game.mNextNumber = 20;

		tap(grid, 0, 0);
		tap(grid, 1, 0);
		assertTrue(game.mSelectedTabNumbers.isEmpty());
		assertEquals(StaticValues.GRIDCOLOR_DEFAULT, grid.Numbers[0][0].Color);

		for (int k = 0; k < DELAYS.length; k++)
		{
			TabGameNumber tile = grid.Numbers[k][1];
			game.mNextNumber = tile.Number;
			game.uTime = System.currentTimeMillis() - DELAYS[k];
			int before = MultiplicationGridActivity.Score;
			tap(grid, k, 1);
			assertEquals(POINTS[k], MultiplicationGridActivity.Score - before);
			assertFalse(tile.isVisible);
		}

		// A late answer leaves two tiles: their target is timed from when it is shown
		for (int i = 0; i < grid.GridSize; i++)
			for (int j = 0; j < grid.GridSize; j++)
				grid.Numbers[i][j].isVisible = j == 2 && i < 3;
		game.mNextNumber = grid.Numbers[0][2].Number;
		game.uTime = System.currentTimeMillis() - DELAYS[4];
		tap(grid, 0, 2);
		// Score is read only after the late answer, so the 100 shows the next target's timer was
		// restarted rather than measured from the back-dated uTime.
		int before = MultiplicationGridActivity.Score;
		tap(grid, 1, 2);
		tap(grid, 2, 2);
		assertEquals(100, MultiplicationGridActivity.Score - before);
		assertTrue(game.isFinishing());
	}
}
