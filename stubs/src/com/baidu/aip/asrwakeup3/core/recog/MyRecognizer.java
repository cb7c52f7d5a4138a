// Stand-in for Baidu speech's MyRecognizer (com.baidu.aip.asrwakeup3.core.recog): the microphone and the speech
// service can't be had; a started recognizer listens until recognise(text) hands it what was said, then reports
// begin, end, the final result and exit to its listener.
package com.baidu.aip.asrwakeup3.core.recog;

import android.content.Context;

import com.baidu.aip.asrwakeup3.core.recog.listener.IRecogListener;

import java.util.Map;

public class MyRecognizer {
    private static MyRecognizer listening;
    private IRecogListener listener;

    public MyRecognizer(Context context, IRecogListener listener) {
        this.listener = listener;
    }

    public void setEventListener(IRecogListener listener) {
        this.listener = listener;
    }

    /**
     * params is ignored and onAsrReady fires at once. Baidu's recognizer passes params to its
     * engine and reports readiness asynchronously.
     */
    public void start(Map<String, Object> params) {
        listening = this;
        listener.onAsrReady();
    }

    public void stop() {
        if (listening == this) {
            listening = null;
        }
    }

    public void cancel() {
        if (listening == this) {
            listening = null;
            listener.onAsrExit();
        }
    }

    public void release() {
        stop();
    }

    /** Call on the main thread: the started recognizer hears text. Returns false when none is listening. */
    public static boolean recognise(String text) {
        MyRecognizer recognizer = listening;
        if (recognizer == null) {
            return false;
        }
        listening = null;
        recognizer.listener.onAsrBegin();
        recognizer.listener.onAsrEnd();
        recognizer.listener.onAsrFinalResult(new String[]{text});
        recognizer.listener.onAsrExit();
        return true;
    }
}
