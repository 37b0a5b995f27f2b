/*
 * Drives the my-evaluations screen under Robolectric against the in-process TestServer. Tests put
 * comment records straight into the server's store, open the activity, and wait for rows by their
 * comment text. They then act through the right title button and the check boxes on the rows. The
 * helpers share the activity, list and right fields, which open sets, so row only works after open
 * has run. The first test covers pull-to-refresh and deleting a checked row. The second covers
 * leaving delete mode with nothing checked, and the login redirect once the user info is cleared.
 */
package com.ixvera.qichenglive.order;

import static com.ixvera.qichenglive.TestServer.click;
import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.TestServer;
import com.ixvera.qichenglive.ui.LoginActivity;
import com.ixvera.qichenglive.ui.MyJudgeActivity;
import com.ixvera.qichenglive.utils.LoginCheckUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyJudgeActivityTest {

    /**
     * Set by open and read by row and the tests; it is null until open runs.
     */
    private MyJudgeActivity activity;
    private RecyclerView list;
    /**
     * Title-bar button whose text gives the mode: the cancel string in delete mode with nothing
     * checked, and the delete string otherwise.
     */
    private TextView right;

    @Before
    public void logIn() {
        TestServer.logIn("13800138000", "123456");
    }

    /** Adds an evaluation of Lily's to the server (listed first); returns its id. */
    private static int evaluation(String text) {
        // The new id is one more than the largest stored id, so it cannot clash with an existing
        // record; with an empty array the first id is 1.
        JSONArray comments = TestServer.get().store().getJSONArray("comments");
        int id = 0;
        for (Object c : comments) {
            id = Math.max(id, ((JSONObject) c).getIntValue("id"));
        }
        JSONObject c = new JSONObject();
        c.put("id", ++id);
        c.put("goods_id", "3");
        c.put("uid", 1);
        c.put("content", text);
        c.put("star", "5");
        c.put("thumb", new JSONArray());
        c.put("create_time", "2024-06-01 10:00:00");
        // Appending to the array the store returns changes the server's data in place, so the next
        // list request includes the record.
        comments.add(c);
        return id;
    }

    /**
     * Matches the comment text exactly, but only among the children the RecyclerView has laid out;
     * returns null otherwise, which lets tests both wait for a row and check that it is gone.
     */
    private View row(String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_comment)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private void open(String firstText) {
        activity = Robolectric.buildActivity(MyJudgeActivity.class).setup().get();
        list = activity.findViewById(R.id.rlv_comment);
        right = activity.findViewById(R.id.right_title);
        // The list loads asynchronously, so open waits until a row with the given text is laid
        // out.
        waitFor(() -> row(firstText) != null);
    }

    private static void pullDown(View layout) {
        // A 300 dp drag converted to pixels, e.g. 900 px at density 3, so the gesture covers the
        // same distance whatever the emulated density.
        float slide = 300 * layout.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        // A down, two moves to the same point and an up make one complete gesture, sent straight
        // to the refresh layout.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 10 + slide, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 10 + slide, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 10 + slide, 0));
    }

    @Test
    public void myEvaluationsListRefreshAndDeleteTheCheckedOnes() {
        evaluation("Fresh tea, first cup");
        int second = evaluation("Fresh tea, second cup");
        open("Fresh tea, second cup");
        assertEquals("Green tea 250g", ((TextView) row("Fresh tea, second cup").findViewById(R.id.tv_shopname)).getText().toString());

        // Added after the list has loaded, so it can only appear through the pull-down refresh
        // that follows.
        evaluation("Fresh tea, third cup");
        pullDown(activity.findViewById(R.id.stf_layout));
        waitFor(() -> row("Fresh tea, third cup") != null);

        // Enters delete mode, checks one row, then presses the same button again to delete it; the
        // wait holds until that row is gone and the refreshed list still shows the other.
        click(right);
        assertEquals(activity.getString(R.string.text_cancle), right.getText().toString());
        click(row("Fresh tea, second cup").findViewById(R.id.check_item));
        assertEquals(activity.getString(R.string.text_delete), right.getText().toString());
        click(right);
        waitFor(() -> row("Fresh tea, second cup") == null && row("Fresh tea, third cup") != null);
        // The record must also be gone from the server's store, not just hidden from the list.
        assertNull(TestServer.get().store().getJSONArray("comments").stream()
                .filter(c -> ((JSONObject) c).getIntValue("id") == second).findAny().orElse(null));
        // After the delete the screen has left delete mode, so the check boxes are hidden again.
        assertEquals(View.GONE, row("Fresh tea, third cup").findViewById(R.id.check_item).getVisibility());
    }

    @Test
    public void deleteModeTurnsOffUncheckedAndSendsNothing() {
        evaluation("Kept evaluation");
        open("Kept evaluation");
        View check = row("Kept evaluation").findViewById(R.id.check_item);

        click(right);
        assertEquals(View.VISIBLE, check.getVisibility());
        // Checking and then unchecking leaves nothing selected, so the button still reads cancel
        // and pressing it only leaves delete mode.
        click(check);
        click(check);
        assertEquals(activity.getString(R.string.text_cancle), right.getText().toString());
        click(right);
        assertEquals(activity.getString(R.string.text_delete), right.getText().toString());
        assertEquals(View.GONE, row("Kept evaluation").findViewById(R.id.check_item).getVisibility());

        // With the user info cleared, pressing the button starts the login activity, which the
        // shadow records as the next started intent.
        LoginCheckUtils.clearUserInfo();
        click(right);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
