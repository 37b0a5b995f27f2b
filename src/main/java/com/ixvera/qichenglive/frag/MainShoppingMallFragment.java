/*
 * Runs the mall page: an ad banner with its own row of dots, a grid of categories, and one
 * two-column list that shows either recommended goods or live rooms, chosen by two tabs, with
 * pull-to-refresh and load-more. initView wires the views and then sends the banner, category and
 * first goods requests, whose answers may come back in any order. Paging lives in
 * mPullRefreshBean, which refreshData and loadMoreData change and the two list requests read,
 * while mCurrentTab picks which request they send. Each list request keeps the bean it was sent
 * with and drops its answer if the bean has since been replaced. DealRefreshHelper merges each
 * answer into the list kept by the fragment.
 */
package com.ixvera.qichenglive.frag;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.LazyBaseFragments;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.adapter.MallCategoryAdapter;
import com.ixvera.qichenglive.adapter.MallCommodityAdapter;
import com.ixvera.qichenglive.adapter.MallLiveAdapter;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.BannerBean;
import com.ixvera.qichenglive.bean.Classify;
import com.ixvera.qichenglive.bean.CommoditySimpleBean;
import com.ixvera.qichenglive.bean.GetCommodityListResult;
import com.ixvera.qichenglive.bean.LiveInfoBean;
import com.ixvera.qichenglive.bean.PullRefreshBean;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.ui.CommodityDetailActivity;
import com.ixvera.qichenglive.ui.LoginActivity;
import com.ixvera.qichenglive.ui.NormalWebViewActivity;
import com.ixvera.qichenglive.ui.live.LookLiveActivity;
import com.ixvera.qichenglive.ui.search.SearchActivity;
import com.ixvera.qichenglive.utils.DealRefreshHelper;
import com.ixvera.qichenglive.utils.LoginCheckUtils;
import com.ixvera.qichenglive.utils.ParseJsonHelper;
import com.ixvera.qichenglive.utils.StatusBarUtil;
import com.ixvera.qichenglive.widget.CommItemDecoration;
import com.ixvera.qichenglive.widget.DividerGridItemDecoration;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MainShoppingMallFragment extends LazyBaseFragments {
    /**
     * Set in onAttach by casting the context, so the host activity must be a BaseActivity or
     * attaching throws ClassCastException. Used for the status bar height, dialogs, toasts and
     * starting screens.
     */
    private BaseActivity mActivity;

    /**
     * ButterKnife fills these fields in onCreateView and sets them back to null in onDestroyView,
     * which is why several network callbacks test them for null first.
     */
    @BindView(R.id.llyt_search)
    LinearLayout llytSearch;
    /**
     * Holds one dot ImageView per banner image. Dots are only added when the banner has more than
     * one image.
     */
    @BindView(R.id.llyt_banner_dot)
    LinearLayout llytBannerDot;

    @BindView(R.id.tab_category)
    TabLayout tabCategory;

    @BindView(R.id.stf_layout)
    SmartRefreshLayout stfLayout;

    /**
     * One RecyclerView serves both tabs. Each list callback sets the adapter for its own tab, so
     * the grid shows whichever list answered last.
     */
    @BindView(R.id.rlv_ad)
    RecyclerView rlvAd;

    @BindView(R.id.banner)
    Banner banner;

    /**
     * ImmersionBar sizes this placeholder to the status bar height in initView.
     */
    @BindView(R.id.view_custom_status_bar)
    View viewCustomStatusBar;

    @BindView(R.id.rlyt_center)
    RelativeLayout rlytCenter;

    /**
     * Four-column grid of categories, filled from the shop type request.
     */
    @BindView(R.id.rlv_center)
    RecyclerView rlvCenter;

    @BindView(R.id.card_center)
    CardView cardCenter;


    /**
     * Backing list of mMallLiveAdapter. It is cleared when the live tab is selected and filled by
     * DealRefreshHelper from live answers.
     */
    private List<LiveInfoBean> mLiveList = new ArrayList<>();
    /**
     * Backing list of mMallCommodityAdapter. Like the other lists, it belongs to the fragment, so
     * it outlives a destroyed view, and initView starts again from a refresh.
     */
    private List<CommoditySimpleBean> mCommodityLst = new ArrayList<>();
    /**
     * The category adapter keeps this same list, so its contents must be changed in place and
     * never replaced with a new list.
     */
    List<Classify> mCommodityCategoryList = new ArrayList<>();


    MallCommodityAdapter mMallCommodityAdapter;
    MallLiveAdapter mMallLiveAdapter;
    /**
     * Paging state, with pageIndex and the isRefreshing and isLoadMoreing flags. It is replaced in
     * initView and on each tab selection, and each request compares its captured copy to this
     * field by identity.
     */
    PullRefreshBean mPullRefreshBean = new PullRefreshBean();
    /**
     * 0 means the goods list and 1 the live list. refreshData and loadMoreData read it to pick the
     * request.
     */
    int mCurrentTab = 0;
    Unbinder unbinder;
    /**
     * Set by setUserVisibleHint when the fragment becomes visible while attached. If it is still
     * true when initView runs, the white theme color is applied once more and the flag is cleared.
     */
    private boolean isDirectEnter = false; // 是否是直接进入


    /**
     * 获取实例
     */
    public static MainShoppingMallFragment getInstance() {
        // Each call returns a new fragment with no arguments. No state is carried between
        // instances.
        return new MainShoppingMallFragment();
    }

    @Override
    public void initData() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // The layout is inflated with no parent, so the root's layout_ attributes have no parent
        // to be resolved against. The view is kept in the base class field mRootView.
        mRootView = inflater.inflate(R.layout.frag_main_shopping_mall, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // Gives the placeholder view the status bar's height. The dark font keeps status icons
        // visible over the light header.
        ImmersionBar.setStatusBarView(this, viewCustomStatusBar);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        if (isDirectEnter) {
            setThemeColor(R.color.white);
            isDirectEnter = false;
        }
        // These three must run before any request: the list callbacks call setAdapter with the
        // adapters that initRecyclerView creates, and refreshData uses the listeners set up in
        // initRefreshLayout.
        initRefreshLayout();
        initRecyclerView();
        // Adding the first tab selects it, but the selection listener is added only after the
        // tabs, so no refresh fires from here; the first page comes from the end of initView.
        initTabs();

        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mActivity);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llytSearch.getLayoutParams();
        // Moves the search bar below the status bar, plus 10dp. For example, a 0px layout margin,
        // a 72px status bar and 10dp at density 3 (30px) give a top margin of 102px.
        layoutParams.topMargin = layoutParams.topMargin + statusBarHeight + SizeUtils.dp2px(10);
        llytSearch.setLayoutParams(layoutParams);
        llytSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // key_from 0 marks a search opened from this bar. The category grid sends 1
                // together with a key_type.
                bundle.putInt("key_from", 0);
                SearchActivity.startSearchActivity(mActivity, bundle);

            }
        });

        // The banner and category requests run alongside the first goods request. None of them
        // waits for another.
        setAdBanner();

        setCenterCategory();

        // The first commodity page is requested as part of view setup, because initData and
        // loadData are empty. It is a refresh on the commodity tab, so a rebuilt view replaces the
        // goods kept from the last view instead of adding to them.
        mCurrentTab = 0;
        mPullRefreshBean = new PullRefreshBean();
        mPullRefreshBean.setRefresh(mPullRefreshBean, stfLayout);
        getCommodityList();

    }

    //分类集合
    private void setCenterCategory() {
        // Four categories per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        rlvCenter.setLayoutManager(gridLayoutManager);
        rlvCenter.setHasFixedSize(true);

        MallCategoryAdapter mallCategoryAdapter = new MallCategoryAdapter(R.layout.item_category, mCommodityCategoryList);

        mallCategoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap that arrives while the list is empty returns, so get(position) is never
                // called on an empty list.
                if (mCommodityCategoryList == null || mCommodityCategoryList.size() == 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("key_from", 1);
                // The category's id goes to the search screen as key_type.
                bundle.putString("key_type", mCommodityCategoryList.get(position).getId());
                SearchActivity.startSearchActivity(mActivity, bundle);
            }
        });
        rlvCenter.setAdapter(mallCategoryAdapter);
        rlvCenter.addItemDecoration(new DividerGridItemDecoration(mActivity));
        // A grid divider plus a 1dp horizontal line in color_ededed separate the cells.
        rlvCenter.addItemDecoration(CommItemDecoration.createHorizontal(mActivity, getResources().getColor(R.color.color_ededed), SizeUtils.dp2px(1)));
        // Keeps the area at least 50dp tall while the category list is still empty.
        rlytCenter.setMinimumHeight(SizeUtils.dp2px(50));


        // A JSON POST with no parameters. Its answer is parsed as a list of Classify.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_SHOP_TYPE)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Each of the three callbacks dismisses the activity's loading dialog,
                        // whatever the result.
                        StyledDialogUtils.getInstance().dismissLoading(mActivity);
                        // With an empty answer the server message is shown as a toast and the grid
                        // keeps what it had.
                        if (TextUtils.isEmpty(data)) {
                            ToastUtils.showShort(msg);
                            return;
                        }

                        List<Classify> classifyList = ParseJsonHelper.getEntity(data, Classify.class);
                        // An empty or unparsable list leaves the earlier categories in place
                        // rather than clearing them.
                        if (classifyList == null || classifyList.size() == 0) {
                            return;
                        }
                        // The adapter was built on this same list, so replacing its contents in
                        // place and then notifying is what makes the new categories appear.
                        mCommodityCategoryList.clear();
                        mCommodityCategoryList.addAll(classifyList);
                        mallCategoryAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading(mActivity);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading(mActivity);
                    }
                });

    }

    /**
     * Fetches the mall ads with typeid "1". If there is at least one, it starts the banner, binds
     * clicks to web pages and, for two or more images, builds dots that follow the page.
     */
    private void setAdBanner() {
        BaseOkHttpClient.newBuilder()
                .addParam("typeid","1")
                .url(NetUrlUtils.GET_MALL_AD)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading(mActivity);
                        // The view may have been destroyed while the request was running. In that
                        // case the bound banner is null and the answer is ignored.
                        if (banner == null) {
                            return;
                        }

                        if (TextUtils.isEmpty(data)) {
                            ToastUtils.showShort(msg);
                            return;
                        }
                        List<BannerBean> beanList = ParseJsonHelper.getEntity(data, BannerBean.class);
                        if (beanList == null || beanList.size() <= 0) {
                            return;
                        }
                        // The images are BannerBean objects. GlideImageLoader relies on this,
                        // because it casts each one back to BannerBean.
                        banner.setImages(beanList);
                        banner.setBannerStyle(0);
                        banner.setImageLoader(new GlideImageLoader());
                        banner.isAutoPlay(true);
                        // Waits 3000 ms between automatic page turns.
                        banner.setDelayTime(3000);
                        banner.setIndicatorGravity(6);
                        //banner设置方法全部调用完毕时最后调用
                        banner.start();


                        // The listener keeps this answer's beanList, so the position it gets
                        // indexes into the same list the banner shows.
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // Banners with an empty href do nothing when tapped. The others
                                // open the web view with the banner's name as title and its href
                                // as url.
                                if (!StringUtils.isEmpty(beanList.get(position).getHref())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isShowTitle", true);
                                    bundle.putBoolean("isHtmlText", false);
                                    bundle.putString("title", beanList.get(position).getName());
                                    bundle.putString("url", beanList.get(position).getHref());
                                    ActivityUtils.startActivity(bundle, NormalWebViewActivity.class);
                                }
                            }
                        });


                        // With a single image no dots are built and no page listener is set.
                        if (beanList.size() > 1) {
                            for (int i = 0; i < beanList.size(); i++) {
                                //添加IndicatorView

                                ImageView iv = new ImageView(mActivity);
                                // The first dot starts selected and has no margin. Each later dot
                                // starts unselected with a 10dp left gap from the one before.
                                if (i != 0) {
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    layoutParams.leftMargin = SizeUtils.dp2px(10);
                                    iv.setLayoutParams(layoutParams);
                                    iv.setImageResource(R.drawable.banner_dot_unselected);
                                } else {
                                    iv.setImageResource(R.drawable.banner_dot_selected);
                                }


                                llytBannerDot.addView(iv);

                            }
                            // Marks the dot at index as selected and every other dot unselected.
                            // For example, with three dots and index 2, dots 0 and 1 turn
                            // unselected and dot 2 selected.
                            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset,
                                                           int positionOffsetPixels) {
                                }

                                @Override
                                public void onPageSelected(int index) {
                                    // The container may be unbound after the view is destroyed. A
                                    // single child needs no switching.
                                    if (llytBannerDot != null && llytBannerDot.getChildCount() > 1) {
                                        int childCount = llytBannerDot.getChildCount();
                                        for (int i = 0; i < childCount; i++) {
                                            ImageView imageView = (ImageView) llytBannerDot.getChildAt(i);
                                            if (index == i) {
                                                imageView.setImageResource(R.drawable.banner_dot_selected);
                                            } else {
                                                imageView.setImageResource(R.drawable.banner_dot_unselected);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        }


                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading(mActivity);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading(mActivity);
                    }
                });
    }

    /**
     * Loads each banner image from its thumb through ImageUtils with a placeholder. CENTER_CROP
     * fills the page and trims whatever overflows.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object object, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.getPic(((BannerBean) object).getThumb(), imageView, context, R.drawable.image_placeholder);

        }
    }

    private void initTabs() {
        List<String> tabs = new ArrayList<>();
        tabs.add(getString(R.string.text_recommend_commodity));
        tabs.add(getString(R.string.text_recommend_liver));
        for (int i = 0; i < tabs.size(); i++) {
            tabCategory.addTab(tabCategory.newTab().setText(tabs.get(i)));
        }
        // The tab indicator is as wide as the tab text, not the whole tab.
        tabCategory.setTabIndicatorFullWidth(false);
        tabCategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Positions follow the order of the tabs added above: 0 is the commodity list, 1 is
            // the live list. The list of the new tab is cleared before refreshData so that page 1
            // does not land behind stale items. mCurrentTab is what refreshData and loadMoreData
            // read to pick the request. A fresh paging state lets the new tab load even while the
            // other tab's request is in flight, and tells that request's answer to drop itself.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mPullRefreshBean = new PullRefreshBean();
                switch (tab.getPosition()) {
                    case 0:
                        mCurrentTab = 0;
                        mCommodityLst.clear();
                        refreshData();
                        break;
                    case 1:
                        mCurrentTab = 1;
                        mLiveList.clear();
                        refreshData();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initRefreshLayout() {
        stfLayout.setRefreshHeader(new ClassicsHeader(mContext));
        stfLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // A pull down calls refreshData and a pull up calls loadMoreData. Both then follow
        // mCurrentTab.
        stfLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();

            }
        });
        stfLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                if (llytSearch == null || mActivity == null || banner == null) {
                    return;
                }
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }
        });


    }

    /**
     * Restarts the current tab at page 1. If a load-more is still running, the pull animation ends
     * at once and nothing is sent, so the two kinds of request never overlap on one paging state.
     */
    private void refreshData() {
        if (mPullRefreshBean.isLoadMoreing) {
            stfLayout.finishRefresh();
            return;
        }
        mPullRefreshBean.pageIndex = 1;
        mPullRefreshBean.isRefreshing = true;
        // A refresh starts paging over, so load-more is turned back on before page 1 is asked for.
        stfLayout.setEnableLoadMore(true);
        if (mCurrentTab == 0) {
            getCommodityList();
        } else {
            getLiveList();
        }
    }

    /**
     * Asks the current tab for the next page. It refuses while a refresh is running and only ends
     * the footer animation.
     */
    private void loadMoreData() {
        if (mPullRefreshBean.isRefreshing) {
            stfLayout.finishLoadMore();
            return;
        }
        // The page is raised before sending. For example, after page 1 has loaded, a pull up sends
        // page 2.
        mPullRefreshBean.pageIndex++;
        mPullRefreshBean.isLoadMoreing = true;
        if (mCurrentTab == 0) {
            getCommodityList();
        } else {
            getLiveList();
        }
    }

    private void initRecyclerView() {
        // Two columns, shared by whichever adapter is set on rlvAd.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        rlvAd.setHasFixedSize(true);
        rlvAd.setLayoutManager(gridLayoutManager);
        // Built on mCommodityLst itself, so anything DealRefreshHelper adds to that list is what
        // this adapter shows.
        mMallCommodityAdapter = new MallCommodityAdapter(R.layout.item_mall_recommend_commodity, mCommodityLst);
        mMallCommodityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Null entries are skipped. Any other entry opens its detail screen, with its id
                // passed as commodity_id.
                CommoditySimpleBean commoditySimpleBean = mCommodityLst.get(position);
                if (commoditySimpleBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("commodity_id", mCommodityLst.get(position).getId());
                ActivityUtils.startActivity(bundle, CommodityDetailActivity.class);
            }
        });
        rlvAd.setAdapter(mMallCommodityAdapter);

        // Created here but not attached. A live callback attaches it when the live tab's answer
        // arrives.
        mMallLiveAdapter = new MallLiveAdapter(R.layout.item_mall_attention_live, mLiveList);
        mMallLiveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Without a login the user is sent to the login screen and the live room does not
                // open.
                if (!LoginCheckUtils.checkUserIsLogin(mActivity)) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }

                LiveInfoBean liveInfoBean = mLiveList.get(position);
                if (liveInfoBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The whole LiveInfoBean goes to the live screen, serialized under "liveinfo".
                bundle.putSerializable("liveinfo", liveInfoBean);
                ActivityUtils.startActivity(bundle, LookLiveActivity.class);
            }
        });

    }

    private void getCommodityList() {
        // Keeps the bean this request belongs to. If a tab switch or a rebuilt view replaces
        // mPullRefreshBean before the answer comes back, the callbacks see the mismatch and drop
        // the answer.
        PullRefreshBean request = mPullRefreshBean;
        BaseOkHttpClient.newBuilder()
                .addParam("page", mPullRefreshBean.pageIndex)
                .addParam("is_recommend", 1)
                .url(NetUrlUtils.GET_MALL_COMMODITY_LIST)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        Log.e("zjn",""+data);
                        StyledDialogUtils.getInstance().dismissLoading(mActivity);
                        // Drops the answer if the view is gone or the paging state has changed
                        // since the request was sent.
                        if (rlvAd == null || request != mPullRefreshBean) {
                            return;
                        }
                        if (TextUtils.isEmpty(data)) {
                            ToastUtils.showShort(msg);
                            // The adapter is set again because the live tab may have put its own
                            // adapter on the shared RecyclerView in the meantime.
                            rlvAd.setAdapter(mMallCommodityAdapter);

                            // An empty answer is passed as an empty list, so the fetch counts as a
                            // page with no items. This differs from the null used below for an
                            // unparsable answer.
                            new DealRefreshHelper<CommoditySimpleBean>().dealDataToUI(stfLayout, mMallCommodityAdapter, null, new ArrayList<CommoditySimpleBean>(), mCommodityLst, mPullRefreshBean);
                            return;
                        }

                        GetCommodityListResult getCommodityListResult = ParseJsonHelper.getEntity(data, GetCommodityListResult.class);
                        // An unparsable answer is a failed fetch: the refresh state ends, the list
                        // stays and a load-more asks for the same page again.
                        if (getCommodityListResult == null) {
                            new DealRefreshHelper<CommoditySimpleBean>().dealDataToUI(stfLayout, mMallCommodityAdapter, null, null, mCommodityLst, mPullRefreshBean);
                            return;
                        }
                        rlvAd.setAdapter(mMallCommodityAdapter);
                        List<CommoditySimpleBean> commoditySimpleBeanList = getCommodityListResult.getLists();


                        // The goods from the parsed result are handed to DealRefreshHelper along
                        // with mCommodityLst and the current paging state.
                        new DealRefreshHelper<CommoditySimpleBean>().dealDataToUI(stfLayout, mMallCommodityAdapter, null, commoditySimpleBeanList, mCommodityLst, mPullRefreshBean);

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Same staleness check as onSuccess, so an error from an old request does
                        // not end the current refresh or toast.
                        if (rlvAd == null || request != mPullRefreshBean) {
                            return;
                        }
                        if (mActivity != null) {
                            // The toast goes through the activity only while the fragment is
                            // attached.
                            mActivity.toast(msg);
                        }
                        rlvAd.setAdapter(mMallCommodityAdapter);

                        new DealRefreshHelper<CommoditySimpleBean>().dealDataToUI(stfLayout, mMallCommodityAdapter, null, new ArrayList<CommoditySimpleBean>(), mCommodityLst, mPullRefreshBean);
                        StyledDialogUtils.getInstance().dismissLoading(mActivity);


                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (rlvAd == null || request != mPullRefreshBean) {
                            return;
                        }
                        rlvAd.setAdapter(mMallCommodityAdapter);

                        new DealRefreshHelper<CommoditySimpleBean>().dealDataToUI(stfLayout, mMallCommodityAdapter, null, new ArrayList<CommoditySimpleBean>(), mCommodityLst, mPullRefreshBean);


                        StyledDialogUtils.getInstance().dismissLoading(mActivity);
                    }
                });

    }


    private void getLiveList() {
        // Keeps its bean for the same staleness check as the goods request.
        PullRefreshBean request = mPullRefreshBean;
        BaseOkHttpClient.newBuilder()
                .addParam("type", 9999)
                .addParam("page", mPullRefreshBean.pageIndex)
                .url(NetUrlUtils.GET_HOME_LIVE_LIST)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        if (rlvAd == null || request != mPullRefreshBean) {
                            return;
                        }
                        // Both the footer and header animations are ended here, before
                        // DealRefreshHelper runs, whichever kind of request this was.
                        stfLayout.finishLoadMore();
                        stfLayout.finishRefresh();

                        StyledDialogUtils.getInstance().dismissLoading(mActivity);
                        if (TextUtils.isEmpty(data)) {
                            ToastUtils.showShort(msg);
                            rlvAd.setAdapter(mMallLiveAdapter);

                            new DealRefreshHelper<LiveInfoBean>().dealDataToUI(stfLayout, mMallLiveAdapter, null, new ArrayList<LiveInfoBean>(), mLiveList, mPullRefreshBean);

                            return;
                        }

                        // The live adapter replaces the goods adapter on the shared RecyclerView
                        // before the new items are handed over.
                        rlvAd.setAdapter(mMallLiveAdapter);

                        List<LiveInfoBean> liveInfoBeanList = ParseJsonHelper.getEntity(data, LiveInfoBean.class);

                        new DealRefreshHelper<LiveInfoBean>().dealDataToUI(stfLayout, mMallLiveAdapter, null, liveInfoBeanList, mLiveList, mPullRefreshBean);

                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (rlvAd == null || request != mPullRefreshBean) {
                            return;
                        }
                        if (mActivity != null) {
                            mActivity.toast(msg);
                        }
                        // The live adapter is put back on the shared RecyclerView even on error,
                        // so the live tab keeps its own list.
                        rlvAd.setAdapter(mMallLiveAdapter);

                        new DealRefreshHelper<LiveInfoBean>().dealDataToUI(stfLayout, mMallLiveAdapter, null, new ArrayList<LiveInfoBean>(), mLiveList, mPullRefreshBean);

                        StyledDialogUtils.getInstance().dismissLoading(mActivity);


                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (rlvAd == null || request != mPullRefreshBean) {
                            return;
                        }
                        rlvAd.setAdapter(mMallLiveAdapter);

                        new DealRefreshHelper<LiveInfoBean>().dealDataToUI(stfLayout, mMallLiveAdapter, null, new ArrayList<LiveInfoBean>(), mLiveList, mPullRefreshBean);


                        StyledDialogUtils.getInstance().dismissLoading(mActivity);
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that is not a BaseActivity fails here with ClassCastException.
        mActivity = (BaseActivity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only acts while attached, because setThemeColor needs the activity. The flag lets
        // initView apply the color again once the view exists.
        if (isVisibleToUser && mActivity != null) {
            isDirectEnter = true;
            setThemeColor(R.color.white);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base class creates the view. The Unbinder is kept so that onDestroyView can release
        // the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are released together with the view. Callbacks that return after this point
        // find the bound fields null and return.
        unbinder.unbind();
    }

}
