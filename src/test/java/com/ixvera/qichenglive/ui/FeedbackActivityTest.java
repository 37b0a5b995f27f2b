/*
 * Drives the feedback screen against the TestServer while logged in. A submit with no text must
 * only show a toast. A submit with text and a picked photo must finish the activity and append an
 * entry to the store's suggestions array, holding that text and an uploaded photo path.
 */
package com.ixvera.qichenglive.ui;

import static com.ixvera.qichenglive.TestServer.latestToast;
import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.qichenglive.Pictures;
import com.ixvera.qichenglive.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackActivityTest {

    @Test
    public void sendsTextAndAPhotoButNoEmptyText() throws Exception {
        TestServer.logIn("13800138000", "123456");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.btnSubmit.performClick();
        // Idling the main looper runs whatever the first click posted before the toast is read.
        // The valid submit later waits on isFinishing instead.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入反馈内容", latestToast());

        Pictures.pick(activity, activity.ivAddPhoto);
        activity.edtFeedback.setText("直播间卡顿");
        activity.btnSubmit.performClick();
        waitFor(activity::isFinishing);
        assertEquals("Thank you for your feedback", latestToast());
        // Reads the last entry of the shared array, so suggestions left by earlier tests don't
        // affect the checks.
        JSONArray all = TestServer.get().store().getJSONArray("suggestions");
        JSONObject sent = all.getJSONObject(all.size() - 1);
        assertEquals("直播间卡顿", sent.getString("content"));
        assertTrue(sent.getJSONArray("thumb").getString(0).startsWith("upload/feedback/"));
    }
}
