/*
 * Shows a paged, pull-to-refresh list of reviews and lets the user delete several of them at once.
 * initData sets up the list and loads the current page, and refresh or load-more change the page
 * state in mPullRefreshBean before calling getJudgeList again. Every callback of that request
 * passes its items, or an empty list, to DealRefreshHelper, which updates mDataList, the adapter
 * and the no-data view. The right title button cycles through states held in mIsVisibleCheck and
 * mIsCanCancel: "delete" shows the checkboxes and becomes "cancel". After checkClick sees an item
 * checked, the button reads "delete" again, and tapping it sends the checked ids to the server and
 * reloads the list.
 */
package com.ixvera.qichenglive.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.adapter.JudgeListAdapter;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.JudgeBean;
import com.ixvera.qichenglive.bean.PullRefreshBean;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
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
import java.util.List;

import okhttp3.Call;

/**
 * @Description: 我的评价页面
 */
public class MyJudgeActivity extends BaseActivity implements OnRefreshLoadMoreListener, JudgeListAdapter.OnCheckClickListener {

    /**
     * These view fields are filled by MyJudgeActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and they stay null until then.
     */
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;

    @BindView(R.id.rlv_comment)
    RecyclerView rlvComment;
    @BindView(R.id.stf_layout)
    SmartRefreshLayout stfLayout;
    @BindView(R.id.img_back)
    ImageView imgBack;

    /**
     * DealRefreshHelper receives this view and decides whether it shows.
     */
    @BindView(R.id.ly_view_no_data)
    View lyViewNoData;

    /*评价列表*/
    JudgeListAdapter mJudgeListAdapter;

    /*上拉刷新分页*/
    PullRefreshBean mPullRefreshBean = new PullRefreshBean();

    /*数据*/
    List<JudgeBean.ListsBean> mDataList = new ArrayList<>();

    /*标识是否出现多选按钮*/
    boolean mIsVisibleCheck = false;
    /*标识右侧按钮当前是否为取消*/
    boolean mIsCanCancel = false;


    @Override
    protected int getLayoutId() {
        // The layout whose ids the @BindView fields and the @OnClick handler refer to.
        return R.layout.activity_my_judge;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the title setup below, which uses the bound views.
        ButterKnife.bind(this);

        centerTitle.setText(getResources().getString(R.string.judge_myjudge));
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText(R.string.text_delete);
    }

    @Override
    protected void initData() {

        // initRecyclerView must run before getJudgeList, because the request callbacks use
        // mJudgeListAdapter and stfLayout.
        setThemeColorWhite();

        initRecyclerView();

        getJudgeList();
    }

    @OnClick({R.id.rl_back, R.id.right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.right_title:

                // Deleting needs a login, so a user who is not logged in is sent to the login
                // screen and nothing else changes.
                if(!LoginCheckUtils.checkUserIsLogin(this)){
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }

                // With an empty list there is nothing to select, so the button does nothing.
                if (mDataList == null || mDataList.size() == 0) {
                    return;
                }

                // First tap: the checkboxes appear and the button becomes "cancel", because
                // nothing is checked yet.
                if (!mIsVisibleCheck) {
                    /*没有单选框再次点击删除时，则出现单选框，并且将标识位赋值为true*/
                    mIsVisibleCheck = true;
                    /*出现单选框时右侧按钮为取消*/
                    mIsCanCancel = true;
                    rightTitle.setText(R.string.text_cancle);
                    mJudgeListAdapter.setVisibleCheck(mIsVisibleCheck);
                } else {

                    // mIsCanCancel is true while no item is checked, so the tap leaves selection
                    // mode. Once checkClick has seen a checked item it is false, and the tap
                    // deletes instead.
                    if (mIsCanCancel) {
                        mIsVisibleCheck = false;
                        mJudgeListAdapter.setVisibleCheck(mIsVisibleCheck);
                        mIsCanCancel = false;
                        rightTitle.setText(R.string.text_delete);

                    } else {

                        deleteComment();
                    }
                }
                break;
        }
    }

