/*
 * Samples 200 questions of each type at each level. It reads the operands back from toString,
 * checks the answer against plain arithmetic and checks operand ranges. It also verifies the
 * guess-the-operator text, that the four options are distinct and include the answer, and which
 * operators IsAlsoCorrect accepts. A last test checks that getSingleCharFontSize clamps its input.
 */
package com.syterio.mathmagic.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest
{
	// Operand ranges per level (Easy, Medium, Difficult)
	private static final int[][] PLUS_MINUS = { { 1, 11 }, { 7, 20 }, { 10, 50 } };
	/**
	 * Ranges are inclusive; row index is the level's ordinal.
	 */
	private static final int[][] MULTIPLY_SQUARE = { { 1, 8 }, { 8, 20 }, { 12, 30 } };
	private static final int[][] DIVIDE_SQRT = { { 1, 10 }, { 8, 20 }, { 12, 30 } };
	private static final int SAMPLES = 200;

	/** Four distinct options, one of them the answer, and only the answer is correct. */
	private static void assertOptions(BaseQuestion q)
	{
		// The HashSet drops duplicates, so a size of 4 proves all four options differ.
		Set<Integer> options = new HashSet<Integer>(Arrays.asList(q.OptionA(), q.OptionB(), q.OptionC(), q.OptionD()));
		assertEquals(q.toString(), 4, options.size());
		assertTrue(q.toString(), options.contains(q.Answer()));
		for (int option : options)
			assertEquals(option == q.Answer(), q.IsCorrect(option));
	}

	private static void assertInRange(QuestionLevel level, int[][] ranges, int... values)
	{
		for (int v : values)
			assertTrue(level + ": " + v, v >= ranges[level.ordinal()][0] && v <= ranges[level.ordinal()][1]);
	}

	/**
	 * Reads "a  op  b" and checks the guess text, the options and IsAlsoCorrect for every operator
	 * against plain arithmetic; returns {a, b, answer}.
	 */
	private static int[] assertBinary(BaseQuestion q, String symbol)
	{
		// Pattern.quote makes the split match the symbol literally, even if it holds regex
		// metacharacters. The two spaces on each side are part of the expected format.
		String[] operands = q.toString().split(Pattern.quote("  " + symbol + "  "));
		int a = Integer.parseInt(operands[0]);
		int b = Integer.parseInt(operands[1]);
		int r = q.Answer();
		assertEquals(a + " __ " + b + "  =  " + r, q.toStringGuessOp());
		assertOptions(q);
		assertEquals(a + b == r, q.IsAlsoCorrect(Operator.Plus));
		assertEquals(a - b == r, q.IsAlsoCorrect(Operator.Minus));
		// Divide is checked by multiplying back, which avoids integer truncation. For example,
		// with a = 7, b = 2 and r = 3, 7 / 2 would give 3 and match, but 3 * 2 = 6 does not equal
		// 7.
		assertEquals(a == r * b, q.IsAlsoCorrect(Operator.Divide));
		assertEquals(a * b == r, q.IsAlsoCorrect(Operator.Multiply));
		assertFalse(q.IsAlsoCorrect(Operator.Sqrt));
		assertFalse(q.IsAlsoCorrect(Operator.Square));
		return new int[] { a, b, r };
	}

	@Test
	public void plusMinusMultiplyDivideFollowTheirArithmeticAtEveryLevel()
	{
		for (QuestionLevel level : QuestionLevel.values())
			for (int n = 0; n < SAMPLES; n++)
			{
				int[] q = assertBinary(new Question_Plus(level), StaticValues.Symbol_Plus);
				assertEquals(q[0] + q[1], q[2]);
				assertInRange(level, PLUS_MINUS, q[0], q[1]);

				q = assertBinary(new Question_Minus(level), StaticValues.Symbol_Minus);
				assertEquals(q[0] - q[1], q[2]);
				// For minus the range applies to b and the answer; a equals their sum and can
				// exceed the range.
				assertInRange(level, PLUS_MINUS, q[1], q[2]);

				q = assertBinary(new Question_Multiply(level), StaticValues.Symbol_Multiply);
				assertEquals(q[0] * q[1], q[2]);
				assertInRange(level, MULTIPLY_SQUARE, q[0], q[1]);

				q = assertBinary(new Question_Divide(level), StaticValues.Symbol_Divide);
				assertEquals(q[0], q[1] * q[2]);
				// For divide the range applies to the divisor and the quotient; the dividend is
				// their product.
				assertInRange(level, DIVIDE_SQRT, q[1], q[2]);
			}
	}

	@Test
	public void squareAndSquareRootAcceptNoOtherOperator()
	{
		for (QuestionLevel level : QuestionLevel.values())
			for (int n = 0; n < SAMPLES; n++)
			{
				Question_Square square = new Question_Square(level);
				String[] operands = square.toString().split("  " + StaticValues.Symbol_Multiply + "  ");
				int a = Integer.parseInt(operands[0]);
				// A square is shown as a number times itself, so both sides of the symbol must be
				// identical.
				assertEquals(operands[1], operands[0]);
				assertEquals(a * a, square.Answer());
				assertEquals(a + " __ " + a + "  =  " + a * a, square.toStringGuessOp());
				assertInRange(level, MULTIPLY_SQUARE, a);
				assertOptions(square);

				Question_Sqrt sqrt = new Question_Sqrt(level);
				int root = sqrt.Answer();
				// A square root question shows the symbol followed by the perfect square. For
				// example, an answer of 4 shows the symbol then 16.
				assertEquals(StaticValues.Symbol_SquareRoot + root * root, sqrt.toString());
				assertEquals(StaticValues.Symbol_SquareRoot + " __   =  " + root, sqrt.toStringGuessOp());
				assertInRange(level, DIVIDE_SQRT, root);
				assertOptions(sqrt);

				for (Operator op : Operator.values())
				{
					assertFalse(square.IsAlsoCorrect(op));
					// The square rejects every operator, while the root accepts only Sqrt.
					assertEquals(op == Operator.Sqrt, sqrt.IsAlsoCorrect(op));
				}
			}
	}

	@Test
	public void singleCharFontSizeReadsItsTableFromHeightTenAndClampsPastBothEnds()
	{
		// Heights below 10 clamp to the value at 10, and heights past 200 clamp to the value at
		// 200.
		assertEquals(10.0, StaticValues.getSingleCharFontSize(-5), 0);
		assertEquals(10.0, StaticValues.getSingleCharFontSize(10), 0);
		assertEquals(12.0, StaticValues.getSingleCharFontSize(25), 0);
		assertEquals(104.0, StaticValues.getSingleCharFontSize(200), 0);
		assertEquals(104.0, StaticValues.getSingleCharFontSize(201), 0);
	}
}
