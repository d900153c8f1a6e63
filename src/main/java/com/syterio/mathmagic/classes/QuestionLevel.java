/*
 * Difficulty levels; each question class maps them to operand ranges.
 */
package com.syterio.mathmagic.classes;

public enum QuestionLevel
{
	Easy, Medium, Difficult
}
