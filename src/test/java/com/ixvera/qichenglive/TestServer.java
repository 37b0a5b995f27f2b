package com.ixvera.qichenglive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.UserLoginSucBean;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.utils.LoginCheckUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import standin.StandInServer;

/**
 * Shared by the tests: the stand-in backend, started once per JVM on the port surefire gives in
 * standin.port (the app's NetUrlUtils.BASEURL, from qichenglive.baseurl, points at it), and small
 * helpers for tests that run against it.
 */
public final class TestServer {

    private static StandInServer server;

    private static String testClass;

    /** The store as the server made it from the seed. */
    private static String seeded;

    /**
     * The running stand-in server (for lastCode, store). Each test class starts from the seed data,
     * so what one class changes in the store can't break another.
     */
    public static synchronized StandInServer get() {
        String caller = testClass();
        if (server != null && !caller.equals(testClass)) {
            enableClicks();
            server.store().clear();
            server.store().putAll(JSON.parseObject(seeded, Feature.OrderedField));
        }
        testClass = caller;
        if (server == null) {
            try {
                server = StandInServer.start(Integer.getInteger("standin.port", 0));
                seeded = JSON.toJSONString(server.store());
                if (System.getProperty("qichenglive.baseurl") == null) {
                    System.setProperty("qichenglive.baseurl", server.baseUrl());
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    private static String testClass() {
        for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
            if (e.getClassName().endsWith("Test")) {
                return e.getClassName();
            }
        }
        return "";
    }

    /** Idles the main looper until the condition holds; fails after 10 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Idles the main looper for a second, time enough for the stand-in server's answers. */
    public static void idleASecond() {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Clicks the view and idles the main looper. ButterKnife's click listeners drop every click
     * until the main looper has run the one before; a test that ended right after a click leaves
     * them off, so they are turned on first.
     */
    public static void click(View view) {
        enableClicks();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the latest toast, whether it is a text toast or shows its own view; null if none. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        TextView message = view == null ? null : view.findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Which callback a request ended in, and with what. */
    public static class Answer {
        /** "success", "error" or "failure". */
        public String callback;
        public String data;
        public String msg;
        public int code;
        /** Whether the callback ran on the main thread. */
        public boolean onMainThread;
    }

    /** Sends the request through the app's BaseOkHttpClient; its answer is filled in later, on the main thread. */
    public static Answer send(BaseOkHttpClient.Builder request) {
        get();
        final Answer answer = new Answer();
        request.build().enqueue(RuntimeEnvironment.getApplication(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                end("success", data, msg, 1);
            }

            @Override
            public void onError(int code, String msg) {
                end("error", null, msg, code);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                end("failure", null, String.valueOf(e), 0);
            }

            private void end(String callback, String data, String msg, int code) {
                answer.data = data;
                answer.msg = msg;
                answer.code = code;
                answer.onMainThread = Looper.myLooper() == Looper.getMainLooper();
                answer.callback = callback;
            }
        });
        return answer;
    }

    /** Sends the request through the app's BaseOkHttpClient and waits for its answer. */
    public static Answer call(BaseOkHttpClient.Builder request) {
        Answer answer = send(request);
        waitFor(() -> answer.callback != null);
        return answer;
    }

    /** Registers a new user through the server, with the code it sends; use a phone no other test uses. */
    public static void register(String phone, String password) {
        Answer code = call(BaseOkHttpClient.newBuilder().addParam("username", phone).addParam("scene", "register")
                .url(NetUrlUtils.GET_CODE).json().post());
        Answer answer = call(BaseOkHttpClient.newBuilder().addParam("username", phone).addParam("scene", "register")
                .addParam("code", get().lastCode(phone)).addParam("code_id", JSONUtils.getNoteJson(code.data, "code_id"))
                .addParam("password", password).url(NetUrlUtils.REGIST_USER).post());
        assertEquals(answer.msg, "success", answer.callback);
    }

    /** Logs a (seeded) user in through the server and keeps the login as LoginActivity does. */
    public static void logIn(String phone, String password) {
        Answer answer = call(BaseOkHttpClient.newBuilder().addParam("username", phone).addParam("password", password)
                .url(NetUrlUtils.USER_NAME_LOGIN).json().post());
        assertEquals(answer.msg, "success", answer.callback);
        LoginCheckUtils.saveLoginInfo(JSONUtils.jsonString2Bean(answer.data, UserLoginSucBean.class), phone);
    }
}
