/*
 * Builds a random multiplication question and four shuffled answer options. Each constructor ends
 * by drawing both factors, storing their product, then generating wrong options. One constructor
 * takes its ranges from the level, and the other takes explicit bounds. The second one skips
 * SetUpperValues, so the level it stores does not affect its range.
 */
package com.syterio.mathmagic.classes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Question_Multiply extends BaseQuestion
{

	private final QuestionLevel _Level; // רמת השאלה
	private int _MinMultValue; // ערך מינימום שיכול להופיע כערך במשוואה
	private int _MaxMultValue; // ערך מקסימום שיכול להופיע כערך במשוואה
	private Operator _Operator; // הפעולה החשבונית הנעשית על הערכים במשוואה

	@Override
	public int Answer()
	{
		return this._Result;
	}

	public Question_Multiply(QuestionLevel Level)
	{
		this._Level = Level;
		SetUpperValues();
		SetOperandsAndResult();
		GenerateOptions();
	}

	private void SetUpperValues()
	{

		switch (_Level)
		{
			case Easy:
				_MinMultValue = 1;
				_MaxMultValue = 8;
				break;
			case Medium:
				_MinMultValue = 8;
				_MaxMultValue = 20;
				break;
			case Difficult:
				_MinMultValue = 12;
				_MaxMultValue = 30;
				break;
		}

	}

	private void SetOperandsAndResult()
	{
		this._Operator = Operator.Multiply;
		this._operandA = this._MinMultValue + (int) (Math.random() * ((_MaxMultValue - _MinMultValue) + 1));
		this._operandB = this._MinMultValue + (int) (Math.random() * ((this._MaxMultValue - this._MinMultValue) + 1));
		// Both factors come from the same inclusive range, so Difficult can reach 30 × 30 = 900.
		this._Result = this._operandA * this._operandB;

	}

	private void GenerateOptions()
	{
		// Options lie between half and one and a half times the product, with an upper bound of at
		// least 15. For example, 3 × 5 = 15 gives 7..22. Duplicates are redrawn before the
		// shuffle.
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

	public Question_Multiply(QuestionLevel Level, int MinValue, int MaxValue)
	{
		this._Level = Level;
		this._MinMultValue = MinValue;
		this._MaxMultValue = MaxValue;
		SetOperandsAndResult();
		GenerateOptions();
	}

	/**
	 * Puts StaticValues.Symbol_Multiply between the two factors and leaves out the product, which
	 * toStringGuessOp does show.
	 */
	public String toString()
	{
		String ans = "";
		ans = ans + Integer.toString(_operandA);
		ans = ans + "  " + StaticValues.Symbol_Multiply + "  ";
		ans = ans + Integer.toString(_operandB);
		return ans;
	}

	/**
	 * A product can also satisfy another operator. For example, 2 × 2 = 4 also passes the Plus
	 * case, since 2 + 2 = 4. Sqrt and Square fall through to false.
	 */
	@Override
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
		return Integer.toString(this._operandA) + " __ " + Integer.toString(this._operandB) + "  =  " + Integer.toString(this._Result);
	}

}
