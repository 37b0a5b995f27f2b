/*
 * Shows paged commodity search results for SearchActivity in a pull-to-refresh list. Keywords
 * arrive through a REFRESH_SEARCH_RESULT EventBus event, which resets paging and requests results;
 * pull-down reloads from page 1 and pull-up asks for the next page with the same keywords. Each
 * request posts type, page, cid (the activity's category id) and keywords, then hands the answer,
 * or an empty list on any failure, to DealRefreshHelper with the shared paging state. The
 * activity's search button stays disabled while a request runs, and answers tied to a replaced
 * paging state are dropped.
 */
package com.ixvera.qichenglive.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.qichenglive.LazyBaseFragments;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.adapter.SearchCommodityAdapter;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.CommodityBean;
import com.ixvera.qichenglive.bean.MessageEvent;
import com.ixvera.qichenglive.bean.PullRefreshBean;
import com.ixvera.qichenglive.bean.SearchCommodityResultBean;
import com.ixvera.qichenglive.bean.StateMessage;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.ui.CommodityDetailActivity;
import com.ixvera.qichenglive.utils.DealRefreshHelper;
import com.ixvera.qichenglive.utils.ParseJsonHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品搜索结果
 */
public class SearchCommodityFragment extends LazyBaseFragments {
    @BindView(R.id.rlv_search)
    RecyclerView rlvSearch;
    @BindView(R.id.stf_layout)
    SmartRefreshLayout stfLayout;
    @BindView(R.id.ly_view_no_data)
    View lyViewNoData;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Set in onAttach; attaching to any other activity type fails with a ClassCastException.
     */
    private SearchActivity mActivity;

    List<CommodityBean> mDataList = new ArrayList<>();//商品数据集合
    SearchCommodityAdapter mAdapter;//商品数据适配器
    /**
     * Paging state shared by the refresh listener and the requests; it is replaced on each new
     * search, and its identity marks which request is current.
     */
    PullRefreshBean mPullRefreshBean = new PullRefreshBean();
    /**
     * Last keywords received, reused by pull-down and pull-up.
     */
    String mSearchText = "";

