// Stand-in for Baidu speech's IStatus (com.baidu.aip.asrwakeup3.core.recog): the recognizer states, each a
// distinct message code.
package com.baidu.aip.asrwakeup3.core.recog;

public interface IStatus {
    int STATUS_NONE = 0;
    int STATUS_READY = 1;
    int STATUS_SPEAKING = 2;
    int STATUS_RECOGNITION = 3;
    int STATUS_FINISHED = 4;
    int STATUS_LONG_SPEECH_FINISHED = 5;
    int STATUS_STOPPED = 6;
    int STATUS_WAITING_READY = 7;
}
