/*
 * Mutable record for one numbered grid tile, which starts visible, with number and position zero
 * and in the default grid colour.
 */
package com.syterio.mathmagic.classes;

public class TabGameNumber {
    public int Color;
    public int Number;
    public int Position;
    public Boolean isVisible;

    public TabGameNumber() {
        isVisible = true;
        Number = 0;
        Position = 0;
        Color = StaticValues.GRIDCOLOR_DEFAULT;
    }
}
