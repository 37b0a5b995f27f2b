/*
 * Robolectric tests for the mall page of the main screen, run against the shared TestServer. setUp
 * builds MainActivity, taps the second bottom tab and keeps the second ViewPager page's view as
 * `mall`, so every test starts on that page. The lists fill asynchronously, so each test polls
 * with waitFor before asserting on them. The tests cover the banner, category and goods lists,
 * switching the recyclerview to lives, a pull refresh that gets an unreadable answer, detaching
 * and reattaching the fragment, and changing tabs while a goods load-more is still pending.
 */
package com.ixvera.qichenglive.frag;

import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.ixvera.qichenglive.MainActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.Screens;
import com.ixvera.qichenglive.TestServer;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.ui.LoginActivity;
import com.ixvera.qichenglive.ui.NormalWebViewActivity;
import com.ixvera.qichenglive.ui.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.Answers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainShoppingMallFragmentTest {

    /**
     * Application whose shadow records the intents started from any screen; started() reads them
     * from here.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private ViewGroup mall;

    @Before
    public void setUp() {
        // Called before the activity is built, so whatever it prepares is in place when the page
        // makes its first requests; the returned object is not needed here.
        TestServer.get();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tapTab(activity.findViewById(R.id.tab_main), 1);
        // The tab tap and the page index both use 1, so `mall` is the root view of the page that
        // was just selected.
        mall = (ViewGroup) Screens.page((ViewPager) activity.findViewById(R.id.vp_main), 1).getView();
    }

    /**
     * Reads a laid-out child, so `row` is a child index on screen rather than an adapter position,
     * and it only works for rows that have been bound and laid out.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private Intent started() {
        // Each call takes the next recorded intent, so two calls in a row return successive
        // launches.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void showsBannerCategoriesAndRecommendedGoods() {
        // The banner wraps its pager as its first child.
        ViewPager bannerPages = (ViewPager) ((ViewGroup) mall.findViewById(R.id.banner)).getChildAt(0);
        RecyclerView categories = mall.findViewById(R.id.rlv_center);
        RecyclerView goods = mall.findViewById(R.id.rlv_ad);
        // Categories are counted by laid-out children because text() reads children; goods are
        // counted through the adapter, where 5 is the first recommended page.
        waitFor(() -> bannerPages.getAdapter() != null && categories.getChildCount() == 4 && goods.getAdapter().getItemCount() == 5);
        // One dot per banner page, so two dots mean two pages.
        assertEquals(2, ((ViewGroup) mall.findViewById(R.id.llyt_banner_dot)).getChildCount());
        assertEquals("Tea", text(categories, 1, R.id.tv_name));
        assertEquals("Floral summer dress", text(goods, 0, R.id.tv_commodity_name));
        assertEquals("¥129.00", text(goods, 0, R.id.tv_commodity_price));

        bannerPages.getChildAt(0).performClick();
        Intent web = started();
        assertEquals(NormalWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Summer sale", web.getStringExtra("title"));

        // The click listener sits on llyt_item inside the row, not on the row itself.
        categories.getChildAt(1).findViewById(R.id.llyt_item).performClick();
        Intent search = started();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("key_from", 0));
        assertEquals("2", search.getStringExtra("key_type"));
    }

    @Test
    public void recommendedLivesTabListsLivesAndAsksAGuestToLogIn() {
        RecyclerView list = mall.findViewById(R.id.rlv_ad);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        TabLayout tabs = mall.findViewById(R.id.tab_category);
        // The goods and lives share rlv_ad: selecting the second tab replaces the 5 goods with 2
        // lives in the same adapter.
        tabs.getTabAt(1).select();
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("Summer dresses, new in", text(list, 0, R.id.tv_live_title));
        assertEquals("Bob", text(list, 1, R.id.tv_user_name));

        // No login happens in this class, so opening a live as a guest goes to LoginActivity.
        list.getChildAt(0).findViewById(R.id.iv_live_face_pic).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void anUnreadableGoodsPageEndsTheRefreshAndKeepsTheGoods() throws Exception {
        RecyclerView goods = mall.findViewById(R.id.rlv_ad);
        waitFor(() -> goods.getAdapter().getItemCount() == 5);
        ViewGroup refresh = mall.findViewById(R.id.stf_layout);
        // The mall commodity list is answered with "x" only until the try block closes.
        try (AutoCloseable unreadable = Answers.answer(NetUrlUtils.GET_MALL_COMMODITY_LIST, "x")) {
            Screens.drag(refresh, 400);
            // The refresh header is the layout's first child; a height of 0 means the refresh has
            // ended.
            waitFor(() -> refresh.getChildAt(0).getHeight() == 0);
        }
        assertEquals(5, goods.getAdapter().getItemCount());
    }

    @Test
    public void answersAfterTheViewIsGoneAreDroppedAndARebuiltViewShowsEachCategoryAndGoodOnce() {
        RecyclerView goods = mall.findViewById(R.id.rlv_ad);
        waitFor(() -> goods.getAdapter().getItemCount() == 5);
        TabLayout tabs = mall.findViewById(R.id.tab_category);
        // Flipping to the lives tab and back starts more loads that may still be answering when
        // the view is detached.
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment fragment = Screens.page((ViewPager) activity.findViewById(R.id.vp_main), 1);
        fragments.beginTransaction().detach(fragment).commitNow();
        // Lets those answers arrive while the fragment has no view.
        TestServer.idleASecond();

        fragments.beginTransaction().attach(fragment).commitNow();
        TestServer.idleASecond();
        // Four categories, not eight, means the reattached view did not get the list twice.
        assertEquals(4, ((RecyclerView) fragment.getView().findViewById(R.id.rlv_center)).getAdapter().getItemCount());

        ((TabLayout) fragment.getView().findViewById(R.id.tab_category)).getTabAt(1).select();
        TestServer.idleASecond();
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();
        TestServer.idleASecond();
        RecyclerView rebuilt = fragment.getView().findViewById(R.id.rlv_ad);
        // After the second rebuild the goods count is still one page of 5.
        assertEquals(5, rebuilt.getAdapter().getItemCount());
        Screens.drag(fragment.getView().findViewById(R.id.stf_layout), 400);
        TestServer.idleASecond();
        // A pull refresh replaces the goods rather than appending them, so the count stays 5.
        assertEquals(5, rebuilt.getAdapter().getItemCount());
    }

    @Test
    public void theLivesTabTappedDuringAGoodsLoadMoreShowsTheLives() throws Exception {
        JSONObject tenGoods = JSON.parseObject(TestServer.call(BaseOkHttpClient.newBuilder().addParam("page", 1)
                .addParam("is_recommend", 1).url(NetUrlUtils.GET_MALL_COMMODITY_LIST).json().post()).data);
        // Appending the list to itself turns the 5 goods of page 1 into 10.
        tenGoods.getJSONArray("lists").addAll(tenGoods.getJSONArray("lists"));
        RecyclerView list = mall.findViewById(R.id.rlv_ad);
        ViewGroup refresh = mall.findViewById(R.id.stf_layout);
        try (AutoCloseable ten = Answers.answer(NetUrlUtils.GET_MALL_COMMODITY_LIST, tenGoods)) {
            Screens.drag(refresh, 400);
            waitFor(() -> list.getAdapter().getItemCount() == 10 && refresh.getChildAt(0).getHeight() == 0);
            // The list is the refresh layout's second child; scrolling it to the end and dragging
            // up starts a load-more.
            refresh.getChildAt(1).scrollBy(0, 100000);
            Screens.drag(refresh, -400);
            ((TabLayout) mall.findViewById(R.id.tab_category)).getTabAt(1).select();
            TestServer.idleASecond();
        }
        // The tab change during the load-more wins: the list holds the 2 lives, not goods.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
