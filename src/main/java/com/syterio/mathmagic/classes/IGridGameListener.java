/*
 * Callback interface with one method, OnClick, taking a TabGameNumber.
 */
package com.syterio.mathmagic.classes;

public interface IGridGameListener
{
	public void OnClick(TabGameNumber num);
}
