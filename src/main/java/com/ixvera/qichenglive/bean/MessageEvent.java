/*
 * Pairs a StateMessage with an untyped Object payload; a receiver must cast getObject to the type
 * the sender stored, or it gets a ClassCastException.
 */
package com.ixvera.qichenglive.bean;

public class MessageEvent {
    private StateMessage stateMessage;
    private Object object;

    public StateMessage getStateMessage() {
        return stateMessage;
    }

    public void setStateMessage(StateMessage stateMessage) {
        this.stateMessage = stateMessage;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
