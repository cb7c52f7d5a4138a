/*
 * Groups a current index, a page count and a map of orientation strings into one setting. The
 * index and count are 0 until set.
 */
package com.bradanex.vvroom.modles;

import java.util.Map;

public class VVDrawBoardSetting {
    private int index;
    private int pages;
    /**
     * Null until setOrientations is called. The getter hands back the stored map itself, so
     * changes made through it change this setting.
     */
    private Map<String,String> orientations;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public Map<String,String> getOrientations() {
        return orientations;
    }

    public void setOrientations(Map<String,String> orientations) {
        this.orientations = orientations;
    }
}
