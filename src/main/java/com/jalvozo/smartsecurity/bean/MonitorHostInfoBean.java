/*
 * Holds an int status and a plain list of strings as data, with no nested types.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class MonitorHostInfoBean {
    private int status;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public List<String> getData() {
        return data;
    }
}
