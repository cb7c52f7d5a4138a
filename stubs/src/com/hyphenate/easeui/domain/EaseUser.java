// Stand-in for EaseUI's EaseUser (com.hyphenate.easeui.domain): a chat user known by name.
package com.hyphenate.easeui.domain;

public class EaseUser {
    protected final String username;

    public EaseUser(String username) {
        this.username = username;
    }
}
