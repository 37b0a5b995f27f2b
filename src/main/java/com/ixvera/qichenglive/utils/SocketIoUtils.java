package com.ixvera.qichenglive.utils;

import com.blankj.utilcode.util.LogUtils;
import com.ixvera.qichenglive.ui.live.SocketCallbackListener;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;

/**
 * The live room's socket.io connection, one at a time. The listener's callbacks come on the
 * socket's own thread.
 */
public class SocketIoUtils {
    private static final String TAG = "Socket.io";
    private static final String EVENT_BROADCAST = "broadcast";
    private static SocketIoUtils sInstance;
    private SocketCallbackListener mListener;
    private Socket mSocket;

    public static synchronized SocketIoUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SocketIoUtils();
        }
        return sInstance;
    }

    public SocketIoUtils setSocketCallbackListener(SocketCallbackListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Drops any earlier connection, then connects to url: "connect", "disconnect" and the room's
     * "broadcast" event go to the listener, the opened transport to onHandShakeListener.
     */
    public synchronized void connect(String url) {
        onDestory();
        IO.Options options = new IO.Options();
        options.forceNew = true;
        try {
            mSocket = IO.socket(url, options);
        } catch (URISyntaxException e) {
            LogUtils.e(TAG, e);
            return;
        }
        SocketCallbackListener listener = mListener;
        mSocket.on(Socket.EVENT_CONNECT, listener::onConnect)
                .on(Socket.EVENT_DISCONNECT, listener::onDisConnect)
                .on(EVENT_BROADCAST, listener::onBroadCastingListener);
        mSocket.io().on(Manager.EVENT_OPEN, listener::onHandShakeListener);
        mSocket.connect();
    }

    public synchronized void sendMsg(String event, String json) {
        if (mSocket == null) {
            LogUtils.e(TAG, "not connected, dropped " + event);
            return;
        }
        mSocket.emit(event, json);
    }

    /**
     * Disconnects without calling the listener again.
     */
    public synchronized void onDestory() {
        if (mSocket == null) {
            return;
        }
        mSocket.off();
        mSocket.io().off();
        mSocket.disconnect();
        mSocket = null;
    }
}
