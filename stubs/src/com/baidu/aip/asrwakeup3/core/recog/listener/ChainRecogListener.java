// Stand-in for Baidu speech's ChainRecogListener (com.baidu.aip.asrwakeup3.core.recog.listener): passes each
// recognizer event to every listener added.
package com.baidu.aip.asrwakeup3.core.recog.listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Only these five events pass through this chain; Baidu's listener also reports partial results
 * and volume, which never reach listeners here.
 */
public class ChainRecogListener implements IRecogListener {
    private final List<IRecogListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(IRecogListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IRecogListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onAsrReady() {
        for (IRecogListener listener : listeners) {
            listener.onAsrReady();
        }
    }

    @Override
    public void onAsrBegin() {
        for (IRecogListener listener : listeners) {
            listener.onAsrBegin();
        }
    }

    @Override
    public void onAsrEnd() {
        for (IRecogListener listener : listeners) {
            listener.onAsrEnd();
        }
    }

    @Override
    public void onAsrFinalResult(String[] results) {
        for (IRecogListener listener : listeners) {
            listener.onAsrFinalResult(results);
        }
    }

    @Override
    public void onAsrExit() {
        for (IRecogListener listener : listeners) {
            listener.onAsrExit();
        }
    }
}
