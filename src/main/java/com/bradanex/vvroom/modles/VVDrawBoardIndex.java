/*
 * Holds one page index of a drawing board, which is 0 until set.
 */
package com.bradanex.vvroom.modles;

public class VVDrawBoardIndex {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
