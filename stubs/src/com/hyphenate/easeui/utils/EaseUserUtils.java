// Stand-in for EaseUI's EaseUserUtils (com.hyphenate.easeui.utils): with no user-profile provider the nickname
// is the username and the avatar is left as the view has it.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

public class EaseUserUtils {
    public static void setUserNick(String username, TextView textView) {
        if (textView != null) {
            textView.setText(username);
        }
    }

    public static void setUserAvatar(Context context, String username, ImageView imageView) {
    }
}
