/*
 * Stand-in for the Hyphenate (Easemob) IM SDK (see EMClient): the chat with one peer.
 */
package com.hyphenate.chat;

public class EMConversation {
}
