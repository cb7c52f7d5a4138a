/*
 * Screen layout modes: vertical, horizontal and normal vertical layout.
 */
package com.bradanex.modles;

public enum VideoMode {
    VIDEO_MODE_VERTICAL,             //竖屏
    VIDEO_MODE_HORIZONTAL,           //横屏
    VIDEO_MODE_NORMAL;               //布局竖屏

}
