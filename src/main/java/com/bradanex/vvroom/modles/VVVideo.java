/*
 * Holds one room-wide flag saying whether all video is disabled; it starts false until set.
 */
package com.bradanex.vvroom.modles;

public class VVVideo {
    private boolean allVideoDisabled;

    public boolean isAllVideoDisabled() {
        return allVideoDisabled;
    }

    public void setAllVideoDisabled(boolean allVideoDisabled) {
        this.allVideoDisabled = allVideoDisabled;
    }
}
