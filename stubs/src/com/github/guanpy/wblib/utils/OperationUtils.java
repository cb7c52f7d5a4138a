// Stand-in for the whiteboard library's OperationUtils (com.github.guanpy.wblib): the drawing state the room
// screens set; init() resets it.
package com.github.guanpy.wblib.utils;

public class OperationUtils {
    private static final OperationUtils INSTANCE = new OperationUtils();

    public int mCurrentDrawType;

    public static OperationUtils getInstance() {
        return INSTANCE;
    }

    public void init() {
        mCurrentDrawType = 1;
    }
}
