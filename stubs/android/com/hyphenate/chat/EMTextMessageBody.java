/*
 * Stand-in for the Hyphenate (Easemob) IM SDK (see EMClient): the text of a text message. Its
 * string form is txt:"<text>", which the message list takes apart.
 */
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {

    private final String mMessage;

    public EMTextMessageBody(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return "txt:\"" + mMessage + "\"";
    }
}
