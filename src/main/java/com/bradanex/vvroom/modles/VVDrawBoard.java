/*
 * A whiteboard: an id plus the path messages added to it, kept in the order add was called.
 */
package com.bradanex.vvroom.modles;

import java.util.ArrayList;
import java.util.List;

public class VVDrawBoard {
    private String drawBoardId;

    /**
     * getHistory returns this list itself, not a copy, so changes made by a caller also change the
     * board.
     */
    private final List<VVPathMsg> history = new ArrayList<>();

    public void add(VVPathMsg path) {
        history.add(path);
    }

    public void clear() {
        history.clear();
    }

    public List<VVPathMsg> getHistory() {
        return history;
    }

    public void setDrawBoardId(String drawBoardId) {
        this.drawBoardId = drawBoardId;
    }
}
