// Stand-in for Easemob's EMMessageListener (com.hyphenate): told of the messages the IM server delivers to the
// signed-in user.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    /**
     * Easemob's listener also declares callbacks for command, read, delivered and recalled
     * messages; only this one is here.
     */
    void onMessageReceived(List<EMMessage> messages);
}
