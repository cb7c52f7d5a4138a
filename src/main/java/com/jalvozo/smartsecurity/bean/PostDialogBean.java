/*
 * Holds a name and an isclickd flag, both with setters, so it can be built and changed on the
 * client and not only read from a response.
 */
package com.jalvozo.smartsecurity.bean;

public class PostDialogBean {

    private String name;
    private boolean isclickd;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getIsclickd() {
        return isclickd;
    }

    public void setIsclickd(boolean isclickd) {
        this.isclickd = isclickd;
    }
}
