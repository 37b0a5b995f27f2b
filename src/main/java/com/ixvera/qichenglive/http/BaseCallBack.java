package com.ixvera.qichenglive.http;

import java.io.IOException;

import okhttp3.Call;

/**
 * The answer to a {@link BaseOkHttpClient} request, always delivered on the main thread. The server
 * answers {"code":1,"msg":…,"data":…}: code 1 is onSuccess with data as JSON text ("" when there is
 * none, a plain string as it is), any other code is onError; no answer or an unreadable one is
 * onFailure.
 */
public interface BaseCallBack<T> {

    void onSuccess(T data, String msg);

    void onError(int code, String msg);

    void onFailure(Call call, IOException e);
}
