// Stand-in for the whiteboard library's AppContextUtil (com.github.guanpy.wblib): keeps the context it is given.
package com.github.guanpy.wblib.utils;

import android.content.Context;

public class AppContextUtil {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }
}
