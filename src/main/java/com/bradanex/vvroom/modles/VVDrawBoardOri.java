/*
 * Pairs an id with an orientation string. Both fields are null until set.
 */
package com.bradanex.vvroom.modles;

public class VVDrawBoardOri {
    private String id;
    private String ori;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOri() {
        return ori;
    }

    public void setOri(String ori) {
        this.ori = ori;
    }
}
