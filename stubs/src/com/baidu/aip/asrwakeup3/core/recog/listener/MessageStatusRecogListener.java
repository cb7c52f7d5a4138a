// Stand-in for Baidu speech's MessageStatusRecogListener (com.baidu.aip.asrwakeup3.core.recog.listener): sends
// each recognizer event to the handler as a message whose what is the new IStatus (obj: the results, when final).
package com.baidu.aip.asrwakeup3.core.recog.listener;

import android.os.Handler;

import com.baidu.aip.asrwakeup3.core.recog.IStatus;

public class MessageStatusRecogListener implements IRecogListener, IStatus {
    private final Handler handler;

    public MessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }

    private void send(int status, Object obj) {
        handler.sendMessage(handler.obtainMessage(status, obj));
    }

    @Override
    public void onAsrReady() {
        send(STATUS_READY, null);
    }

    @Override
    public void onAsrBegin() {
        send(STATUS_SPEAKING, null);
    }

    @Override
    public void onAsrEnd() {
        send(STATUS_RECOGNITION, null);
    }

    @Override
    public void onAsrFinalResult(String[] results) {
        send(STATUS_FINISHED, results);
    }

    @Override
    public void onAsrExit() {
        send(STATUS_NONE, null);
    }
}
