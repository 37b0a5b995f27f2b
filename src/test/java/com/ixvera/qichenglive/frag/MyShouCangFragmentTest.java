/*
 * Robolectric tests for the collection screen, which is opened from the collect entry on the
 * fourth main page and pages between collected goods (index 0) and followed shops (index 1). setUp
 * logs in and keeps copies of the store's collects and follows arrays, and tearDown puts them back
 * so deletions and additions in one test do not reach the next. page() switches the pager and
 * waits until that page's mCollectBeanList has the expected number of rows. The tests cover
 * opening rows, the edit mode toggled by the right title, deleting checked rows, deleting with
 * nothing checked, and a delete the server refuses.
 */
package com.ixvera.qichenglive.frag;

import static com.ixvera.qichenglive.TestServer.click;
import static com.ixvera.qichenglive.TestServer.latestToast;
import static com.ixvera.qichenglive.TestServer.waitFor;
import static com.ixvera.qichenglive.ui.MessageActivityTest.row;
import static com.ixvera.qichenglive.ui.MessageActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.qichenglive.MainActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.TestServer;
import com.ixvera.qichenglive.ui.MyCollectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyShouCangFragmentTest {

    /**
     * The server's own store; changing it changes what the server answers.
     */
    private JSONObject store;
    private JSONArray collects;
    private JSONArray follows;
    private MyCollectActivity activity;
    private TextView rightTitle;

    @Before
    public void setUp() {
        store = TestServer.get().store();
        // A separate array, so later changes to the store's list leave this copy as it was.
        collects = (JSONArray) store.getJSONArray("collects").clone();
        follows = (JSONArray) store.getJSONArray("follows").clone();
        TestServer.logIn("13800138000", "123456");
    }

    @After
    public void tearDown() {
        store.put("collects", collects);
        store.put("follows", follows);
        // Runs whatever is still queued on the main looper after the store is restored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openFromMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(3);
        main.findViewById(R.id.ll_collect).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Built from the intent MainActivity started, so the collection screen gets the same
        // extras as in the app.
        activity = Robolectric.buildActivity(MyCollectActivity.class, intent).setup().get();
        rightTitle = activity.findViewById(R.id.right_title);
    }

    private MyShouCangFragment page(int index, int rows) {
        ((ViewPager) activity.findViewById(R.id.vp_collect)).setCurrentItem(index);
        // Takes the fragment at the same position as the page, relying on the fragment manager
        // listing the pages in page order.
        MyShouCangFragment page = (MyShouCangFragment) activity.getSupportFragmentManager().getFragments().get(index);
        waitFor(() -> page.mCollectBeanList.size() == rows);
        return page;
    }

    @Test
    public void listsGoodsAndShopsOpensThemAndDeletesTheChecked() {
        openFromMeTab();
        MyShouCangFragment goods = page(0, 1);
        View tea = row(goods.rlvComment, R.id.tv_name, "Green tea 250g");
        assertEquals("¥ 58.00", text(tea, R.id.tv_type));
        click(tea);
        // Opening a goods row passes its commodity_id as a string.
        assertEquals("3", shadowOf(activity).getNextStartedActivity().getStringExtra("commodity_id"));

        // The right title toggles edit mode, which shows the select bar with the check-all box and
        // the delete button.
        click(rightTitle);
        assertEquals(View.VISIBLE, goods.llytSelect.getVisibility());
        click(goods.checkGoods);
        click(goods.btnDelete);
        waitFor(() -> goods.lyViewNoData.getVisibility() == View.VISIBLE);
        // Deleting every goods row empties the list, shows the no-data view and leaves edit mode.
        assertEquals("删除成功", latestToast());
        assertEquals(View.GONE, goods.llytSelect.getVisibility());
        assertEquals("编辑", rightTitle.getText().toString());

        click(rightTitle);
        click(goods.checkGoods);
        // With no rows left, the check-all box shows a toast and stays unchecked.
        assertEquals("您还没有收藏商品", latestToast());
        assertFalse(goods.checkGoods.isChecked());

        MyShouCangFragment shops = page(1, 1);
        // Switching to the shops page leaves edit mode on the goods page too.
        assertEquals("编辑", rightTitle.getText().toString());
        assertEquals(View.GONE, goods.llytSelect.getVisibility());
        View anna = row(shops.rlvComment, R.id.tv_name, "Anna's Closet");
        assertEquals("4.8分", text(anna, R.id.tv_type));
        click(anna);
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("anchor_id"));
    }

    @Test
    public void shopDeleteNeedsACheckAndUnfollowsOnlyTheChecked() {
        // Adds a follow of user 4 by user 1, so the shops page has two rows; tearDown removes it
        // again.
        JSONObject cici = new JSONObject();
        cici.put("id", 90);
        cici.put("uid", 1);
        cici.put("fuid", 4);
        store.getJSONArray("follows").add(cici);
        openFromMeTab();
        MyShouCangFragment shops = page(1, 2);
        click(rightTitle);
        click(shops.btnDelete);
        // With nothing checked, delete shows no toast.
        assertNull(latestToast());

        click(row(shops.rlvComment, R.id.tv_name, "Cici Beauty").findViewById(R.id.check_goods));
        click(shops.btnDelete);
        waitFor(() -> "删除成功".equals(latestToast()) && shops.mCollectBeanList.size() == 1);
        assertEquals("2", shops.mCollectBeanList.get(0).getFuid());
        // The store's follows shrink back to the original size, so only the checked follow was
        // removed.
        assertEquals(follows.size(), store.getJSONArray("follows").size());
    }

    @Test
    public void aDeleteTheServerRefusesSaysItFailed() {
        openFromMeTab();
        MyShouCangFragment goods = page(0, 1);
        click(rightTitle);
        click(goods.checkGoods);
        // Emptying the store's collects before deleting makes the server refuse; the row stays in
        // the list.
        store.put("collects", new JSONArray());
        click(goods.btnDelete);
        waitFor(() -> "删除失败".equals(latestToast()));
        assertEquals(1, goods.mCollectBeanList.size());
    }
}
