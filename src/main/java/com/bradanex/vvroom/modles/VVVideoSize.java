/*
 * Holds a video width and height as ints. Both are 0 until set.
 */
package com.bradanex.vvroom.modles;

public class VVVideoSize {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
