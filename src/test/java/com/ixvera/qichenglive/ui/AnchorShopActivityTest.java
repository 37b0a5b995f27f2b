/*
 * Drives the anchor shop screen under Robolectric against TestServer. It checks the header, the
 * goods tabs, the paged playback list, the avatar card, follow and unfollow, and how the screen
 * handles refused or empty replies. open starts the activity with an anchor_id extra and returns
 * only after the first fetch has filled mDataList. pullUp feeds a hand-made drag to the refresh
 * layout so the next playback page loads. Some tests swap one endpoint's reply through Answers
 * inside a try block, so the normal reply comes back even if an assertion fails.
 */
package com.ixvera.qichenglive.ui;

import static com.ixvera.qichenglive.TestServer.latestToast;
import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.TestServer;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.MessageEvent;
import com.ixvera.qichenglive.bean.StateMessage;
import com.ixvera.qichenglive.utils.LoginCheckUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.Answers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnchorShopActivityTest {

    /** Runs ButterKnife's pending re-enable of clicks, which the next test's screens need. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waiting for a non-empty mDataList lets callers read header fields and list sizes at once,
     * without racing the first network reply.
     */
    static AnchorShopActivity open(String anchorId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnchorShopActivity.class).putExtra("anchor_id", anchorId);
        AnchorShopActivity activity = Robolectric.buildActivity(AnchorShopActivity.class, intent).setup().get();
        waitFor(() -> !activity.mDataList.isEmpty());
        return activity;
    }

    /** Scrolls to the end of the list, drags its footer up past its height and lets go. */
    static void pullUp(RecyclerView list, SmartRefreshLayout layout) {
        // Brings the last item into view and idles the looper, so layout has run before the drag
        // starts.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // All four events share one timestamp. The drag goes from y 400 to y 0, a 400-pixel upward
        // pull in two MOVE steps, then releases where it ended.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 0, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 0, 0));
    }

    /**
     * The expected sizes read as two leading rows plus the playback rows: ten after the first
     * page, twelve once the first pull adds two. The second pull gets an empty page. The third
     * pull leaves pageIndex at 3 and the size still at 14, so the pull after an empty page adds no
     * rows.
     */
    @Test
    public void showsTheShopItsGoodsByTabAndItsPlaybacksPageByPage() {
        TestServer.logIn("13800138000", "123456");
        AnchorShopActivity activity = open("2");
        assertEquals("Anna's Closet", activity.tvUserName.getText().toString());
        assertEquals("Shanghai", activity.tvAddr.getText().toString());
        assertEquals(3, activity.tabCategory.getTabCount());
        assertEquals(2, activity.mDataList.get(0).getList().size());
        assertEquals(2 + 10, activity.mDataList.size());

        // Selecting the third tab reloads only the goods row, and the seed has one item in that
        // category.
        activity.tabCategory.getTabAt(2).select();
        waitFor(() -> activity.mDataList.get(0).getList().size() == 1);

        pullUp(activity.recycle, activity.srlLayout);
        waitFor(() -> activity.mDataList.size() == 2 + 12);
        pullUp(activity.recycle, activity.srlLayout);
        waitFor(() -> activity.mAnchorShopInfoBean.getPlay_back().getLists().isEmpty());
        pullUp(activity.recycle, activity.srlLayout);
        assertEquals(3, activity.mPullRefreshBean.pageIndex);
        assertEquals(2 + 12, activity.mDataList.size());

        // The avatar card repeats the header's name, and its fans line is a fixed prefix followed
        // by the header's fans count.
        activity.ivHead.performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("Anna's Closet", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("粉丝 " + activity.tvFansNumber.getText(), ((TextView) card.findViewById(R.id.tv_fans)).getText().toString());

        // Without an anchor_id extra the activity finishes itself during setup.
        assertTrue(Robolectric.buildActivity(AnchorShopActivity.class).setup().get().isFinishing());
    }

    /**
     * With the goods endpoint answering an empty body, the screen still builds its goods row, just
     * with no items. Once the try block ends, the normal reply is back, so the tab switch loads
     * one item. An empty follow reply then lets the loading dialog close while the follow label
     * keeps its earlier text.
     */
    @Test
    public void anEmptyGoodsReplyStillBuildsTheListAndAnEmptyFollowReplyChangesNothing() throws Exception {
        TestServer.logIn("13800138000", "123456");
        AnchorShopActivity activity;
        try (AutoCloseable empty = Answers.answer(NetUrlUtils.GET_MALL_COMMODITY_LIST, "")) {
            activity = open("2");
            assertEquals(0, activity.mDataList.get(0).getList().size());
        }
        activity.tabCategory.getTabAt(2).select();
        waitFor(() -> activity.mDataList.get(0).getList().size() == 1);

        String shown = activity.tvAttention.getText().toString();
        try (AutoCloseable empty = Answers.answer(NetUrlUtils.LIVE_ROOM_TO_ATTENTION, "")) {
            activity.rlytToAttention.performClick();
            // The loading dialog closing is the sign that the empty follow reply has been handled.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        assertEquals(shown, activity.tvAttention.getText().toString());
    }

    /**
     * TestServer.get() starts the server without logging in. Anchor 99 is refused, so the server's
     * message appears as a toast and the loading dialog is dismissed.
     */
    @Test
    public void aShopTheServerRefusesIsToldAndTheLoadingCloses() {
        TestServer.get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnchorShopActivity.class).putExtra("anchor_id", "99");
        Robolectric.buildActivity(AnchorShopActivity.class, intent).setup();
        waitFor(() -> "Shop does not exist".equals(latestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The nested goods list is scrolled while the second tab's request is still outstanding. The
     * test passes once that tab's smaller list has replaced the three items.
     */
    @Test
    public void theGoodsScrollWhileAnotherTabLoads() {
        TestServer.get();
        AnchorShopActivity activity = open("3");
        // Idling lays out the outer RecyclerView so position 0 has a view to search for the inner
        // list.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView goods = activity.recycle.getLayoutManager().findViewByPosition(0).findViewById(R.id.rlv_child);
        assertEquals(3, goods.getAdapter().getItemCount());
        activity.tabCategory.getTabAt(1).select();
        goods.scrollBy(0, 400);
        waitFor(() -> activity.mDataList.get(0).getList().size() < 3);
    }

    /**
     * Keeps the StateMessage of the latest MessageEvent posted on the default EventBus. The follow
     * test waits on it to know that each toggle's reply has been handled.
     */
    public static class Events {
        StateMessage last;

        @Subscribe
        public void onEvent(MessageEvent event) {
            last = event.getStateMessage();
        }
    }

    /**
     * With user info cleared, tapping follow starts LoginActivity instead of calling the server.
     * After login, the first tap sets the followed label, shows the icon and persists is_focus 1,
     * which a freshly opened screen confirms. The second tap restores the plain label and hides
     * the icon.
     */
    @Test
    public void followsAndUnfollowsTheShop() {
        TestServer.get();
        LoginCheckUtils.clearUserInfo();
        AnchorShopActivity activity = open("3");
        activity.rlytToAttention.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TestServer.logIn("13800138000", "123456");
        Events events = new Events();
        // The subscriber is registered before any tap so no event is missed. The finally block
        // unregisters it so later tests do not deliver events into it.
        EventBus.getDefault().register(events);
        try {
            // Drains the main looper so work left by the earlier tap has run before the next tap.
            shadowOf(Looper.getMainLooper()).idle();
            activity.rlytToAttention.performClick();
            waitFor(() -> events.last == StateMessage.HAS_ATTENTION_ANCHOR);
            assertEquals("已关注", activity.tvAttention.getText().toString());
            assertEquals(View.VISIBLE, activity.imgAttention.getVisibility());
            assertEquals(1, open("3").mAnchorShopInfoBean.getShop_info().getIs_focus());

            activity.rlytToAttention.performClick();
            waitFor(() -> events.last == StateMessage.NOT_ATTENTION_ANCHOR);
            assertEquals("关注", activity.tvAttention.getText().toString());
            assertFalse(activity.imgAttention.getVisibility() == View.VISIBLE);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