    /*删除评价*/
    private void deleteComment() {
        // The loop walks from the end, so items with ids 7 and 9 at positions 0 and 1 give "9,7,",
        // which is trimmed to "9,7" below.
        StringBuilder checkedIds = new StringBuilder();
        for (int i = mDataList.size() - 1; i >= 0; i--) {
            JudgeBean.ListsBean bean = mDataList.get(i);
            if (bean.isChecked()) {
                checkedIds.append(bean.getId()).append(",");
            }
        }

        /*删除多余的逗号*/
        if (checkedIds.length() == 0) {
            // If nothing is checked, no request is sent.
            return;
        } else {
            checkedIds = checkedIds.deleteCharAt(checkedIds.length() - 1);
            if (mDataList.size() == 0) {
                lyViewNoData.setVisibility(View.VISIBLE);
            }
            // Deleted items are not removed here; the list is reloaded from the server after a
            // successful delete.
            goDeleteCommentsToServer(checkedIds.toString());
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        /*上拉加载更多*/
        mPullRefreshBean.setLoardMore(mPullRefreshBean, stfLayout);
        getJudgeList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        /*下拉重置分页，请求最新数据*/
        mPullRefreshBean.setRefresh(mPullRefreshBean, stfLayout);
        // A refresh replaces the items, so selection mode is dropped and the button goes back to
        // "delete".
        mIsVisibleCheck = false;
        mJudgeListAdapter.setVisibleCheck(mIsVisibleCheck);
        mIsCanCancel = false;
        rightTitle.setText(R.string.text_delete);
        getJudgeList();
    }

    /*初始化RecyclerView*/
    private void initRecyclerView() {
        // A VirtualLayoutManager with a DelegateAdapter is attached first. The lines below replace
        // both with a vertical LinearLayoutManager and mJudgeListAdapter, and those are what the
        // list ends up using.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rlvComment.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rlvComment.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(1, 20);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        rlvComment.setAdapter(delegateAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        /*评论列表*/
        mJudgeListAdapter = new JudgeListAdapter(R.layout.item_my_comment_list, mDataList, this);

        rlvComment.setLayoutManager(manager);
        rlvComment.setHasFixedSize(true);
        // mJudgeListAdapter holds the same mDataList instance, so the changes DealRefreshHelper
        // makes to that list are what it displays. Passing this as the listener sends checkbox
        // taps to checkClick.
        rlvComment.setAdapter(mJudgeListAdapter);

        /*上拉刷新监听实例化*/
        stfLayout.setOnRefreshLoadMoreListener(this);

        /*下拉头和尾*/
        stfLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // The header and footer show progress while pull-to-refresh and load-more requests run.
        stfLayout.setRefreshFooter(new ClassicsFooter(mContext));

    }


    /*获取评论列表*/
    private void getJudgeList() {
        // The loading dialog opened here is dismissed in each of the three callbacks.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_COMMENT_LIST)
                .addParam("page", mPullRefreshBean.pageIndex)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading((MyJudgeActivity.this));

                        if (!StringUtils.isEmpty(result)) {
                            Log.e("MyCollectActivity", result);
                            JudgeBean judgeBean = ParseJsonHelper.getEntity(result, JudgeBean.class);

                            // A missing or empty list still goes through DealRefreshHelper as an
                            // empty list, so the refresh or load-more state ends and the empty
                            // view can be shown.
                            if (judgeBean == null || judgeBean.getLists() == null || judgeBean.getLists().size() == 0) {
                                new DealRefreshHelper<JudgeBean.ListsBean>().dealDataToUI(stfLayout, mJudgeListAdapter, lyViewNoData, new ArrayList<>(), mDataList, mPullRefreshBean);
                                return;
                            }

                            new DealRefreshHelper<JudgeBean.ListsBean>().dealDataToUI(stfLayout, mJudgeListAdapter, lyViewNoData, judgeBean.getLists(), mDataList, mPullRefreshBean);

                        } else {
                            // An empty response body is handled the same way as an empty list.
                            new DealRefreshHelper<JudgeBean.ListsBean>().dealDataToUI(stfLayout, mJudgeListAdapter, lyViewNoData, new ArrayList<>(), mDataList, mPullRefreshBean);

                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading(MyJudgeActivity.this);
                        /*请求失败，结束刷新状态*/
                        new DealRefreshHelper<JudgeBean.ListsBean>().dealDataToUI(stfLayout, mJudgeListAdapter, lyViewNoData, new ArrayList<>(), mDataList, mPullRefreshBean);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading(MyJudgeActivity.this);
                        /*请求失败，结束刷新状态*/
                        new DealRefreshHelper<JudgeBean.ListsBean>().dealDataToUI(stfLayout, mJudgeListAdapter, lyViewNoData, new ArrayList<>(), mDataList, mPullRefreshBean);
                    }
                });
    }

    /**
     * 批量删除评论的接口
     *
     * @param commentIDs 评论的Id
     */
    private void goDeleteCommentsToServer(String commentIDs) {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.newBuilder()
                .addParam("ids", commentIDs)
                .url(NetUrlUtils.DELETE_COMMENT)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading((MyJudgeActivity.this));
                        // An empty result counts as failure: the server message is shown, and
                        // selection mode and the checked items stay as they were.
                        if (TextUtils.isEmpty(result)) {
                            ToastUtils.showShort(msg);
                        } else {
                            // After a delete, paging is reset to a refresh, selection mode is left
                            // and the list is fetched again.
                            mPullRefreshBean.setRefresh(mPullRefreshBean, stfLayout);
                            mIsCanCancel = false;
                            rightTitle.setText(R.string.text_delete);
                            mIsVisibleCheck = false;
                            mJudgeListAdapter.setVisibleCheck(mIsVisibleCheck);
                            getJudgeList();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On an error only the message is shown, so the user can tap delete again
                        // with the same selection.
                        toast(msg);
                        StyledDialogUtils.getInstance().dismissLoading(MyJudgeActivity.this);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure only closes the dialog and shows no message.
                        StyledDialogUtils.getInstance().dismissLoading((MyJudgeActivity.this));
                    }
                });
    }


    @Override
    public void checkClick() {

        if (mDataList == null || mDataList.size() == 0) {
            return;
        }
        boolean hasChecked = false;
        for (JudgeBean.ListsBean bean : mDataList) {
            if (bean.isChecked()) {
                hasChecked = true;
                break;
            }
        }

        // With one item checked the button reads "delete" and will delete. When that item is
        // unchecked again the button reads "cancel" and will leave selection mode.
        if (hasChecked) {
            mIsCanCancel = false;
            rightTitle.setText(R.string.text_delete);
        } else {
            mIsCanCancel = true;
            rightTitle.setText(R.string.text_cancle);
        }


    }
}
