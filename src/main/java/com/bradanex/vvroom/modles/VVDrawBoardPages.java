/*
 * Holds a single page count, which is 0 until set.
 */
package com.bradanex.vvroom.modles;

public class VVDrawBoardPages {
    private int pages;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
