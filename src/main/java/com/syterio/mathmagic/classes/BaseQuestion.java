/*
 * Abstract base for a generated arithmetic question. Subclasses fill in the two operands, the
 * result and four answer options, then expose them through the abstract accessors.
 */
package com.syterio.mathmagic.classes;

public abstract class BaseQuestion
{

	protected int _operandA;
	protected int _operandB;
	/**
	 * Holds the correct answer, which the shown subclasses compare against in IsCorrect and return
	 * from Answer.
	 */
	protected int _Result;
	protected int _optionA;
	protected int _optionB;
	protected int _optionC;
	protected int _optionD;


	public abstract String toString();

	public abstract boolean IsCorrect(int input);

	public abstract boolean IsAlsoCorrect(Operator op);

	public abstract int Answer();

	public abstract int OptionA();

	public abstract int OptionB();

	public abstract int OptionC();

	public abstract int OptionD();

	public abstract String toStringGuessOp();

}
