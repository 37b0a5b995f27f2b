/*
 * Stand-in for the Hyphenate (Easemob) IM SDK: the answer to an asynchronous call of EMClient,
 * delivered on a worker thread.
 */
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
