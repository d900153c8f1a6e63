/*
 * Operations; the shown IsAlsoCorrect checks return false for Sqrt and Square.
 */
package com.syterio.mathmagic.classes;

public enum Operator
{
	Plus, Minus, Divide, Multiply, Sqrt, Square
}
