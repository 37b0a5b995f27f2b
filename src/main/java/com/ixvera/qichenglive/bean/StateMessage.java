/*
 * Lists four state signals as plain constants with no attached data.
 */
package com.ixvera.qichenglive.bean;

public enum StateMessage {
    HAS_ATTENTION_ANCHOR, NOT_ATTENTION_ANCHOR, REFRESH_SEARCH_RESULT, SWITCH_PAGE
}
