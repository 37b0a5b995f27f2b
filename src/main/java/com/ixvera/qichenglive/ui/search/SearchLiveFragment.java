/*
 * Shows live-room search results in a two-column grid with pull-to-refresh and paged load-more.
 * The host SearchActivity supplies the category id and owns the search button, which is disabled
 * while a query runs. New keywords arrive as a MessageEvent on the main thread; that event resets
 * paging and starts a fresh query. Each query posts the type, page, category and keywords to the
 * search endpoint. Every callback then hands DealRefreshHelper the parsed list, or an empty list
 * on any problem, together with the shared result list and the paging state. Callbacks compare the
 * PullRefreshBean by identity to drop replies from superseded searches.
 */
package com.ixvera.qichenglive.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.qichenglive.LazyBaseFragments;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.adapter.MainAttentionLiveListAdapter;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.LiveInfoBean;
import com.ixvera.qichenglive.bean.MessageEvent;
import com.ixvera.qichenglive.bean.PullRefreshBean;
import com.ixvera.qichenglive.bean.SearchLiveResultBean;
import com.ixvera.qichenglive.bean.StateMessage;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.ui.LoginActivity;
import com.ixvera.qichenglive.ui.live.LookLiveActivity;
import com.ixvera.qichenglive.utils.DealRefreshHelper;
import com.ixvera.qichenglive.utils.LoginCheckUtils;
import com.ixvera.qichenglive.utils.ParseJsonHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchLiveFragment extends LazyBaseFragments {

    @BindView(R.id.rlv_search)
    RecyclerView rlvSearch;
    @BindView(R.id.stf_layout)
    SmartRefreshLayout stfLayout;

    private DelegateAdapter mDelegateAdapter;
    private List<DelegateAdapter.Adapter> mAdapters;

    private MainAttentionLiveListAdapter mMainAttentionLiveListAdapter;
    /**
     * The one list that accumulates results across pages. It goes to DealRefreshHelper on each
     * reply, and clearPreSearchResult hands it to the adapter.
     */
    private List<LiveInfoBean> mSearchLiveList = new ArrayList<>();
    Unbinder unbinder;
    @BindView(R.id.ly_view_no_data)
    View lyViewNoData;

    private SearchActivity mActivity;
    /**
     * Holds the page number and the refresh and load-more flags. A new keyword search replaces
     * this object rather than resetting it, so its identity marks which search a reply belongs to.
     */
    PullRefreshBean mPullRefreshBean = new PullRefreshBean();

    public static SearchLiveFragment getInstance() {
        return new SearchLiveFragment();
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_search_commodity, null);
        return mRootView;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a SearchActivity, or this cast throws ClassCastException. Its category
        // id and button state are used throughout the fragment.
        mActivity = (SearchActivity) context;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);

        initRecyclerView();
        // Must run after initRecyclerView, because it adds the grid adapter to mAdapters and to
        // the mDelegateAdapter created there.
        initRefreshLayout();

        // With a preset category, results load at once with empty keywords, before the user types
        // anything. The search button stays disabled until a callback re-enables it.
        if (!TextUtils.isEmpty(mActivity.mCategoryId)) {
            mActivity.setBtnEnable(false);
            clearPreSearchResult();
            getSearchResult("");//查询默认的
        }
    }

    private void initRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        rlvSearch.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rlvSearch.setRecycledViewPool(viewPool);
        // This private pool keeps up to 20 recycled holders of view type 1.
        viewPool.setMaxRecycledViews(1, 20);

        mDelegateAdapter = new DelegateAdapter(layoutManager, false);
        rlvSearch.setAdapter(mDelegateAdapter);
        mAdapters = new LinkedList<>();
    }

    private void initRefreshLayout() {
        stfLayout.setRefreshHeader(new ClassicsHeader(mContext));
        stfLayout.setRefreshFooter(new ClassicsFooter(mContext));

        stfLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Refresh and load-more exclude each other. A load-more started during a refresh
                // is closed at once, and the page number is left unchanged.
                if (mPullRefreshBean.isRefreshing) {
                    stfLayout.finishLoadMore();
                    return;
                }
                // The page advances before the request is built. For example, if page 1 is shown,
                // page 2 is requested, and getSearchResult reads that value from mPullRefreshBean.
                mPullRefreshBean.pageIndex++;
                mPullRefreshBean.isLoadMoreing = true;
                //beginSearch
                mActivity.setBtnEnable(false);
                getSearchResult(mSearchText);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh started during a load-more is closed at once and changes nothing.
                if (mPullRefreshBean.isLoadMoreing) {
                    stfLayout.finishRefresh();
                    return;
                }
                // A refresh restarts at page 1 and re-enables load-more, then reuses the last
                // keywords.
                mPullRefreshBean.pageIndex = 1;
                mPullRefreshBean.isRefreshing = true;
                stfLayout.setEnableLoadMore(true);
                //beginSearch
                mActivity.setBtnEnable(false);
                getSearchResult(mSearchText);
            }
        });

        // Two columns with 12dp gaps between items and 12dp side margins, each converted to pixels
        // for this screen.
        GridLayoutHelper gridLayoutHelper1 = new GridLayoutHelper(2);
        gridLayoutHelper1.setHGap(ScreenUtils.dip2px(mActivity, 12));
        gridLayoutHelper1.setVGap(ScreenUtils.dip2px(mActivity, 12));
        gridLayoutHelper1.setMarginLeft(ScreenUtils.dip2px(mActivity, 12));
        gridLayoutHelper1.setMarginRight(ScreenUtils.dip2px(mActivity, 12));
        gridLayoutHelper1.setAutoExpand(false);
        mMainAttentionLiveListAdapter = new MainAttentionLiveListAdapter(mActivity, gridLayoutHelper1);
        mMainAttentionLiveListAdapter.setOnButtonClickListener(new MainAttentionLiveListAdapter.OnButtonClickListener() {
            @Override
            public void onClickItem(LiveInfoBean bean) {
                // Guests are sent to the login screen instead of the viewer, and the tapped item
                // is not kept.
                if (!LoginCheckUtils.checkUserIsLogin(mActivity)) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                Bundle bundle = new Bundle();
                // The whole bean travels to the viewer as a Serializable extra under the key
                // liveinfo.
                bundle.putSerializable("liveinfo", bean);
                ActivityUtils.startActivity(bundle, LookLiveActivity.class);
            }
        });
        mAdapters.add(mMainAttentionLiveListAdapter);
        mDelegateAdapter.setAdapters(mAdapters);
    }


    private void getSearchResult(String searchText) {
        // The page number and the paging object are captured when the request is built, so a later
        // replacement of mPullRefreshBean doesn't alter this request.
        int pageIndex = mPullRefreshBean.pageIndex;
        PullRefreshBean request = mPullRefreshBean;
        BaseOkHttpClient.newBuilder().addParam("type", 1)//1直播
                .addParam("page", pageIndex)
                .addParam("cid", mActivity.mCategoryId)
                .addParam("keywords", searchText)//默认‘’
                .url(NetUrlUtils.SEARCH_LIST).json()
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String message) {
                StyledDialogUtils.getInstance().dismissLoading(mActivity);
                // Identity check: if a keyword event replaced mPullRefreshBean in the meantime,
                // this reply is ignored. The loading dialog is dismissed before the check, so even
                // a stale reply closes it.
                if (request != mPullRefreshBean) {
                    return;
                }
                // An empty payload shows the server message, then follows the same empty-page path
                // as a failed parse.
                if (TextUtils.isEmpty(data)) {
                    ToastUtils.showShort(message);
                    new DealRefreshHelper<LiveInfoBean>().dealDataToUI(stfLayout, mMainAttentionLiveListAdapter,
                            lyViewNoData, new ArrayList<LiveInfoBean>(),
                            mSearchLiveList, mPullRefreshBean);
                    mActivity.setBtnEnable(true);
                    return;
                }
                SearchLiveResultBean searchResultBean = ParseJsonHelper.getEntity(data, SearchLiveResultBean.class);
                // Unparseable JSON is treated like an empty page, without a toast.
                if (searchResultBean == null) {
                    new DealRefreshHelper<LiveInfoBean>().dealDataToUI(stfLayout, mMainAttentionLiveListAdapter,
                            lyViewNoData, new ArrayList<LiveInfoBean>(),
                            mSearchLiveList, mPullRefreshBean);
                    mActivity.setBtnEnable(true);
                    return;
                }
                List<LiveInfoBean> resultLists = searchResultBean.getLists();

                // In the normal case, the new page and the running list go to DealRefreshHelper
                // together with the current paging state.
                new DealRefreshHelper<LiveInfoBean>().dealDataToUI(stfLayout, mMainAttentionLiveListAdapter,
                        lyViewNoData, resultLists,
                        mSearchLiveList, mPullRefreshBean);

                mActivity.setBtnEnable(true);
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading(mActivity);
                if (request != mPullRefreshBean) {
                    return;
                }
                // A server-reported error shows its message through the activity, then is handled
                // as an empty page.
                mActivity.toast(msg);
                new DealRefreshHelper<LiveInfoBean>().dealDataToUI(stfLayout, mMainAttentionLiveListAdapter,
                        lyViewNoData, new ArrayList<LiveInfoBean>(),
                        mSearchLiveList, mPullRefreshBean);
                mActivity.setBtnEnable(true);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading(mActivity);
                if (request != mPullRefreshBean) {
                    return;
                }
                // A network failure shows no message; only the empty-page handling and the button
                // re-enable run.
                new DealRefreshHelper<LiveInfoBean>().dealDataToUI(stfLayout, mMainAttentionLiveListAdapter,
                        lyViewNoData, new ArrayList<LiveInfoBean>(),
                        mSearchLiveList, mPullRefreshBean);
                mActivity.setBtnEnable(true);
            }
        });
    }

    //清空前一次的搜索数据
    public void clearPreSearchResult() {
        // Clears the list in place and rebinds the same object, so the adapter and later
        // DealRefreshHelper calls keep sharing it. The adapter must already exist, which means
        // initRefreshLayout has run.
        mSearchLiveList.clear();
        mMainAttentionLiveListAdapter.setDatas(mSearchLiveList);
    }

    /**
     * The last keywords received by event, reused by refresh and load-more. It starts empty,
     * matching the default query.
     */
    String mSearchText = "";

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the returned view. The unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the bound views and then stops event delivery, so no later event handler reaches a
        // destroyed view.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        StateMessage stateMessage = event.getStateMessage();
        // Events without a state, or with any state other than a search refresh, are ignored.
        if (stateMessage != null) {
            switch (stateMessage) {
                case REFRESH_SEARCH_RESULT://收到刷新指令
                    // The event object must be a String here, or this cast throws. A fresh paging
                    // state drops the answer of a request still in flight for the old keywords.
                    mSearchText = (String) event.getObject();
                    mPullRefreshBean = new PullRefreshBean();
                    mPullRefreshBean.setRefresh(mPullRefreshBean, stfLayout);
                    getSearchResult(mSearchText);
                    break;
            }
        }
    }

}
