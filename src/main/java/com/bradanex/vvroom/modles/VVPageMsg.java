/*
 * Pairs a page id with an integer index. The id is null and the index 0 until set.
 */
package com.bradanex.vvroom.modles;

public class VVPageMsg {
    private String id;
    private int index;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
