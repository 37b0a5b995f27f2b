/*
 * Shows a home screen of live streams in two tabs, recommend and attention, inside one two-column
 * RecyclerView, with pull to refresh, paged loading and an address line in the header. Each tab
 * keeps its own list, adapter, saved page, scroll total and end-of-list flag. Switching tabs saves
 * the shown tab's page, restores the other's, rebuilds the layout and delegate adapter around that
 * tab's adapter and scrolls back to its old offset. Every page request goes through
 * getMainTopicLiveList, whose callbacks hand the parsed page to dealDataToUI for the tab that
 * asked. After the first response that carries a list, it asks for location permission, then
 * resolves a city name, caches it and shows it in the header.
 */
package com.ixvera.qichenglive.frag;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.LazyBaseFragments;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.adapter.MainAttentionLiveListAdapter;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.GeocodingEntity;
import com.ixvera.qichenglive.bean.HomeTabEntityBean;
import com.ixvera.qichenglive.bean.LiveInfoBean;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.ui.LoginActivity;
import com.ixvera.qichenglive.ui.MessageActivity;
import com.ixvera.qichenglive.ui.NearByShopActivity;
import com.ixvera.qichenglive.ui.live.LookLiveActivity;
import com.ixvera.qichenglive.ui.search.SearchActivity;
import com.ixvera.qichenglive.utils.GeocodingUtils;
import com.ixvera.qichenglive.utils.LocationHelper;
import com.ixvera.qichenglive.utils.LoginCheckUtils;
import com.ixvera.qichenglive.utils.ParseJsonHelper;
import com.ixvera.qichenglive.utils.StatusBarUtil;
import com.ixvera.qichenglive.utils.TranslateUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * The hosting activity must be a BaseActivity, because onAttach casts the context to it; lists,
 * adapters and page fields are plain instance fields, so they outlive a rebuilt view while the
 * bound views do not.
 */
