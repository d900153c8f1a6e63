/*
 * Builds a square-root question for a difficulty level. A root is drawn within the level's bounds,
 * the question shows that root's square under a radical sign, and the root itself is the answer.
 * The constructor sets the bounds before drawing the root, and draws the root before spreading
 * four distinct, shuffled choices around it.
 */
package com.syterio.mathmagic.classes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Question_Sqrt extends BaseQuestion 
{
    private final QuestionLevel _Level;
    
    /**
     * The answer is the drawn root rather than a computed result, because the displayed number is
     * built as its square.
     */
    @Override
    public int Answer()
    {
        return _operand;
    }
    
    public Question_Sqrt(QuestionLevel Level)
    {
        super();
        
        _Level = Level;
        SetUpperValues();
        SetOperandsAndResult();
		GenerateOptions();
    }
    private int _MinSqrtValue;
    private int _MaxSqrtValue;
    private void SetUpperValues()
    {
        switch (_Level)
        {
            case Easy:
            	_MinSqrtValue = 1;
                _MaxSqrtValue = 10;
                break;
            case Medium:
            	_MinSqrtValue = 8;
                _MaxSqrtValue = 20;
                break;
            case Difficult:
            	_MinSqrtValue = 12;
                _MaxSqrtValue = 30;
            default:
                break;
        }
    }
    private Operator _Operator;
    private int _operand;    
    private void SetOperandsAndResult()
    {
        _Operator = Operator.Sqrt;
        
        // Draws the root inclusively within its level range, for example 8 to 20 at Medium.
        _operand = _MinSqrtValue + (int)(Math.random() * ((_MaxSqrtValue - _MinSqrtValue) + 1));
    }
	
	private void GenerateOptions()
	{
		int _minOption, _maxOption;
		// Choices are spread around the root, not the square. A root of 30 gives 15 to 45, while
		// small roots keep an upper end of 15, so there is still room for three distinct wrong
		// values.
		_minOption = (int)(_operand * 0.5);
		_maxOption = Math.max(15, (int)(_operand * 1.5));
		int rnd;
		List<Integer> opt = new ArrayList<Integer>();
		
		opt.add(_operand);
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
    @Override
    public String toString()
    {
        String ans = "";        
        // Showing the square guarantees the root is a whole number; a root of 7 is displayed as
        // √49.
        ans += StaticValues.Symbol_SquareRoot;
        ans += Integer.toString(_operand * _operand);
        
        return ans;
    }
    /**
     * Only Sqrt is accepted as the operator for this question.
     */
    @Override
    public boolean IsAlsoCorrect(Operator Op)
    {
        return (Op == _Operator);
    }
    @Override
    public boolean IsCorrect(int input)
    {
        return (input == _operand);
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
        return StaticValues.Symbol_SquareRoot
            + " __ "
            + "  =  "
            + Integer.toString(_operand);
    }
}
