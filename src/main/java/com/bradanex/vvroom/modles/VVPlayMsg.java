/*
 * Carries one playback command made of an integer method code, an id string and a float point,
 * with checks for the play and stop codes.
 */
package com.bradanex.vvroom.modles;

public class VVPlayMsg {

    /**
     * Method codes run from 0 to 4, and a new message has method 0, the init code, because an int
     * field starts at zero.
     */
    public static final int METHOD_INIT            = 0;
    public static final int METHOD_PLAY            = 1;
    public static final int METHOD_STOP            = 2;
    public static final int METHOD_FULLSCREEN      = 3;
    public static final int METHOD_EXIT_FULLSCREEN = 4;

    private int    method;
    private String id;

    /**
     * point defaults to 0.0 and is stored as given, with no range check.
     */
    private float point;

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isPlay() {
        return METHOD_PLAY == method;
    }

    public boolean isStop() {
        return METHOD_STOP == method;
    }

    public float getPoint() {
        return point;
    }

    public void setPoint(float point) {
        this.point = point;
    }
}