public class MainHomeFragment extends LazyBaseFragments {

    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rllv_home_head)
    RelativeLayout rllvHomeHead;
    @BindView(R.id.view_custom_status_bar)
    View viewCustomStatusBar;
    @BindView(R.id.tab_category)
    CommonTabLayout tabCategory;
    @BindView(R.id.rlv_category)
    RecyclerView rlvCategory;
    @BindView(R.id.ly_view_no_data)
    View lyViewNoData;
    @BindView(R.id.stf_home_layout)
    SmartRefreshLayout stfLayout;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    Unbinder unbinder;

    /**
     * Created anew on each toLocationAddr call and kept so that the first fix and onDestroy can
     * stop its updates.
     */
    LocationHelper mLocationHelper;

    /**
     * Set in onAttach and used as the context for the status bar, dialogs, adapters, login checks
     * and the permission request.
     */
    private BaseActivity mActivity;

    //子适配器集合
    private List<DelegateAdapter.Adapter> mAdapters;
    private DelegateAdapter mDelegateAdapter;//虚拟view的adapter

    /**
     * Page of the tab now shown; sent with every request, raised before a load more and set back
     * to 1 by a refresh.
     */
    private int mIndexPage = 1;
    /**
     * A page shorter than this ends paging: with 2, a page of 1 item turns load more off and marks
     * the tab finished.
     */
    private int mPageSize = 2;

    private int mCurrentCategory = 0;   //当前分类 0 推荐 1 关注

    /**
     * Saved page of the recommend tab, valid only while attention is shown; the tab switch swaps
     * it with mIndexPage, and mAttentionPageIndex works the same way the other way round.
     */
    private int mRecommendPageIndex = 1;
    private int mAttentionPageIndex = 1;

    /**
     * Holds minus the distance scrolled, because onScrolled subtracts dy: scrolling 600 px down
     * leaves -600, and scrollBy(0, 600) on return restores the offset.
     */
    private int mRecommendTotalDy = 0;//推荐列表 滚动的总数
    private int mAttentionTotalDy = 0;//关注列表 滚动的总数

    /**
     * Set while a load more request is in flight and cleared by the callbacks after dealDataToUI
     * has read it; the refresh listener refuses to start while it is true, and mIsRefresh blocks
     * load more in the same way.
     */
    private boolean mIsLoadMore = false;
    private boolean mIsRefresh = false;

    /**
     * Remembers that the tab's last page was short, so the tab switch can turn load more back off
     * for that tab; an empty page does not set it.
     */
    private boolean mIsRecommendFinishLoadMore = false;
    private boolean mIsAttentionFinishLoadMore = false;

    //用于 标签
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    //直播的相关的集合
    private List<LiveInfoBean> mRecommendLiveList = new ArrayList<>();
    /**
     * Both lists outlive tab switches and view rebuilds; a non-empty list is shown again without a
     * request when its tab returns.
     */
    private List<LiveInfoBean> mAttentionLiveList = new ArrayList<>();

    /**
     * Built once by setRecommendAdapter and reused, so its items stay across tab switches;
     * mMainAttentionLiveListAdapter plays the same part for the attention tab.
     */
    private MainAttentionLiveListAdapter mMainTuiJianLiveListAdapter;
    private MainAttentionLiveListAdapter mMainAttentionLiveListAdapter;


    public static MainHomeFragment getInstance() {
        return new MainHomeFragment();

    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_main_home, null);
        return mRootView;
    }

    @Override
    public void initView() {
        StatusBarUtil.setPaddingSmart(mActivity, viewCustomStatusBar);
        StatusBarUtil.immersive(mActivity);

        initRecyclerView();

        // Must follow initRecyclerView, which creates the mDelegateAdapter and mAdapters that
        // setRecommendAdapter adds to.
        setRecommendAdapter();

        // The new tab strip shows the recommend tab, so a rebuilt view starts there again and
        // replaces its list from page 1 instead of adding to the list kept from the last view.
        if (mCurrentCategory == 1) {
            // Keeps the attention page, so its retained list can go on paging from there, just as
            // a tab switch would save it.
            mAttentionPageIndex = mIndexPage;
        }
        mCurrentCategory = 0;
        mIndexPage = 1;
        // Marks the request as a refresh, so dealDataToUI replaces the recommend list instead of
        // appending, and the load more listener stays idle until the answer comes.
        mIsRefresh = true;
        mRecommendTotalDy = 0;
        getMainTopicLiveList("9999");

        initTabCategory();

        initRefreshLayout();

        addOnScrollListener();

    }

    @Override
    public void initData() {

    }

    private void addOnScrollListener() {
        // Keeps a running scroll total for whichever tab is shown; the tab switch reads it back to
        // restore that tab's offset.
        rlvCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mCurrentCategory == 0) {
                    mRecommendTotalDy -= dy;
                } else if (mCurrentCategory == 1) {
                    mAttentionTotalDy -= dy;
                }
            }
        });
    }

    private void initRefreshLayout() {
        stfLayout.setRefreshHeader(new ClassicsHeader(mContext));
        stfLayout.setRefreshFooter(new ClassicsFooter(mContext));

        stfLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A refresh is still pending: stop the load more spinner at once, so the two
                // requests never overlap and mIndexPage is not raised under the refresh.
                if (mIsRefresh) {
                    stfLayout.finishLoadMore();
                    return;
                }
                // Raised before the request so that it sends the next page; dealDataToUI lowers it
                // again only when the parse result is null.
                mIndexPage++;
                mIsLoadMore = true;

                if (mCurrentCategory == 0) {
                    getMainTopicLiveList("9999");
                } else if (mCurrentCategory == 1) {
                    getMainTopicLiveList("9");
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The same guard the other way round: a pending load more cancels this refresh.
                if (mIsLoadMore) {
                    stfLayout.finishRefresh();
                    return;
                }

                mIndexPage = 1;
                mIsRefresh = true;
                // Re-enables load more, which an earlier short page may have turned off; a short
                // answer turns it off again.
                stfLayout.setEnableLoadMore(true);//重新启动加载更多

                if (mCurrentCategory == 0) {
                    getMainTopicLiveList("9999");
                } else if (mCurrentCategory == 1) {
                    getMainTopicLiveList("9");
                }
            }
        });
    }

    private void initRecyclerView() {
        // Each call builds a new layout manager, view pool and delegate adapter, so after a tab
        // switch the RecyclerView holds only the chosen tab's adapter.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        rlvCategory.setLayoutManager(layoutManager);

        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rlvCategory.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(1, 20);
        //设置适配器
        mDelegateAdapter = new DelegateAdapter(layoutManager, false);
        rlvCategory.setAdapter(mDelegateAdapter);

        // A new list, so the set*Adapter call that follows makes its adapter the only sub adapter.
        mAdapters = new LinkedList<>();
    }

    /**
     * The tabs carry titles only; both icon getters return 0.
     */
    private void initTabCategory() {
        List<HomeTabEntityBean> tabEntityBeans = new ArrayList<>();
        tabEntityBeans.add(new HomeTabEntityBean(getString(R.string.text_recommend)));
        tabEntityBeans.add(new HomeTabEntityBean(getString(R.string.text_attention)));

        //用于 标签
        this.mTabEntities.clear();
        for (HomeTabEntityBean bean : tabEntityBeans) {
            this.mTabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return bean.getTitle();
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

        tabCategory.setTabData(this.mTabEntities);

        tabCategory.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Recommend chosen: save the shown page as the attention page and bring back the
                // recommend page before any request reads mIndexPage.
                if (position == 0) {
                    lyViewNoData.setVisibility(View.GONE);
                    //推荐
                    mCurrentCategory = 0;

                    mAttentionPageIndex = mIndexPage;
                    mIndexPage = mRecommendPageIndex;
                    // Rebuilds the list around the recommend adapter, which brings its retained
                    // items back with it.
                    initRecyclerView();
                    setRecommendAdapter();
                    // Read and then zeroed, because the scrollBy below reports its own dy through
                    // onScrolled and would otherwise count the distance twice: a total of -600
                    // scrolls 600 down and leaves the total at -600 again, not -1200.
                    int scrollRecommendY = mRecommendTotalDy;
                    mRecommendTotalDy = 0;
                    //数据为空的时候 调用接口
                    if (mRecommendLiveList.size() == 0) {
                        // No items are kept, so fetch page mIndexPage; mIsRefresh is not set, so
                        // the answer is appended to the empty list.
                        getMainTopicLiveList("9999");
                    } else {
                        //滑动距离
                        rlvCategory.scrollBy(0, -scrollRecommendY);
                        // Restores load more from this tab's own end flag, because the layout's
                        // setting was last changed for the other tab.
                        if (mIsRecommendFinishLoadMore) {
                            stfLayout.setEnableLoadMore(false);
                        } else {
                            stfLayout.setEnableLoadMore(true);
                        }
                    }
                } else if (position == 1) {
                    lyViewNoData.setVisibility(View.GONE);
                    //关注
                    mCurrentCategory = 1;

                    // Attention chosen: the same swap of pages in the other direction.
                    mRecommendPageIndex = mIndexPage;
                    mIndexPage = mAttentionPageIndex;
                    initRecyclerView();
                    setAttentionAdapter();
                    //数据为空的时候 调用接口
                    if (mAttentionLiveList.size() == 0) {

                        getMainTopicLiveList("9");
                    } else {
                        // Here the total is read and zeroed only when the list has items, just
                        // before the restoring scrollBy, to avoid the same double counting.
                        int scrollAttentionY = mAttentionTotalDy;
                        mAttentionTotalDy = 0;
                        rlvCategory.scrollBy(0, -scrollAttentionY);
                        if (mIsAttentionFinishLoadMore) {
                            stfLayout.setEnableLoadMore(false);
                        } else {
                            stfLayout.setEnableLoadMore(true);
                        }
                    }
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void setRecommendAdapter() {
        // Built only once; later calls just add the existing adapter to the current mAdapters and
        // hand that list to the delegate adapter.
        if (mMainTuiJianLiveListAdapter == null) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setHGap(ScreenUtils.dip2px(mActivity, 12));
            gridLayoutHelper.setVGap(ScreenUtils.dip2px(mActivity, 12));
            gridLayoutHelper.setMarginLeft(ScreenUtils.dip2px(mActivity, 12));
            gridLayoutHelper.setMarginRight(ScreenUtils.dip2px(mActivity, 12));

            gridLayoutHelper.setAutoExpand(false);

            mMainTuiJianLiveListAdapter = new MainAttentionLiveListAdapter(mActivity, gridLayoutHelper);

            // Opening a stream needs a login: without one the login screen opens instead, and with
            // one the item is passed to LookLiveActivity as a Serializable under the key liveinfo.
            mMainTuiJianLiveListAdapter.setOnButtonClickListener(new MainAttentionLiveListAdapter.OnButtonClickListener() {
                @Override
                public void onClickItem(LiveInfoBean entity) {
                    if (!LoginCheckUtils.checkUserIsLogin(mActivity)) {
                        ActivityUtils.startActivity(LoginActivity.class);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("liveinfo", entity);
                    ActivityUtils.startActivity(bundle, LookLiveActivity.class);
                }
            });

        }

        mAdapters.add(mMainTuiJianLiveListAdapter);
        mDelegateAdapter.setAdapters(mAdapters);
    }

    private void setAttentionAdapter() {
        // Built like the recommend adapter but as a separate instance, so each tab keeps its own
        // items.
        if (mMainAttentionLiveListAdapter == null) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setHGap(ScreenUtils.dip2px(mActivity, 12));
            gridLayoutHelper.setVGap(ScreenUtils.dip2px(mActivity, 12));
            gridLayoutHelper.setMarginLeft(ScreenUtils.dip2px(mActivity, 12));
            gridLayoutHelper.setMarginRight(ScreenUtils.dip2px(mActivity, 12));

            gridLayoutHelper.setAutoExpand(false);

            mMainAttentionLiveListAdapter = new MainAttentionLiveListAdapter(mActivity, gridLayoutHelper);

            mMainAttentionLiveListAdapter.setOnButtonClickListener(new MainAttentionLiveListAdapter.OnButtonClickListener() {
                @Override
                public void onClickItem(LiveInfoBean entity) {
                    if (!LoginCheckUtils.checkUserIsLogin(mActivity)) {
                        ActivityUtils.startActivity(LoginActivity.class);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("liveinfo", entity);
                    ActivityUtils.startActivity(bundle, LookLiveActivity.class);
                }
            });

        }

        mAdapters.add(mMainAttentionLiveListAdapter);
        mDelegateAdapter.setAdapters(mAdapters);
    }

    /**
     * True until the first response that carries a list; then the location flow starts, and this
     * field is never set back for this fragment instance.
     */
    boolean mIsFirstEnter = true;

    private void applyLocationPermission() {
        // The cached name is shown first, so the header has text while the permission dialog or a
        // new fix is pending.
        String addrName = SPUtils.getInstance().getString("addr_name");
        if (!TextUtils.isEmpty(addrName)) {
            setAddrText(addrName);
        }

        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission, this method only makes the request and does not start the
            // location lookup.
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 336);
        } else {
            toLocationAddr();
        }
    }

    /**
     * Each call creates a new LocationHelper and starts its updates; the listener stops them at
     * the first fix, so each call resolves one location.
     */
    public void toLocationAddr() {
        String addrName = SPUtils.getInstance().getString("addr_name");
        if (!TextUtils.isEmpty(addrName)) {
            setAddrText(addrName);
        }

        //申请一次定位
        mLocationHelper = new LocationHelper(mActivity, new LocationHelper.OnLocationLoadedListener() {
            @Override
            public void locationLoaded(Location location) {
                mLocationHelper.stopRequestLocationUpdates();

                Locale locale = Locale.ENGLISH;
                // Looks up the locality for the fix; the locale is fixed to English, so the
                // language check below always passes.
                String addr = GeocodingUtils.getLocality(location.getLatitude(), location.getLongitude(), locale);


                LogUtils.e("addr====" + addr);
                if (Locale.ENGLISH.getLanguage().equals(locale.getLanguage())) {
                    String trimmedAddr = addr.replace(" ", "");
                    // A name with Chinese characters is translated from zh to en, and only the
                    // translated text is cached and shown; the return keeps the untranslated name
                    // out of the cache.
                    if (!TextUtils.isEmpty(trimmedAddr) && GeocodingUtils.isChinese(trimmedAddr)) {

                        TranslateUtil util = new TranslateUtil();
                        util.translate(mActivity, "zh", "en", addr, new TranslateUtil.TranslateCallback() {
                            @Override
                            public void onTranslateDone(String en) {
                                SPUtils.getInstance().put("addr_name", en);
                                setAddrText(en);
                            }
                        });
                        return;
                    }
                }

                // No locality was found, so fall back to a geocode search, which takes longitude
                // before latitude; on failure the cached name stays on screen.
                if (TextUtils.isEmpty(addr)) {
                    GeocodingUtils.makeGeocodeSearch(mActivity, location.getLongitude(), location.getLatitude(), Locale.ENGLISH,
                            new GeocodingUtils.OnGeocodingCompleteListener() {
                                @Override
                                public void onGeocodingSuccess(GeocodingEntity entity) {
                                    String cityName = entity.getCityName();
                                    SPUtils.getInstance().put("addr_name", cityName);
                                    setAddrText(cityName);
                                }

                                @Override
                                public void onGeocodignFailure() {

                                }
                            });
                } else {
                    // Caching the name lets the next visit show it at once.
                    SPUtils.getInstance().put("addr_name", addr);
                    setAddrText(addr);
                }

            }
        });
        mLocationHelper.startRequestLocationUpdates();
    }

    public void setAddrText(String addr) {
        // The callbacks can arrive after onDestroyView has unbound the views, which leaves tvAddr
        // null.
        if (tvAddr != null) {
            tvAddr.setText(addr);
        }
    }


    /**
     * 获取列表数据
     */
    private void getMainTopicLiveList(String type) {

//        type 9999 推荐  9 关注
        BaseOkHttpClient.newBuilder()
                .addParam("type", type)
                .addParam("page", mIndexPage)
                .url(NetUrlUtils.GET_HOME_LIVE_LIST)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String data, String msg) {
                        // A null stfLayout means the views were unbound, so the answer is ignored.
                        if (stfLayout == null) {
                            return;
                        }
                        // Both spinners are stopped whatever started the request, because only one
                        // of them can be running.
                        stfLayout.finishLoadMore();
                        stfLayout.finishRefresh();
                        StyledDialogUtils.getInstance().dismissLoading(mActivity);

                        // An empty body leaves the lists and paging as they are and shows the
                        // server message.
                        if (TextUtils.isEmpty(data)) {
                            mIsLoadMore = false;
                            mIsRefresh = false;

                            ToastUtils.showShort(msg);
                            return;
                        }

                        //返回空对象时不解析
                        if (data.equals("{}")) {
                            mIsLoadMore = false;
                            mIsRefresh = false;

                            return;
                        }

                        // A null parse result is treated by dealDataToUI as a failed page.
                        List<LiveInfoBean> liveInfoBeans = ParseJsonHelper.getEntity(data, LiveInfoBean.class);

                        // Results go to the list of the tab that asked.
                        if ("9999".equals(type)) {
                            dealDataToUI(liveInfoBeans, mRecommendLiveList);
                        } else if ("9".equals(type)) {
                            dealDataToUI(liveInfoBeans, mAttentionLiveList);
                        }


                        // Cleared only after dealDataToUI, which reads mIsRefresh to choose
                        // between replacing and appending, and mIsLoadMore to undo a page step.
                        mIsLoadMore = false;
                        mIsRefresh = false;

                        if (mIsFirstEnter) {
                            mIsFirstEnter = false;

                            // Queued on the view's message queue, so it runs after this callback
                            // has finished updating the list.
                            rlvCategory.post(new Runnable() {
                                @Override
                                public void run() {
                                    applyLocationPermission();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (stfLayout == null) {
                            return;
                        }
                        stfLayout.finishLoadMore();
                        stfLayout.finishRefresh();

                        // An error is handled as an empty page for the tab that asked: for the
                        // shown tab, load more turns off and the no-data view shows if its list is
                        // empty; for a hidden tab, its list is dropped.
                        if ("9999".equals(type)) {
                            dealDataToUI(new ArrayList<LiveInfoBean>(), mRecommendLiveList);
                        } else if ("9".equals(type)) {
                            dealDataToUI(new ArrayList<LiveInfoBean>(), mAttentionLiveList);
                        }
                        StyledDialogUtils.getInstance().dismissLoading(mActivity);

                        mIsLoadMore = false;
                        mIsRefresh = false;
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (stfLayout == null) {
                            return;
                        }
                        stfLayout.finishLoadMore();
                        stfLayout.finishRefresh();

                        // A network failure takes the same path as an error response.
                        if ("9999".equals(type)) {
                            dealDataToUI(new ArrayList<LiveInfoBean>(), mRecommendLiveList);
                        } else if ("9".equals(type)) {
                            dealDataToUI(new ArrayList<LiveInfoBean>(), mAttentionLiveList);
                        }
                        StyledDialogUtils.getInstance().dismissLoading(mActivity);

                        mIsLoadMore = false;
                        mIsRefresh = false;
                    }
                });


    }

    /**
     * Applies one page to a tab's list: dropped if that tab is hidden, replacing on refresh,
     * appending on load more, then setting load more, the end flag and the no-data view. dataList
     * must be one of the two tab lists, because the tab is picked by identity.
     */
    private void dealDataToUI(List<LiveInfoBean> result, List<LiveInfoBean> dataList) {
        // The answer is for the tab no longer shown: it is dropped with that tab's list and page,
        // so the tab loads again from page 1 when it is shown next.
        if (dataList != (mCurrentCategory == 0 ? mRecommendLiveList : mAttentionLiveList)) {
            dataList.clear();
            if (mCurrentCategory == 0) {
                mAttentionPageIndex = 1;
                mAttentionTotalDy = 0;
            } else {
                mRecommendPageIndex = 1;
            }
            return;
        }
        if (result != null) {

            // An empty page leaves the list untouched, even on a refresh, and only turns load more
            // off; the end flag keeps its value.
            if (result.size() == 0) {
                stfLayout.setEnableLoadMore(false);
            } else {

                // A refresh replaces the list with page 1 and a load more appends: with two items
                // kept and a refresh returning three, the list ends up with exactly those three.
                if (mIsRefresh) {
                    dataList.clear();
                }

                dataList.addAll(result);

                if (this.mCurrentCategory == 0) {
                    // setDatas receives the whole tab list, not only the new page.
                    mMainTuiJianLiveListAdapter.setDatas(dataList);
                } else if (this.mCurrentCategory == 1) {
                    mMainAttentionLiveListAdapter.setDatas(dataList);
                }
                if (result.size() < mPageSize) {
                    stfLayout.setEnableLoadMore(false);
                    if (mCurrentCategory == 0) {
                        mIsRecommendFinishLoadMore = true;
                    } else if (mCurrentCategory == 1) {
                        mIsAttentionFinishLoadMore = true;
                    }
                } else {
                    // A full page keeps paging open and clears the end flag, so a refresh can
                    // reopen a tab that had ended.
                    stfLayout.setEnableLoadMore(true);
                    if (mCurrentCategory == 0) {
                        mIsRecommendFinishLoadMore = false;
                    } else if (mCurrentCategory == 1) {
                        mIsAttentionFinishLoadMore = false;
                    }
                }
            }
        } else {
            //出错也回滚
            if (mIsLoadMore) {
                // Only a null parse result undoes the step a load more made; the error callbacks
                // pass an empty list, which takes the branch above.
                mIndexPage--;
            }
        }

        //在加载数据都为空的时候，显示空页面
        if (dataList.size() == 0) {
            // The empty-page branch never calls setDatas, so the shown adapter is told to redraw
            // before the no-data view appears.
            if (this.mCurrentCategory == 0) {
                mMainTuiJianLiveListAdapter.notifyDataSetChanged();
            } else if (this.mCurrentCategory == 1) {
                mMainAttentionLiveListAdapter.notifyDataSetChanged();
            }
            lyViewNoData.setVisibility(View.VISIBLE);
        } else {
            lyViewNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Any host that is not a BaseActivity fails here with a ClassCastException.
        mActivity = (BaseActivity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null when the location flow never started; otherwise this stops updates that may still
        // run if no fix came.
        if (mLocationHelper != null) {
            mLocationHelper.stopRequestLocationUpdates();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Acts only when the fragment becomes visible while attached; this hint can arrive before
        // onAttach, when mActivity is still null.
        if (isVisibleToUser) {
            if (mActivity != null) {
                setThemeColor(R.color.transparent);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binds the @BindView fields and click handlers to the view the base class returns; the
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding sets the bound fields to null, which is why the network and location callbacks
        // check stfLayout and tvAddr first.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_msg, R.id.iv_search, R.id.tv_addr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_msg:
                // Messages need a login; search and the address line do not.
                if (!LoginCheckUtils.checkUserIsLogin(mActivity)) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                ActivityUtils.startActivity(MessageActivity.class);
                break;
            case R.id.iv_search:
                Bundle bundle = new Bundle();
                bundle.putInt("key_from", 0);//主页搜索
                SearchActivity.startSearchActivity(mActivity, bundle);
                break;
            case R.id.tv_addr:
                // Tapping the address opens the nearby shop screen without passing the address
                // text.
                ActivityUtils.startActivity(NearByShopActivity.class);
                break;
        }
    }
}
