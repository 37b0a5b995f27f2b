/*
 * Checks that the contact screen fills its phone and email from the server. It also checks that
 * tapping the phone row starts a dial intent for that number, which only opens the dialer and
 * places no call.
 */
package com.ixvera.qichenglive.ui;

import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallWeActivityTest {

    @Test
    public void showsTheContactsAndDialsThePhone() {
        TestServer.get();
        CallWeActivity activity = Robolectric.buildActivity(CallWeActivity.class).setup().get();
        // Both fields start empty, so a non-empty phone text means the contact reply has been
        // applied.
        waitFor(() -> activity.tvContactTel.length() > 0);
        assertEquals("400-000-0000", activity.tvContactTel.getText().toString());
        assertEquals("service@livemall.example", activity.tvContactGmail.getText().toString());

        activity.findViewById(R.id.ll_contact_tel).performClick();
        // Idling runs click work posted to the looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }
}
