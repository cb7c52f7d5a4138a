/*
 * One boolean rsl; a missing value reads as false.
 */
package com.jalvozo.smartsecurity.bean;

public class TaskCenterCommitBean {

    private boolean rsl;

    public boolean isRsl() {
        return rsl;
    }
}
