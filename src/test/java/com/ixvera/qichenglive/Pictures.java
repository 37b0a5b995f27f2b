/*
 * Simulates a user picking an image. It writes a temp file, clicks the opener, waits for the
 * activity's start-for-result request, and answers that request with RESULT_OK and the file's URI.
 * It returns the written bytes so a test can compare them with what the app sent.
 */
package com.ixvera.qichenglive;

import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Picks a picture through the picker a click opens, as a user choosing a file would. */
public final class Pictures {

    /** Returns the picked file's bytes. */
    public static byte[] pick(Activity activity, View opener) throws IOException {
        File picture = File.createTempFile("picked", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 7};
        Files.write(picture.toPath(), bytes);
        opener.performClick();
        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        // Answering on the request's own intent lets Robolectric match the request code that
        // onActivityResult receives.
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
        return bytes;
    }
}
