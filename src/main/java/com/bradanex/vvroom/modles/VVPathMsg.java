/*
 * One drawing operation: the board it belongs to, a guid, an action type and a shape type. Two
 * checks tell pen and rect messages apart by the type. The two nested subclasses add nothing to
 * the fields or behavior.
 */
package com.bradanex.vvroom.modles;

public class VVPathMsg {
    private String drawBoardId;
    private String guid;
    private int actiontype;
    private int type;

    /**
     * Public, unlike the two type constants, so callers can compare getActiontype() against it.
     */
    public static final int ACTION_CLEAR = 1;
    private static final int TYPE_PEN = 1;
    private static final int TYPE_RECT = 2;

    /**
     * A type still at its default of 0 matches neither constant, so both isPenMsg and isRectMsg
     * return false.
     */
    public boolean isPenMsg() {
        return TYPE_PEN == type;
    }

    public boolean isRectMsg() {
        return TYPE_RECT == type;
    }

    public String getDrawBoardId() {
        return drawBoardId;
    }

    public void setDrawBoardId(String drawBoardId) {
        this.drawBoardId = drawBoardId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getActiontype() {
        return actiontype;
    }

    public void setActiontype(int actiontype) {
        this.actiontype = actiontype;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class VVPathPenMSg extends VVPathMsg {
    }

    public static class VVPathRectMsg extends VVPathMsg {
    }
}
