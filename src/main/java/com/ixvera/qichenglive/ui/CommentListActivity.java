/*
 * Lists the comments of one commodity, a page at a time, with pull-to-refresh and load-more.
 * initData reads the commodity id, wires the RecyclerView to an adapter over mDataList, and starts
 * the first fetch. Both swipe gestures first update mPullRefreshBean and then call getComments,
 * which posts the id and the bean's page index. Every reply, including errors and network
 * failures, goes through showPage. showPage hands the page to DealRefreshHelper together with
 * mDataList, the adapter, the no-data view and the same bean.
 */
package com.ixvera.qichenglive.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.adapter.MutiCommentAdapter;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.CommentBean;
import com.ixvera.qichenglive.bean.CommentListBean;
import com.ixvera.qichenglive.bean.MultiItemBean;
import com.ixvera.qichenglive.bean.PullRefreshBean;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.utils.DealRefreshHelper;
import com.ixvera.qichenglive.utils.ParseJsonHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商品评论列表: the comments of the commodity given as "commodity_id", a page at a time.
 */
public class CommentListActivity extends BaseActivity {
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.srl_layout)
    SmartRefreshLayout srlLayout;
    @BindView(R.id.rlv_comment)
    RecyclerView rlvComment;
    @BindView(R.id.ly_view_no_data)
    View lyViewNoData;

    /**
     * The backing list is shared with the adapter; within this class it is only handed to
     * DealRefreshHelper and never edited directly.
     */
    List<MultiItemBean> mDataList = new ArrayList<>();
    /**
     * Holds the refresh flag and pageIndex. getComments reads them for the request, and the same
     * instance is passed to the helper.
     */
    PullRefreshBean mPullRefreshBean = new PullRefreshBean();
    MutiCommentAdapter mAdapter;
    String mCommodityId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initData() {
        setThemeColorWhite();
        mCommodityId = getIntent().getStringExtra("commodity_id");
        // Without an id there is nothing to request, so the screen closes before any view setup or
        // fetch.
        if (TextUtils.isEmpty(mCommodityId)) {
            finish();
            return;
        }
        centerTitle.setText(R.string.title_all_comment);
        rlvComment.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MutiCommentAdapter(mDataList, this);
        rlvComment.setAdapter(mAdapter);
        srlLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The bean is updated before the request, so getComments sends the page index that
                // matches this gesture.
                mPullRefreshBean.setRefresh(mPullRefreshBean, srlLayout);
                getComments();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPullRefreshBean.setLoardMore(mPullRefreshBean, srlLayout);
                getComments();
            }
        });
        // The first load is only flagged as a refresh, without calling setRefresh, so it requests
        // the bean's initial page index.
        mPullRefreshBean.isRefreshing = true;
        getComments();
    }

    private void getComments() {
        BaseOkHttpClient.newBuilder()
                .addParam("commodity_id", mCommodityId)
                .addParam("page", mPullRefreshBean.pageIndex)
                .url(NetUrlUtils.GET_COMMODITY_COMMENT_LIST).json().post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Empty data and a reply without a lists array both leave page null, which
                // showPage receives just as it does on failure.
                CommentListBean bean = TextUtils.isEmpty(data) ? null : ParseJsonHelper.getEntity(data, CommentListBean.class);
                List<MultiItemBean> page = null;
                if (bean != null && bean.getLists() != null) {
                    page = new ArrayList<>();
                    for (CommentBean comment : bean.getLists()) {
                        // Each comment is wrapped in a TYPE_SERIES item that carries it as its
                        // first comment.
                        MultiItemBean item = new MultiItemBean(MultiItemBean.TYPE_SERIES);
                        item.setCommentOne(comment);
                        page.add(item);
                    }
                }
                // The index is read before showPage, so the end check uses the page just requested
                // whatever the helper does to the bean. For example, page 3 with total_page 3
                // turns load-more off.
                int pageIndex = mPullRefreshBean.pageIndex;
                showPage(page);
                if (bean != null && pageIndex >= bean.getTotal_page()) {
                    srlLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
                // Errors and network failures also call showPage with null, so the helper runs
                // after every request, not only on success.
                showPage(null);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                showPage(null);
            }
        });
    }

    private void showPage(List<MultiItemBean> page) {
        new DealRefreshHelper<MultiItemBean>().dealDataToUI(srlLayout, mAdapter, lyViewNoData, page, mDataList, mPullRefreshBean);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
