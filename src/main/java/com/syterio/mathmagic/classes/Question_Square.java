/*
 * Builds a squaring question for a difficulty level by drawing one base, using it as both operands
 * and storing its square as the answer. Construction runs in a fixed order (bounds, then operands,
 * then choices), and four distinct shuffled choices are placed around the square.
 */
package com.syterio.mathmagic.classes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Question_Square extends BaseQuestion
{
	private final QuestionLevel _Level;
	
	
	public Question_Square(QuestionLevel Level)
	{
		super();
		
		_Level = Level;
		SetUpperValues();
		SetOperandsAndResult();
		GenerateOptions();
	}
	
	
	private void GenerateOptions()
	{
		int _minOption, _maxOption;
		// At Easy the base is 1 to 8, so a base of 6 gives an answer of 36 with wrong choices
		// drawn from 18 to 54.
		_minOption = (int)(_Result * 0.5);
		_maxOption = Math.max(15, (int)(_Result * 1.5));
		int rnd;
		List<Integer> opt = new ArrayList<Integer>();
		
		opt.add(_Result);
		for (int i = 0; i < 3; i++)
		{
			rnd = _minOption + (int)(Math.random() * ((_maxOption - _minOption) + 1));
			while (opt.contains(rnd))
				rnd = _minOption + (int)(Math.random() * ((_maxOption - _minOption) + 1));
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
		_Operator = Operator.Square;
		
		_operandA = _MinSquareValue + (int)(Math.random() * ((_MaxSquareValue - _MinSquareValue) + 1));
		
		// Both operands hold the base, so the product and both string forms show it twice, for
		// example "6  ✕  6".
		_operandB = _operandA;
		
		_Result = _operandA * _operandB;
	}
	private int _MaxSquareValue;
	private int _MinSquareValue;
	
	
	private void SetUpperValues()
	{
		switch (_Level)
		{
			case Easy:
				_MinSquareValue = 1;
				_MaxSquareValue = 8;
				break;
			case Medium:
				_MinSquareValue = 8;
				_MaxSquareValue = 20;
				break;
			case Difficult:
				_MinSquareValue = 12;
				_MaxSquareValue = 30;
			default:
				break;
		}
	}
	private Operator _Operator;
	
	
	@Override
	public String toString()
	{
		String ans = "";
		ans += Integer.toString(_operandA);
		ans += "  ";
		ans += StaticValues.Symbol_Multiply;
		ans += "  ";
		ans += Integer.toString(_operandB);
		
		return ans;
	}
	
	
	/**
	 * No alternative operator is accepted for this question type, so the answer is false for every
	 * operator passed in.
	 */
	@Override
	public boolean IsAlsoCorrect(Operator Op)
	{
		return false;
	}
	
	
	@Override
	public boolean IsCorrect(int input)
	{
		return (input == _Result);
	}
	
	
	@Override
	public int Answer()
	{
		return _Result;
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
		return Integer.toString(_operandA)
				+ " __ "
				+ Integer.toString(_operandB)
				+ "  =  "
				+ Integer.toString(_Result);
	}
	
}
