// Stand-in for Baidu speech's IRecogListener (com.baidu.aip.asrwakeup3.core.recog.listener): the recognizer's events.
package com.baidu.aip.asrwakeup3.core.recog.listener;

public interface IRecogListener {
    default void onAsrReady() {}

    default void onAsrBegin() {}

    default void onAsrEnd() {}

    default void onAsrFinalResult(String[] results) {}

    default void onAsrExit() {}
}
