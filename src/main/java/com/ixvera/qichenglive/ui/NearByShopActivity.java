/*
 * Searches for shops by name and shows the results as a paged, pull-to-refresh list; tapping a row
 * opens that shop's page. A search button tap clears the old results and resets the paging state,
 * then requests page 1 for the typed text. Pull-to-refresh and load-more reuse the same text from
 * the search box, and the two are kept apart through the flags in mPullRefreshBean. Every
 * response, including errors and failures, goes through DealRefreshHelper, which receives the
 * list, adapter, empty view and paging state.
 */
package com.ixvera.qichenglive.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.adapter.NearByCommodityAdapter;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.NearByCommodity;
import com.ixvera.qichenglive.bean.PullRefreshBean;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.utils.DealRefreshHelper;
import com.ixvera.qichenglive.utils.KeyboardUtils;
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

public class NearByShopActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rlv_list)
    RecyclerView rlvList;
    @BindView(R.id.stf_layout)
    SmartRefreshLayout stfLayout;
    @BindView(R.id.ly_view_no_data)
    View lyViewNoData;

    /**
     * Holds the rows shown by the list; the same instance is handed to the adapter and to
     * DealRefreshHelper.
     */
    List<NearByCommodity> mDataList = new ArrayList<>();
    /**
     * Carries the page index and the isRefreshing / isLoadMoreing flags shared by the refresh
     * listener, dealSearch and the request callbacks.
     */
    PullRefreshBean mPullRefreshBean = new PullRefreshBean();
    NearByCommodityAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_by_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views to this activity after the base class has run its onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setThemeColorWhite();

        initRefreshLayout();
        initRecyclerView();
    }

    private void getDataFromServer(String searchKey) {
        // Sends the typed shop name and the current page from mPullRefreshBean.
        BaseOkHttpClient.newBuilder().addParam("shop_name", searchKey)
                .addParam("page", mPullRefreshBean.pageIndex)
                .url(NetUrlUtils.NEARBY_SEARCH_SHOP)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The loading dialog is closed first on every outcome, before the results
                        // are handled.
                        StyledDialogUtils.getInstance().dismissLoading(NearByShopActivity.this);
                        // An empty body shows the server message and leaves the list as it is;
                        // the helper, given no page, still ends the refresh or load-more.
                        if (TextUtils.isEmpty(data)) {
                            ToastUtils.showShort(msg);
                            new DealRefreshHelper<NearByCommodity>().dealDataToUI(stfLayout, mAdapter, lyViewNoData,
                                    null, mDataList, mPullRefreshBean);
                        } else {
                            List<NearByCommodity> newDatas = ParseJsonHelper
                                    .getEntity(data, NearByCommodity.class);
                            new DealRefreshHelper<NearByCommodity>().dealDataToUI(stfLayout, mAdapter, lyViewNoData,
                                    newDatas, mDataList, mPullRefreshBean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading(NearByShopActivity.this);
                        // Errors and failures pass an empty list rather than null, so the helper
                        // handles them as a page with no rows.
                        new DealRefreshHelper<NearByCommodity>().dealDataToUI(stfLayout, mAdapter, lyViewNoData,
                                new ArrayList<NearByCommodity>(), mDataList, mPullRefreshBean);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading(NearByShopActivity.this);
                        new DealRefreshHelper<NearByCommodity>().dealDataToUI(stfLayout, mAdapter, lyViewNoData,
                                new ArrayList<NearByCommodity>(), mDataList, mPullRefreshBean);
                    }
                });
    }

    private void initRefreshLayout() {
        stfLayout.setRefreshHeader(new ClassicsHeader(mContext));
        stfLayout.setRefreshFooter(new ClassicsFooter(mContext));
        stfLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A load-more started while a refresh is running is ended at once, so the two
                // requests never overlap.
                if (mPullRefreshBean.isRefreshing) {
                    stfLayout.finishLoadMore();
                } else {
                    // Paging needs a search term; with an empty box the gesture ends without a
                    // request.
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        stfLayout.finishLoadMore();
                    } else {
                        // The page is raised before the request; for example, after page 1 this
                        // asks for page 2.
                        mPullRefreshBean.pageIndex++;
                        mPullRefreshBean.isLoadMoreing = true;
                        getDataFromServer(etSearch.getText().toString().trim());
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mPullRefreshBean.isLoadMoreing) {
                    stfLayout.finishRefresh();
                } else {
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        stfLayout.finishRefresh();
                    } else {
                        // A refresh starts over from page 1 and turns load-more back on.
                        mPullRefreshBean.pageIndex = 1;
                        mPullRefreshBean.isRefreshing = true;
                        stfLayout.setEnableLoadMore(true);
                        getDataFromServer(etSearch.getText().toString().trim());
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvList.setHasFixedSize(true);
        rlvList.setLayoutManager(manager);
        mAdapter = new NearByCommodityAdapter(R.layout.item_near_shop, mDataList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a click arriving when the list is empty; rows with an empty id
                // are ignored.
                if (mDataList != null && mDataList.size() != 0) {
                    NearByCommodity bean = mDataList.get(position);
                    if (TextUtils.isEmpty(bean.getId())) {
                        return;
                    }
                    switch (view.getId()) {
                        case R.id.llyt_item:
                            // Any existing shop screen is closed first, so only one instance stays
                            // in the stack when the new one opens with this row's id.
                            if (ActivityUtils.isActivityExistsInStack(AnchorShopActivity.class)) {
                                ActivityUtils.finishActivity(AnchorShopActivity.class);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("anchor_id", bean.getId());
                            ActivityUtils.startActivity(bundle, AnchorShopActivity.class);
                            break;
                    }
                }
            }
        });
        rlvList.setAdapter(mAdapter);
    }

    @OnClick({R.id.rl_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_search:
                String searchKey = etSearch.getText().toString().trim();
                // Blank or whitespace-only text does not start a search.
                if (TextUtils.isEmpty(searchKey)) {
                    return;
                }
                dealSearch(searchKey);
                break;
        }
    }

    private void dealSearch(String searchKey) {
        // The button is off only while the request is being issued, and is turned back on as soon
        // as getDataFromServer returns.
        tvSearch.setEnabled(false);
        KeyboardUtils.hideSoftInput(this);
        // Old results are cleared so the new search replaces them rather than appending to them,
        // and it starts from page 1.
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        mPullRefreshBean.setRefresh(mPullRefreshBean, stfLayout);
        getDataFromServer(searchKey);
        tvSearch.setEnabled(true);
    }
}
