/*
 * Tests the nearby-shop search opened from the home screen's address view. The first test covers a
 * blank query, a three-shop match with formatted score and distance, opening a shop, and a query
 * with no match. The second test adds eleven shops to the server store so a search spans two
 * pages. It wraps one pull-up in an Answers.answer handle for the search endpoint with an empty
 * string, then checks that a later pull-up still brings the eleventh shop and that a new search
 * replaces the list.
 */
package com.ixvera.qichenglive.ui;

import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.qichenglive.MainActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.TestServer;
import com.ixvera.qichenglive.api.NetUrlUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.Answers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NearByShopActivityTest {

    @Test
    public void searchesShopsByNameAndOpensOne() {
        TestServer.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_addr).performClick();
        Intent nearBy = shadowOf(main).getNextStartedActivity();
        assertEquals(NearByShopActivity.class.getName(), nearBy.getComponent().getClassName());

        NearByShopActivity activity = Robolectric.buildActivity(NearByShopActivity.class, nearBy).setup().get();
        // A whitespace-only query leaves the data list empty.
        activity.etSearch.setText("  ");
        activity.tvSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.mDataList.size());

        activity.etSearch.setText("e");
        activity.tvSearch.performClick();
        // The query e matches three shops. The first row shows its score with the 分 suffix and its
        // distance in km, and the no-data view stays hidden.
        waitFor(() -> activity.mDataList.size() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        View first = activity.rlvList.getLayoutManager().findViewByPosition(0);
        assertEquals("Anna's Closet", ((TextView) first.findViewById(R.id.tv_commodity_name)).getText().toString());
        assertEquals("4.8分", ((TextView) first.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("1.2km", ((TextView) first.findViewById(R.id.tv_distance)).getText().toString());
        assertEquals(View.GONE, activity.lyViewNoData.getVisibility());

        // Clicking the second row opens that shop with its anchor_id, here 3.
        activity.rlvList.getLayoutManager().findViewByPosition(1).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnchorShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("3", shop.getStringExtra("anchor_id"));

        // A query with no match must empty the list and show the no-data view.
        activity.etSearch.setText("no such shop");
        shadowOf(Looper.getMainLooper()).idle();
        activity.tvSearch.performClick();
        waitFor(() -> activity.lyViewNoData.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.mDataList.size());
    }

    @Test
    public void loadsMoreByPageAfterAnEmptyReplyAndANewSearchStartsAfresh() throws Exception {
        // Eleven shops with uids 100 to 110 and km values 2 to 12. The lowercase query zed finds
        // these capitalized names, and the first page holds 10 of them.
        for (int i = 0; i < 11; i++) {
            JSONObject shop = new JSONObject();
            shop.put("uid", 100 + i);
            shop.put("name", "Zed shop " + i);
            shop.put("km", 2 + i);
            TestServer.get().store().getJSONArray("shops").add(shop);
        }
        NearByShopActivity activity = Robolectric.buildActivity(NearByShopActivity.class).setup().get();
        activity.etSearch.setText("zed");
        activity.tvSearch.performClick();
        waitFor(() -> activity.mDataList.size() == 10);
        // The handle is closed by the try-with-resources once this load-more has ended, so only
        // this one pull-up runs while it is open.
        try (AutoCloseable empty = Answers.answer(NetUrlUtils.NEARBY_SEARCH_SHOP, "")) {
            AnchorShopActivityTest.pullUp(activity.rlvList, activity.stfLayout);
            waitFor(() -> !activity.mPullRefreshBean.isLoadMoreing);
        }
        AnchorShopActivityTest.pullUp(activity.rlvList, activity.stfLayout);
        // The next pull-up adds the eleventh shop, Zed shop 10, at index 10, after the first ten
        // in order.
        waitFor(() -> activity.mDataList.size() == 11);
        assertEquals("Zed shop 10", activity.mDataList.get(10).getName());

        // A new search starts over, so the list holds only the single match for anna instead of
        // adding it to the zed results.
        activity.etSearch.setText("anna");
        activity.tvSearch.performClick();
        activity.rlvList.scrollBy(0, -100);
        waitFor(() -> activity.mDataList.size() == 1);
    }
}
