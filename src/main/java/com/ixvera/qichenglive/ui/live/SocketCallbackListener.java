/*
 * Callback contract for socket events (connect, disconnect, handshake and broadcast), each
 * receiving the event's raw arguments as varargs.
 */
package com.ixvera.qichenglive.ui.live;

/**
 * socket监听回调
 */
public interface SocketCallbackListener {
    void onConnect(Object... args);

    void onDisConnect(Object... args);

    void onHandShakeListener(Object... args);

    void onBroadCastingListener(Object... args);
}
