/*
 * Builds one immutable POST request from a Builder and sends it asynchronously through a single
 * shared OkHttp client. The Builder gathers params in the order they are added, along with
 * optional files, the url and a JSON switch. build() picks the body type and reads the token once,
 * and enqueue() hands the finished request to OkHttp. On OkHttp's worker thread the answer is
 * read, closed and checked for a code, and then the outcome is posted to the main looper. The same
 * instance may be enqueued more than once, each time as a new call.
 */
package com.ixvera.qichenglive.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.qichenglive.KaWaZhiBoApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * POSTs the params to a url: as a JSON object after {@link Builder#json()}, as multipart when files
 * are added, else as a form. Every request carries the logged-in user's access_token in the header
 * "token".
 */
public class BaseOkHttpClient {

    /**
     * Shared by every request so that connections and threads are pooled; creating a client per
     * call would lose that reuse.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Request mRequest;

    private BaseOkHttpClient(Request request) {
        mRequest = request;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void enqueue(Context context, final BaseCallBack<String> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(mRequest).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> callBack.onFailure(call, e));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final String body;
                final JSONObject envelope;
                try {
                    // The HTTP status is not checked. Any body that parses to an object with a
                    // code counts as an answer, while something like an HTML error page fails to
                    // parse and ends in onFailure.
                    body = response.body().string();
                    envelope = JSON.parseObject(body);
                    // A body such as {"msg":"x"} parses but has no code, so it is turned into an
                    // IOException and reported as a failure.
                    if (envelope == null || !envelope.containsKey("code")) {
                        throw new IOException("Unreadable answer: " + body);
                    }
                } catch (Exception e) {
                    // Reuses this callback's own onFailure, so a bad answer is posted to the main
                    // thread just like a network failure. The return stops the code below from
                    // using the unset finals, and the finally block still closes the response.
                    onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
                    return;
                } finally {
                    response.close();
                }
                // Read after the response is closed, from the already parsed envelope. For
                // {"code":1,"msg":"ok","data":{"n":2}}, code is 1, so onSuccess runs with the data
                // text and "ok".
                final int code = envelope.getIntValue("code");
                final String msg = envelope.getString("msg");
                main.post(() -> {
                    if (code == 1) {
                        callBack.onSuccess(JSONUtils.getNoteJson(body, "data"), msg);
                    } else {
                        callBack.onError(code, msg);
                    }
                });
            }
        });
    }

    public static class Builder {
        /**
         * LinkedHashMap keeps insertion order, so form fields and JSON keys go out in the order
         * added; re-adding a key replaces its value but keeps its first position.
         */
        private final Map<String, Object> mParams = new LinkedHashMap<>();
        /**
         * Each entry is {key, fileName, File}, and body() casts the elements by that order.
         */
        private final List<Object[]> mFiles = new ArrayList<>();
        private String mUrl;
        private boolean mJson;

        public Builder addParam(String key, Object value) {
            // Null becomes "", so a form sends remark= rather than the text "null", and JSON sends
            // "" instead of null.
            mParams.put(key, value == null ? "" : value);
            return this;
        }

        public Builder addFile(String key, String fileName, File file) {
            mFiles.add(new Object[]{key, fileName, file});
            return this;
        }

        /**
         * Required: build() passes it to Request.Builder.url, which throws on a null or malformed
         * url.
         */
        public Builder url(String url) {
            mUrl = url;
            return this;
        }

        public Builder json() {
            mJson = true;
            return this;
        }

        /** Every request is a POST. */
        public Builder post() {
            return this;
        }

        public BaseOkHttpClient build() {
            Request.Builder request = new Request.Builder().url(mUrl).post(body());
            // Read on each build, so a request built after login carries the new token; an empty
            // or null token sends no header at all.
            String token = KaWaZhiBoApplication.mPreferenceProvider.getToken();
            if (!TextUtils.isEmpty(token)) {
                request.header("token", token);
            }
            return new BaseOkHttpClient(request.build());
        }

        private RequestBody body() {
            // Files take priority over json(): a single added file makes the body multipart, even
            // after json() has been called.
            if (!mFiles.isEmpty()) {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, Object> param : mParams.entrySet()) {
                    multipart.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
                }
                for (Object[] file : mFiles) {
                    // Every file is labelled application/octet-stream whatever its content, and
                    // the File is read only when the body is written.
                    multipart.addFormDataPart((String) file[0], (String) file[1],
                            RequestBody.create(MediaType.parse("application/octet-stream"), (File) file[2]));
                }
                return multipart.build();
            }
            if (mJson) {
                // Values keep their JSON types here: addParam("page", 1) sends "page":1, while the
                // form and multipart paths send the text "1".
                return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(mParams));
            }
            // With no params this still produces an empty form body, since an OkHttp POST needs a
            // body.
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : mParams.entrySet()) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
            return form.build();
        }
    }
}
