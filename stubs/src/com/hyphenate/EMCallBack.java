// Stand-in for Easemob's EMCallBack (com.hyphenate): the result callback of the IM client's calls.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