    public static SearchCommodityFragment getInstance() {
        return new SearchCommodityFragment();
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_search_commodity, null);
        return mRootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (SearchActivity) context;
    }

    @Override
    public void initView() {
        // Registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initRefreshLayout();
        initRecyclerView();
        // With a category id from the launch extras, loads results at once with empty keywords
        // instead of waiting for a search event.
        if (!TextUtils.isEmpty(mActivity.mCategoryId)) {//有传商品分类id
            mActivity.setBtnEnable(false);
            clearPreSearchResult();
            getSearchResult("");
        }

    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvSearch.setHasFixedSize(true);
        rlvSearch.setLayoutManager(linearLayoutManager);
        mAdapter = new SearchCommodityAdapter(R.layout.item_commodity_search, mDataList);
        // Row taps open CommodityDetailActivity with the tapped item's id under commodity_id.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.llyt_item://item点击事件
                        Bundle bundle = new Bundle();
                        bundle.putString("commodity_id", mDataList.get(position).getId());
                        ActivityUtils.startActivity(bundle, CommodityDetailActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });
        rlvSearch.setAdapter(mAdapter);
    }

    private void initRefreshLayout() {
        stfLayout.setRefreshHeader(new ClassicsHeader(mContext));
        stfLayout.setRefreshFooter(new ClassicsFooter(mContext));
        stfLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pull-up and pull-down exclude each other: one started while the other runs is
                // closed at once, so pageIndex is never moved by both.
                if (mPullRefreshBean.isRefreshing) {//正在下啦刷新
                    stfLayout.finishLoadMore();
                    return;
                }
                // For example, after page 1 a pull-up requests page 2 with the same keywords.
                mPullRefreshBean.pageIndex++;
                mPullRefreshBean.isLoadMoreing = true;//设置正在上啦加载
                //请求加载更多
                mActivity.setBtnEnable(false);
                getSearchResult(mSearchText);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mPullRefreshBean.isLoadMoreing) {//正在上啦加载
                    stfLayout.finishRefresh();
                    return;
                }
                // Restarting at page 1 means the next pull-up asks for page 2 again.
                mPullRefreshBean.pageIndex = 1;
                mPullRefreshBean.isRefreshing = true;//设置正在下啦刷新
                stfLayout.setEnableLoadMore(true);
                //请求刷新
                mActivity.setBtnEnable(false);
                getSearchResult(mSearchText);
            }
        });
    }

    /**
     * 获取商品搜索结果
     */
    private void getSearchResult(String searchText) {
        // The page number and the paging object are captured at send time; the callbacks compare
        // the captured object with the current field to tell whether a newer search has replaced
        // it.
        int pageIndex = mPullRefreshBean.pageIndex;
        PullRefreshBean request = mPullRefreshBean;
        BaseOkHttpClient.newBuilder()
                .addParam("type", 0)
                .addParam("page", pageIndex)
                .addParam("cid", mActivity.mCategoryId)
                .addParam("keywords", searchText)
                .url(NetUrlUtils.SEARCH_LIST)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading(mActivity);
                        // Drops stale answers: if keywords a are in flight and a search for b
                        // installs a new PullRefreshBean, the reply for a no longer matches
                        // mPullRefreshBean and the list is left alone. The loading dialog is
                        // dismissed first either way.
                        if (request != mPullRefreshBean) {
                            return;
                        }
                        // An empty body is reported through the server message and handled as a
                        // page with no items.
                        if (TextUtils.isEmpty(data)) {
                            ToastUtils.showShort(msg);
                            new DealRefreshHelper<CommodityBean>().dealDataToUI(stfLayout, mAdapter, lyViewNoData, new ArrayList<CommodityBean>(), mDataList, mPullRefreshBean);
                            mActivity.setBtnEnable(true);
                            return;
                        }
                        SearchCommodityResultBean searchResult = ParseJsonHelper.getEntity(data, SearchCommodityResultBean.class);
                        // Unparseable data takes the same no-items path.
                        if (searchResult == null) {//无数据
                            new DealRefreshHelper<CommodityBean>().dealDataToUI(stfLayout, mAdapter, lyViewNoData, new ArrayList<CommodityBean>(), mDataList, mPullRefreshBean);
                            mActivity.setBtnEnable(true);
                            return;
                        }
                        List<CommodityBean> commodities = searchResult.getLists();
                        //加载数据成功
                        new DealRefreshHelper<CommodityBean>().dealDataToUI(stfLayout, mAdapter, lyViewNoData, commodities, mDataList, mPullRefreshBean);
                        mActivity.setBtnEnable(true);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading(mActivity);
                        if (request != mPullRefreshBean) {
                            return;
                        }
                        // Server errors show their message, while network failures below show
                        // none; both then feed an empty page and enable the button again.
                        mActivity.toast(msg);
                        new DealRefreshHelper<CommodityBean>().dealDataToUI(stfLayout, mAdapter, lyViewNoData, new ArrayList<CommodityBean>(), mDataList, mPullRefreshBean);
                        mActivity.setBtnEnable(true);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading(mActivity);
                        if (request != mPullRefreshBean) {
                            return;
                        }
                        new DealRefreshHelper<CommodityBean>().dealDataToUI(stfLayout, mAdapter, lyViewNoData, new ArrayList<CommodityBean>(), mDataList, mPullRefreshBean);
                        mActivity.setBtnEnable(true);
                    }
                });
    }


    @Override
    protected void loadData() {
    }

    @Override
    public void initData() {

    }

    /**
     * Empties the list and redraws; SearchActivity calls it before each new search. It needs
     * initRecyclerView to have run, because mAdapter is created there.
     */
    public void clearPreSearchResult() {
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds fields against the view produced by the base class; the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views and stops event delivery, matching the registration in initView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * @说明: messageEvent获取事件消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        // Events without a state message are ignored.
        StateMessage msg = messageEvent.getStateMessage();
        if (msg != null) {
            switch (msg) {
                case REFRESH_SEARCH_RESULT://刷新搜索结果
                    // The event object must be a String. It is kept so that refresh and load-more
                    // repeat the same keywords. A fresh paging state drops the answer of a request
                    // still in flight for the old keywords.
                    mSearchText = (String) messageEvent.getObject();
                    mPullRefreshBean = new PullRefreshBean();
                    mPullRefreshBean.setRefresh(mPullRefreshBean, stfLayout);
                    getSearchResult(mSearchText);
                    break;
                default:
                    break;
            }
        }

    }
}
