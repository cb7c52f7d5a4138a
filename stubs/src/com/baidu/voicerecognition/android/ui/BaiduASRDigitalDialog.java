// Stand-in for Baidu speech's recognition dialog (com.baidu.voicerecognition.android.ui.BaiduASRDigitalDialog):
// starts the input's recognizer and finishes with RESULT_OK and the recognised texts under "results"; closed
// before a result, it cancels the recognition.
package com.baidu.voicerecognition.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.aip.asrwakeup3.core.recog.listener.IRecogListener;

import java.util.ArrayList;
import java.util.Arrays;

public class BaiduASRDigitalDialog extends Activity implements IRecogListener {
    private static DigitalDialogInput pending;
    private DigitalDialogInput input;
    private boolean done;

    public static void setInput(DigitalDialogInput input) {
        pending = input;
    }

    /**
     * This stub sets no content view, so the activity shows nothing of its own, unlike Baidu's
     * dialog, which displays its own recognition screen while listening.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        input = pending;
        input.listener.addListener(this);
        input.recognizer.start(input.params);
    }

    @Override
    public void onAsrFinalResult(String[] results) {
        done = true;
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("results", new ArrayList<>(Arrays.asList(results))));
        finish();
    }

    @Override
    protected void onDestroy() {
        input.listener.removeListener(this);
        if (!done) {
            input.recognizer.cancel();
        }
        super.onDestroy();
    }
}
