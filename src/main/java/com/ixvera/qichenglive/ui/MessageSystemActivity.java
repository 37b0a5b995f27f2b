/*
 * Shows the system messages in a list, loaded page by page through pull-to-refresh. initData
 * builds the adapter over mDataList and sets up the refresh and load-more listeners, each of which
 * first changes mPullRefreshBean and then calls getSystemMsg. getSystemMsg posts the current
 * pageIndex as "page". Every answer, failed or not, goes through showPage. showPage hands the new
 * page to DealRefreshHelper together with the shared list, adapter and paging state.
 */
package com.ixvera.qichenglive.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.adapter.SystemMsgListAdapter;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.PullRefreshBean;
import com.ixvera.qichenglive.bean.SystemMsgBean;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.utils.DealRefreshHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 系统消息: the system messages, newest first, a page at a time.
 */
public class MessageSystemActivity extends BaseActivity {

    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.stf_layout)
    SmartRefreshLayout stfLayout;
    @BindView(R.id.rlv_system_msg)
    RecyclerView rlvSystemMsg;

    /**
     * Every page is gathered here; this same list goes to the adapter and to each showPage call.
     */
    private final List<SystemMsgBean> mDataList = new ArrayList<>();
    /**
     * The paging state; its pageIndex is the "page" parameter of each request.
     */
    private final PullRefreshBean mPullRefreshBean = new PullRefreshBean();
    private SystemMsgListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_system;
    }

    @Override
    protected void initData() {
        setThemeColorWhite();
        centerTitle.setText(R.string.text_system_msg);
        rlvSystemMsg.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SystemMsgListAdapter(R.layout.item_system_msg, mDataList);
        rlvSystemMsg.setAdapter(mAdapter);
        stfLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // setLoardMore raises pageIndex before the request, so the first load-more after a
                // refresh asks for page 2.
                mPullRefreshBean.setLoardMore(mPullRefreshBean, stfLayout);
                getSystemMsg();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // setRefresh sets pageIndex back to 1 and turns load-more on again.
                mPullRefreshBean.setRefresh(mPullRefreshBean, stfLayout);
                getSystemMsg();
            }
        });
        // The first load takes the same path as a pull, so opening the screen asks for page 1 with
        // isRefreshing set.
        mPullRefreshBean.setRefresh(mPullRefreshBean, stfLayout);
        getSystemMsg();
    }

    private void getSystemMsg() {
        BaseOkHttpClient.newBuilder()
                .addParam("page", mPullRefreshBean.pageIndex)
                .url(NetUrlUtils.GET_SYSTEM_MSG)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Empty data counts as an empty page. Unreadable data makes
                        // jsonString2Beans return null, which is what the error paths pass.
                        showPage(TextUtils.isEmpty(data) ? new ArrayList<SystemMsgBean>()
                                : JSONUtils.jsonString2Beans(data, SystemMsgBean.class));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                        // Passing null still sends the failure through DealRefreshHelper with the
                        // paging state.
                        showPage(null);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        showPage(null);
                    }
                });
    }

    private void showPage(List<SystemMsgBean> page) {
        new DealRefreshHelper<SystemMsgBean>().dealDataToUI(stfLayout, mAdapter, null, page, mDataList, mPullRefreshBean);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
