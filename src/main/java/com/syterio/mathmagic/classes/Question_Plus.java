/*
 * Builds one random addition question for a difficulty level, along with four shuffled answer
 * choices for a multiple-choice display. The constructor fixes the call order. First the level
 * sets the operand bounds, then the operands and their sum are drawn within those bounds, and last
 * the choices are spread around the sum. The operands, result and choices live in inherited
 * fields, which the overridden accessors, the answer checks and both string forms read.
 */
package com.syterio.mathmagic.classes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Question_Plus extends BaseQuestion
{
    private final QuestionLevel _Level;
    
    public Question_Plus(QuestionLevel Level)
    {
        super();
        
        _Level = Level;
        SetUpperValues();
        SetOperandsAndResult();
		GenerateOptions();
    }
	/**
	 * Picks three wrong choices in the range [result*0.5, max(15, result*1.5)], with both ends
	 * truncated to int; a sum of 22 gives 11 to 33, and a sum of 4 gives 2 to 15. The while loop
	 * redraws any value already in the list, so the four choices never repeat. The shuffle hides
	 * which slot holds the answer.
	 */
	private void GenerateOptions()
	{
		int _minOption, _maxOption;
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
        _Operator = Operator.Plus;
        
        // Adding 1 to the span makes the draw include both bounds: at Easy, 1 + (int)(random*11)
        // yields 1 to 11, since Math.random never returns 1.
        _operandB = _MinOperandValue + (int)(Math.random() * ((_MaxOperandValue - _MinOperandValue) + 1));
        _operandA = _MinOperandValue + (int)(Math.random() * ((_MaxOperandValue - _MinOperandValue) + 1));
        _Result = _operandA + _operandB;
    }
    private int _MaxOperandValue;
    private int _MinOperandValue;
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
        ans += "  +  ";
        ans += Integer.toString(_operandB);
        
        return ans;
    }
	/**
	 * Tells whether another operator, applied to the same operands, also gives the shown result;
	 * for example, 2 + 2 = 4 also holds for Multiply. Divide is tested by multiplying back, so
	 * only exact quotients count: 6 and 2 with a result of 3 pass, and no rounding is involved.
	 */
	@Override
    public boolean IsAlsoCorrect(Operator Op)
    {
        boolean ans = false;
        switch (Op) 
        {
            case Plus:
                ans = (_operandA + _operandB == _Result);
                break;
            case Minus:
                ans = (_operandA - _operandB == _Result);
                break;
            case Divide:
                ans = (_operandA == _Result * _operandB);
                break;
            case Multiply:
                ans = (_operandA * _operandB == _Result);
                break;
            case Sqrt:
                ans = false;
                break;
            case Square:
                ans = false;
                break;
            default:
                ans = false;
                break;
        }
        return ans;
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
	
    /**
     * Renders the question with the operator replaced by a blank, so the player must work out
     * which operator links the operands to the result.
     */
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
