/*
 * Stand-in for the Hyphenate (Easemob) IM SDK (see EMClient): what a message carries.
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
