/*
 * Builds a random subtraction question with a positive answer and four shuffled multiple-choice
 * options. The constructor sets the level's range, draws the subtrahend and the answer, sets the
 * minuend to their sum, then builds wrong options around the answer. The fields are protected, so
 * any class that extends this one works on the same values.
 */
package com.syterio.mathmagic.classes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Question_Minus extends BaseQuestion
{
	protected final QuestionLevel _Level; // רמת השאלה
	protected int _MinOperandValue; // ערך מינימום שיכול להופיע כערך במשוואה
	protected int _MaxOperandValue; // ערך מקסימום שיכול להופיע כערך במשוואה
	protected Operator _Operator; // הפעולה החשבונית הנעשית על הערכים במשוואה

	public Question_Minus(QuestionLevel Level)
	{
		this._Level = Level;
		SetUpperValues();
		SetOperandsAndResult();
		GenerateOptions();
	}

	private void GenerateOptions()
	{
		// Options span Result/2 up to at least 15, so answer 9 gives 4..15 and answer 50 gives
		// 25..75. Duplicates are redrawn, so the four values stay distinct.
		int _minOption = (int) (this._Result * 0.5);
		int _maxOption = Math.max(15, (int) (this._Result * 1.5));
		List<Integer> opt = new ArrayList<Integer>();
		opt.add(_Result);
		for (int i = 0; i < 3; i++)
		{
			int rnd = _minOption + (int) (Math.random() * ((_maxOption - _minOption) + 1));
			while (opt.contains(rnd))
			{
				rnd = _minOption + (int) (Math.random() * ((_maxOption - _minOption) + 1));
			}
			opt.add(rnd);
		}
		Collections.shuffle(opt);
		_optionA = opt.get(0);
		_optionB = opt.get(1);
		_optionC = opt.get(2);
		_optionD = opt.get(3);
	}

	private void SetOperandsAndResult()
	{
		this._Operator = Operator.Minus;
		this._operandB = this._MinOperandValue + (int) (Math.random() * ((this._MaxOperandValue - this._MinOperandValue) + 1));
		this._Result = this._MinOperandValue + (int) (Math.random() * ((this._MaxOperandValue - this._MinOperandValue) + 1));
		// Adding instead of subtracting keeps the answer inside the level range and at least 1.
		// Medium with subtrahend 12 and answer 9 gives 21 − 12.
		this._operandA = this._operandB + this._Result;
	}

	private void SetUpperValues()
	{

		switch (_Level)
		{
			case Easy:
				_MaxOperandValue = 11;
				_MinOperandValue = 1;
				break;
			case Medium:
				_MaxOperandValue = 20;
				_MinOperandValue = 7;
				break;
			case Difficult:
				_MaxOperandValue = 50;
				_MinOperandValue = 10;
				break;
		}

	}

	public String toString()
	{
		String ans = "";
		ans = ans + Integer.toString(_operandA);
		ans = ans + "  " + StaticValues.Symbol_Minus + "  ";
		ans = ans + Integer.toString(_operandB);
		return ans;
	}

	/**
	 * Tests whether the shown numbers also fit another operator. With 4 − 2 = 2 the Divide case
	 * also holds, since 4 equals 2 × 2. Sqrt and Square fall to the default and return false.
	 */
	public boolean IsAlsoCorrect(Operator Op)
	{
		boolean ans;
		switch (Op)
		{
			case Divide:
				ans = (this._operandA == this._Result * this._operandB);
				break;

			case Multiply:
				ans = (this._operandA * this._operandB == this._Result);
				break;

			case Minus:
				ans = (this._operandA - this._operandB == this._Result);
				break;

			case Plus:
				ans = (this._operandA + this._operandB == this._Result);
				break;
			default:
				ans = false;
		}
		return ans;
	}

	@Override
	public boolean IsCorrect(int input)
	{
		return input == this._Result;
	}

	@Override
	public int Answer()
	{
		return this._Result;
	}

	@Override
	public int OptionA()
	{
		return _optionA;
	}

	@Override
	public int OptionB()
	{
		return _optionB;
	}

	@Override
	public int OptionC()
	{
		return _optionC;
	}

	@Override
	public int OptionD()
	{
		return _optionD;
	}

	@Override
	public String toStringGuessOp()
	{
		// Blanks out the operator, for example "21 __ 12  =  9", so the player guesses it.
		return Integer.toString(this._operandA) + " __ " + Integer.toString(this._operandB) + "  =  " + Integer.toString(this._Result);
	}

}
