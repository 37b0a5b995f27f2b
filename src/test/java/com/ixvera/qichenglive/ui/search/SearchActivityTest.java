/*
 * Robolectric tests that drive SearchActivity through its search field, its history list and the
 * goods and lives lists of its two fragments, with results served by TestServer. Each test builds
 * the activity with open(), types and submits keywords with search(), and reads row texts with
 * texts(). Results arrive asynchronously, so checks on them come after a waitFor condition.
 * History outlives the activity: a later open() in the same test still shows earlier keywords.
 */
package com.ixvera.qichenglive.ui.search;

import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.Screens;
import com.ixvera.qichenglive.TestServer;
import com.ixvera.qichenglive.api.NetUrlUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import standin.Answers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchActivityTest {

    /**
     * Every open() reassigns these fields. The waitFor lambdas read them through this when they
     * run, so they always see the latest activity's lists.
     */
    private SearchActivity activity;
    private RecyclerView goods;
    private RecyclerView lives;

    @Before
    public void setUp() {
        TestServer.get();
    }

    /**
     * The category extra is left out when null. setup() runs the activity up to resumed, so both
     * fragments have views. The two lists share the id rlv_search, so each lookup is scoped to its
     * own fragment's view.
     */
    private void open(int from, String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("key_from", from);
        if (category != null) {
            intent.putExtra("key_type", category);
        }
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        goods = activity.mSearchCommodityFragment.getView().findViewById(R.id.rlv_search);
        lives = activity.mSearchLiveFragment.getView().findViewById(R.id.rlv_search);
    }

    /**
     * Firing IME_ACTION_SEARCH imitates the keyboard's search key. The tv_search button is a
     * separate path, clicked directly in the first test.
     */
    private void search(String text) {
        EditText input = activity.findViewById(R.id.et_search);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Only attached children are read, meaning rows that are laid out, not every adapter item.
     * That is why paging checks use getAdapter().getItemCount() and why a list is scrolled to the
     * top before its first row is read.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private List<String> history() {
        return texts(activity.findViewById(R.id.rlv_history), R.id.tv_search_text);
    }

    @Test
    public void searchesGoodsAndLivesByKeywordAndKeepsTheHistory() {
        open(0, null);
        View history = activity.findViewById(R.id.llyt_history);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_no_history).getVisibility());
        // A blank keyword, sent through both the key and the button, leaves the history panel
        // visible. This shows blank input is not searched.
        search("  ");
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals(View.VISIBLE, history.getVisibility());

        search("tea");
        assertEquals(View.GONE, history.getVisibility());
        waitFor(() -> goods.getChildCount() == 3 && lives.getChildCount() == 1);
        assertEquals("Green tea 250g", texts(goods, R.id.tv_commodity_name).get(0));
        assertEquals("Tea tasting evening", texts(lives, R.id.tv_live_title).get(0));

        // The new activity lists "tea" from the earlier search. Clicking its row both fills the
        // field and runs the search again.
        open(0, null);
        waitFor(() -> history().size() == 1);
        assertEquals("tea", history().get(0));
        activity.findViewById(R.id.rlv_history).findViewById(R.id.rlyt_item_root).performClick();
        assertEquals("tea", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());
        waitFor(() -> goods.getChildCount() == 3 && lives.getChildCount() == 1);

        open(0, null);
        waitFor(() -> history().size() == 1);
        // The delete icon empties the list. The last open() shows the empty state again, so the
        // deletion was kept beyond this activity.
        activity.findViewById(R.id.rlv_history).findViewById(R.id.iv_delete).performClick();
        waitFor(() -> history().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_no_history).getVisibility());
        open(0, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_no_history).getVisibility());
    }

    @Test
    public void aCategoryFromTheMallSearchesAtOnceAndAShortPageIsTheLast() {
        // With from 1 and category "2", a search runs at once without any keyword, and the history
        // panel never shows.
        open(1, "2");
        assertEquals(View.GONE, activity.findViewById(R.id.llyt_history).getVisibility());
        waitFor(() -> goods.getChildCount() == 2 && lives.getChildCount() == 1);
        assertEquals("[Green tea 250g, Tea cup set]", texts(goods, R.id.tv_commodity_name).toString());
        assertEquals("Tea tasting evening", texts(lives, R.id.tv_live_title).get(0));

        ViewGroup refresh = activity.mSearchCommodityFragment.getView().findViewById(R.id.stf_layout);
        Screens.drag(refresh, 400);
        // Child 0 of the refresh layout is its header, and it shows the refreshing text while
        // dragged down. The item count staying at 2 afterwards shows that a refresh replaces rows
        // rather than appending them.
        assertEquals("正在刷新...", ((TextView) refresh.getChildAt(0)).getText().toString());
        waitFor(() -> refresh.getChildAt(0).getHeight() == 0);
        assertEquals(2, goods.getAdapter().getItemCount());
        Screens.drag(refresh, -400);
        // Dragging up loads nothing: child 2, the footer, keeps height 0. This is because 2 rows
        // is fewer than the page of 10 seen in the paging test, so the page is the last.
        assertEquals(0, refresh.getChildAt(2).getLayoutParams().height);
    }

    /** Scrolls the list to its end and drags the refresh layout around it up to load the next page. */
    private static void loadMore(RecyclerView list) {
        // The large offset reaches the end of any of these lists. The parent is the refresh layout
        // that handles the drag.
        list.scrollBy(0, 100000);
        Screens.drag((View) list.getParent(), -400);
    }

    @Test
    public void aNewKeywordIsSearchedFromTheFirstPageWithLoadMoreOnAgain() {
        // Eleven clones named "Mug 1" to "Mug 11" and "Mug talk 1" to "Mug talk 11" are added. A
        // "mug" search then fills a first page of 10 and leaves an 11th for load-more.
        JSONObject store = TestServer.get().store();
        for (int i = 1; i <= 11; i++) {
            JSONObject mug = (JSONObject) store.getJSONArray("goods").getJSONObject(3).clone();
            mug.put("id", String.valueOf(100 + i));
            mug.put("name", "Mug " + i);
            store.getJSONArray("goods").add(mug);
            JSONObject live = (JSONObject) store.getJSONArray("lives").getJSONObject(1).clone();
            live.put("title", "Mug talk " + i);
            store.getJSONArray("lives").add(live);
        }
        open(0, null);
        search("tea");
        waitFor(() -> goods.getAdapter().getItemCount() == 3 && lives.getAdapter().getItemCount() == 1);

        search("mug");
        waitFor(() -> goods.getAdapter().getItemCount() == 10 && lives.getAdapter().getItemCount() == 10);
        loadMore(goods);
        loadMore(lives);
        waitFor(() -> goods.getAdapter().getItemCount() == 11 && lives.getAdapter().getItemCount() == 11);

        // Going back to "tea" gives 3 and 1 again, so a new keyword starts from page 1 instead of
        // adding to the mug rows. The upward scroll brings row 0 back into view for texts().
        search("tea");
        waitFor(() -> goods.getAdapter().getItemCount() == 3 && lives.getAdapter().getItemCount() == 1);
        goods.scrollBy(0, -100000);
        assertEquals("Green tea 250g", texts(goods, R.id.tv_commodity_name).get(0));

        // "mug" pages again from 10, so load-more was turned back on. The test searches "tea"
        // right after the load-more drags without waiting for them, and still expects exactly 3
        // and 1.
        search("mug");
        waitFor(() -> goods.getAdapter().getItemCount() == 10 && lives.getAdapter().getItemCount() == 10);
        loadMore(goods);
        loadMore(lives);
        search("tea");
        waitFor(() -> goods.getAdapter().getItemCount() == 3 && lives.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyViewAndHistoryKeepsTheNewestTenOnce() {
        open(0, null);
        search("nothing like this");
        View noGoods = activity.mSearchCommodityFragment.getView().findViewById(R.id.ly_view_no_data);
        View noLives = activity.mSearchLiveFragment.getView().findViewById(R.id.ly_view_no_data);
        waitFor(() -> noGoods.getVisibility() == View.VISIBLE && noLives.getVisibility() == View.VISIBLE);
        assertEquals(0, goods.getChildCount());

        // Trace: after "word 1" to "word 11", only the newest 10 remain (word 11 down to word 2);
        // "word 1" and the earlier no-match keyword are dropped. Repeating "word 5" moves it to
        // the front instead of adding a duplicate.
        for (int i = 1; i <= 11; i++) {
            search("word " + i);
        }
        search("word 5");
        open(0, null);
        RecyclerView rows = activity.findViewById(R.id.rlv_history);
        // More than one attached row is needed before subList(0, 2) is read. The full order is
        // checked through mSearchList because not all 10 rows may be laid out.
        waitFor(() -> rows.getAdapter().getItemCount() == 10 && rows.getChildCount() > 1);
        assertEquals("[word 5, word 11]", history().subList(0, 2).toString());
        assertEquals("[word 5, word 11, word 10, word 9, word 8, word 7, word 6, word 4, word 3, word 2]", activity.mSearchList.toString());
    }

    /** Pulls the list down to refresh and waits until the header has closed and search is on again. */
    private void refreshed(RecyclerView list) {
        // The test's name says search turns back on once a request ends. So the wait lasts until
        // the header has collapsed and tv_search is enabled again.
        ViewGroup refresh = (ViewGroup) list.getParent();
        Screens.drag(refresh, 400);
        waitFor(() -> refresh.getChildAt(0).getHeight() == 0 && activity.findViewById(R.id.tv_search).isEnabled());
    }

    @Test
    public void anEmptyOrUnreadableAnswerEndsTheRefreshAndTurnsSearchBackOn() throws Exception {
        open(0, null);
        // While each handle is open, SEARCH_LIST answers with the given data; try-with-resources
        // puts the previous route back. Each list refreshes on its own, and the unreadable answer
        // is tried on the goods list only.
        try (AutoCloseable empty = Answers.answer(NetUrlUtils.SEARCH_LIST, "")) {
            refreshed(goods);
            refreshed(lives);
        }
        try (AutoCloseable unreadable = Answers.answer(NetUrlUtils.SEARCH_LIST, "x")) {
            refreshed(goods);
        }
    }
}
