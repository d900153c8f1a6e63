/*
 * Builds a random division question whose quotient is always a whole number, plus four shuffled
 * multiple-choice answers. The constructor first picks the level's ranges, then draws the divisor
 * and quotient and multiplies them to get the dividend, then derives wrong options around the
 * quotient. These steps must run in that order, because each one reads fields the previous step
 * set.
 */
package com.syterio.mathmagic.classes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Question_Divide extends BaseQuestion
{

	private final QuestionLevel _Level;
	private int _MinDivValue;
	private int _MaxDivValue;
	private Operator _Operator;

	public Question_Divide(QuestionLevel Level)
	{
		this._Level = Level;
		SetUpperValues();
		SetOperandsAndResult();
		GenerateOptions();
	}

	private void GenerateOptions()
	{
		// Wrong options come from Result/2 up to max(15, 1.5 × Result), so quotient 7 gives 3..15.
		// The contains loop keeps all four values distinct, and the shuffle hides which slot holds
		// the answer.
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
		this._Operator = Operator.Divide;
		// Divisor and quotient are each drawn uniformly from the inclusive range. The dividend is
		// their product, so Easy with divisor 4 and quotient 7 shows 28 divided by 4.
		this._operandB = this._MinDivValue + (int) (Math.random() * ((this._MaxDivValue - this._MinDivValue) + 1));
		this._Result = this._MinDivValue + (int) (Math.random() * ((this._MaxDivValue - this._MinDivValue) + 1));
		this._operandA = this._Result * this._operandB;

	}

	private void SetUpperValues()
	{

		switch (_Level)
		{
			case Easy:
				_MinDivValue = 1;
				_MaxDivValue = 10;
				break;
			case Medium:
				_MinDivValue = 8;
				_MaxDivValue = 20;
				break;
			case Difficult:
				_MinDivValue = 12;
				_MaxDivValue = 30;
				break;
		}

	}

	public String toString()
	{
		String ans = "";
		ans = ans + Integer.toString(_operandA);
		ans = ans + "  " + StaticValues.Symbol_Divide + "  ";
		ans = ans + Integer.toString(_operandB);
		return ans;
	}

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

	public boolean IsCorrect(int input)
	{
		return input == this._Result;
	}

	public int Answer()
	{
		return this._Result;
	}

	public int OptionA()
	{
		return _optionA;
	}

	public int OptionB()
	{
		return _optionB;
	}

	public int OptionC()
	{
		return _optionC;
	}

	public int OptionD()
	{
		return _optionD;
	}

	public String toStringGuessOp()
	{
		// Shows the numbers with the operator blanked out, such as "28 __ 4  =  7", for use with
		// IsAlsoCorrect.
		return Integer.toString(this._operandA) + " __ " + Integer.toString(this._operandB) + "  =  " + Integer.toString(this._Result);
	}
}
