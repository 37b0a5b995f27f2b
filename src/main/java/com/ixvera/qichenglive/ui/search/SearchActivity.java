/*
 * Hosts a search screen with a keyword box, a history list and two result pages (commodities, then
 * live) behind a tab bar kept in step with a ViewPager. A search starts from the keyboard's search
 * action, the search button or a tap on a history entry. Each path stores the text through
 * SearchUtil and calls dealSearch, which clears both result pages, hides the history and
 * broadcasts the keywords as a sticky EventBus MessageEvent that the result fragments pick up. The
 * launch extras give the source page and an optional category id that the fragments read back;
 * without extras the activity closes at once.
 */
package com.ixvera.qichenglive.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.LazyBaseFragments;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.adapter.MainViewPagerAdapter;
import com.ixvera.qichenglive.adapter.SearchHistoryAdapter;
import com.ixvera.qichenglive.bean.MessageEvent;
import com.ixvera.qichenglive.bean.SearchTabEntityBean;
import com.ixvera.qichenglive.bean.StateMessage;
import com.ixvera.qichenglive.utils.KeyboardUtils;
import com.ixvera.qichenglive.utils.SearchUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rlv_history)
    RecyclerView rlvHistory;
    @BindView(R.id.llyt_history)
    LinearLayout llytHistory;
    @BindView(R.id.tab_category)
    CommonTabLayout tabCategory;
    @BindView(R.id.vp_search)
    ViewPager vpSearch;
    @BindView(R.id.layout_no_history)
    View layoutNoHistory;

    /**
     * History entries shown by the history list; positions reported by its row click listener
     * index this list.
     */
    List<String> mSearchList = new ArrayList<>();
    SearchHistoryAdapter mSearchHistoryAdapter;
    SearchCommodityFragment mSearchCommodityFragment;
    SearchLiveFragment mSearchLiveFragment;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Position of the tab last tapped in the tab bar.
     */
    int mCurrentTab = 0;
    /**
     * Extra key for the source int read into mType; an absent value reads as 0.
     */
    public static final String BUNDLE_KEY_FROM = "key_from";
    public static final String BUNDLE_KEY_TYPE = "key_type";
    /**
     * Read by SearchCommodityFragment as the cid request parameter; when non-empty it makes that
     * fragment search at once with empty keywords.
     */
    public String mCategoryId = "";
    private int mType;//0 直播页面；1 直播间，2 发布页面

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Starts this screen with the given extras; with a null bundle the started activity finds no
     * extras and finishes itself in initData.
     */
    public static void startSearchActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SearchActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        setThemeColorWhite();
        Intent intent = getIntent();
        // Setup runs only when extras are present; otherwise the screen closes without building
        // the history, tabs or pages.
        if (intent != null && intent.getExtras() != null) {
            mType = intent.getIntExtra(BUNDLE_KEY_FROM, 0);
            mCategoryId = intent.getStringExtra(BUNDLE_KEY_TYPE);
            if (mCategoryId == null)
                mCategoryId = "";
            // The search action returns true even for blank input so the editor treats it as
            // handled; other actions return false and keep their default handling.
            etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String searchText = etSearch.getText().toString().trim();
                        if (TextUtils.isEmpty(searchText)) {
                            return true;
                        }
                        //搜索功能
                        SearchUtil.saveSearchRecord(searchText);
                        dealSearch(searchText);
                        return true;
                    }
                    return false;
                }
            });
            // initTabData must run before initFragment, which hands the filled mTabEntities to the
            // tab bar.
            initSearchHistoryList();
            initTabData();
            initFragment();
        } else
            finish();
    }

    private void initFragment() {
        mSearchCommodityFragment = SearchCommodityFragment.getInstance();
        mSearchLiveFragment = SearchLiveFragment.getInstance();
        // Page order (commodity at 0, live at 1) matches the tab titles added in initTabData, so a
        // tab index and a page index mean the same thing.
        List<LazyBaseFragments> fraList = new ArrayList<>();
        fraList.add(mSearchCommodityFragment);
        fraList.add(mSearchLiveFragment);
        vpSearch.setAdapter(new MainViewPagerAdapter(getSupportFragmentManager(), fraList));
        tabCategory.setTabData(mTabEntities);
        // A tapped tab moves the pager, and the page listener below moves the tab, so taps and
        // swipes both end with tab and page on the same index.
        tabCategory.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mCurrentTab = position;
                vpSearch.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpSearch.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabCategory.setCurrentTab(position);
                // Only for source 1 does the hint follow the page: commodity hint on page 0, live
                // title hint on page 1; other sources keep the hint set in initSearchHistoryList.
                if (mType == 1) {//直播间
                    if (position == 0) {
                        etSearch.setHint(R.string.hint_input_commodity);
                    } else if (position == 1) {
                        etSearch.setHint(R.string.hint_input_liver_title);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initSearchHistoryList() {
        // History shows only for source 0; sources 1 and 2 hide it and start with the commodity
        // hint.
        if (mType == 0)//直播页面
            llytHistory.setVisibility(View.VISIBLE);
        else {//直播间or发布页面
            etSearch.setHint(R.string.hint_input_commodity);
            llytHistory.setVisibility(View.GONE);
        }
        // Loads stored records; the empty-state view is shown at the end of this method when the
        // result is null or empty.
        mSearchList = SearchUtil.getSearchRocord();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvHistory.setHasFixedSize(true);
        rlvHistory.setLayoutManager(linearLayoutManager);
        mSearchHistoryAdapter = new SearchHistoryAdapter(R.layout.item_search_history, mSearchList);
        mSearchHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mSearchList == null) {
                    return;
                }
                String name = mSearchList.get(position);
                // Row taps search the stored text as is, without trimming, and store it again;
                // delete taps remove the row locally and from storage and show the empty-state
                // view once the last row is gone.
                switch (view.getId()) {
                    case R.id.rlyt_item_root://普通输入，搜索功能
                        etSearch.setText(name);
                        SearchUtil.saveSearchRecord(name);
                        dealSearch(name);
                        break;
                    case R.id.iv_delete://单条删除
                        // Removes by position, then tells the adapter to redraw; for example
                        // deleting row 1 of [x, y, z] leaves [x, z].
                        mSearchList.remove(position);
                        mSearchHistoryAdapter.notifyDataSetChanged();
                        SearchUtil.deleteSearchRecord(name);
                        if (mSearchList.size() == 0) {
                            layoutNoHistory.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;

                }
            }
        });
        rlvHistory.setAdapter(mSearchHistoryAdapter);
        if (mSearchList == null || mSearchList.size() == 0) {
            layoutNoHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds two tab entries, commodity then live, from string resources; each anonymous entry
     * keeps its bean and returns its title, with 0 for both icons.
     */
    private void initTabData() {
        List<SearchTabEntityBean> tabEntityBeans = new ArrayList<>();//tab数据集合
        tabEntityBeans.add(new SearchTabEntityBean(getResources().getString(R.string.text_commodity)));
        tabEntityBeans.add(new SearchTabEntityBean(getResources().getString(R.string.text_liver)));
        //填装数据
        int size = tabEntityBeans.size();
        for (int i = 0; i < size; i++) {
            SearchTabEntityBean tabEntityBean = tabEntityBeans.get(i);
            mTabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return tabEntityBean.getTitle();
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
    }

    public String getEtText() {
        return etSearch.getText().toString().trim();
    }

    /**
     * Lets the result fragments disable the search button while a request runs and enable it again
     * when the answer arrives.
     */
    public void setBtnEnable(boolean isEnable) {
        tvSearch.setEnabled(isEnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are bound only after the base onCreate has returned.
        ButterKnife.bind(this);
    }

    //[rl_back, tv_search]点击事件
    @OnClick({R.id.rl_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Same path as the keyboard search action: blank trimmed text is ignored, otherwise it
            // is stored and searched.
            case R.id.tv_search:
                String searchText = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchText)) {
                    return;
                }
                SearchUtil.saveSearchRecord(searchText);
                dealSearch(searchText);
                break;
            default:
                break;
        }
    }

    /**
     * Disables the button and empties both result pages before broadcasting the keywords, so old
     * results are gone before the new request starts; the history is hidden and the keyboard
     * closed as part of the same step.
     */
    private void dealSearch(String text) {
        setBtnEnable(false);
        mSearchCommodityFragment.clearPreSearchResult();
        mSearchLiveFragment.clearPreSearchResult();
        llytHistory.setVisibility(View.GONE);
        getSearchResult(text);
        KeyboardUtils.hideSoftInput(SearchActivity.this);
    }

    /**
     * Wraps the text in a REFRESH_SEARCH_RESULT MessageEvent; SearchCommodityFragment's
     * main-thread subscriber resets its paging and requests results for it. postSticky also keeps
     * this event as the latest sticky MessageEvent.
     */
    private void getSearchResult(String searchString) {
        MessageEvent event = new MessageEvent();
        event.setStateMessage(StateMessage.REFRESH_SEARCH_RESULT);
        event.setObject(searchString);
        EventBus.getDefault().postSticky(event);
    }

}
