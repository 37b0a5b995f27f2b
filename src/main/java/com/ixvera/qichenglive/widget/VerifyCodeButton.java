/*
 * startTimer() disables the button and runs a 60-second CountDownTimer. Each tick writes the
 * seconds left into the button's text; at the end the timer restores the saved text and enables
 * the button.
 */
package com.ixvera.qichenglive.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The "get the verify code" button: after a code is sent it counts down a minute, unusable, then
 * shows its own text again.
 */
public class VerifyCodeButton extends AppCompatButton {

    private static final int SECONDS = 60;

    private CharSequence mText;
    private CountDownTimer mTimer;

    public VerifyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startTimer() {
        // The original text is saved only once, so restarting during the countdown does not save
        // the countdown text in its place.
        if (mText == null) {
            mText = getText();
        }
        // A running timer is cancelled so that two timers never write the text at the same time.
        if (mTimer != null) {
            mTimer.cancel();
        }
        setEnabled(false);
        mTimer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59001 ms left shows 60, and 1 ms left shows 1.
                setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText(mText);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the ticks from updating a button that is no longer in a window.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
