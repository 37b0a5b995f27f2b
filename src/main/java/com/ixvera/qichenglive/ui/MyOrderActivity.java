/*
 * Shows a paged list of orders filtered by one of four tabs, and lets the user confirm, delete,
 * review or request after-sale on an order. The zero-based tab index in the launching intent picks
 * the starting tab, and that tab's key (the index plus one) is sent as the type filter. Every
 * reload goes through getOrderList, which reads mPageIndex, mSelectType and the two refresh flags.
 * It appends the returned page to a shared list, then settles the refresh layout, the empty view
 * and the loading dialog. Callers set the page and flags first, because the request and its
 * callbacks act on them.
 */
package com.ixvera.qichenglive.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.adapter.OrderListAdapter;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.ShopAllOrderListBean;
import com.ixvera.qichenglive.bean.TabBean;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.flyco.tablayout.CommonTabLayout;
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

import okhttp3.Call;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    /**
     * Holds the four order tabs built in initFlyTab; selecting one changes mSelectType and
     * reloads.
     */
    @BindView(R.id.ctl_accompany_tab)
    CommonTabLayout ctlAccompanyTab;
    /**
     * Bound to the view with id rlv_comment; it is laid out by the VirtualLayoutManager set up in
     * initData.
     */
    @BindView(R.id.rlv_comment)
    RecyclerView rlvOrderList;
    @BindView(R.id.stf_layout)
    SmartRefreshLayout stfOrderList;
    /**
     * Shown in place of the list whenever the adapter reports zero items after a successful load.
     */
    @BindView(R.id.ly_view_no_data)
    View lyViewNoData;

    private static final String TAG = "MyOrderActivity";
    /**
     * One-based page number sent as "page"; the refresh paths reset it to 1 and onLoadMore
     * increments it.
     */
    private int mPageIndex = 1;
    /**
     * Taken from the response's "total_page" field; it keeps its previous value when that field is
     * empty.
     */
    private int mTotalPage = 1;
    /**
     * Set before a page-1 reload; it makes getOrderList clear the old rows, and the callback
     * clears it when it finishes the refresh.
     */
    private boolean mIsRefreshing = false;
    /**
     * Set by onLoadMore; the callback clears it and decides whether the footer shows "no more
     * data".
     */
    private boolean mIsLoadMore = false;
    private OrderListAdapter mOrderListAdapter;
    // tab key of the selected tab (1-4)
    private int mSelectType = 1;
    /**
     * Zero-based tab index read from the intent, used to select the first tab.
     */
    private int mIndexPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initData() {
        setThemeColorWhite();
        centerTitle.setText(getResources().getString(R.string.order_myorder));
        // The intent must carry "position" as a numeric string; a missing or non-numeric value
        // makes Integer.valueOf throw.
        mIndexPosition = Integer.valueOf(getIntent().getStringExtra("position"));
        // Tab keys run one higher than indexes, so for example a position of "2" selects the third
        // tab and sends type 3.
        mSelectType = mIndexPosition + 1;
        initFlyTab();
        VirtualLayoutManager virtualLayoutManager=new VirtualLayoutManager(mContext);
        rlvOrderList.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool=new RecyclerView.RecycledViewPool();
        rlvOrderList.setRecycledViewPool(viewPool);
        // Lets the shared pool keep up to 20 recycled views of view type 1.
        viewPool.setMaxRecycledViews(1,20);
        DelegateAdapter delegateAdapter=new DelegateAdapter(virtualLayoutManager,false);
        rlvOrderList.setAdapter(delegateAdapter);
        LinkedList<DelegateAdapter.Adapter> adapters=new LinkedList<>();
        // A one-column grid with auto-expand off, so each order occupies a full row.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        gridLayoutHelper.setAutoExpand(false);
        mOrderListAdapter=new OrderListAdapter(mContext,gridLayoutHelper);
        adapters.add(mOrderListAdapter);
        delegateAdapter.setAdapters(adapters);

        stfOrderList.setOnRefreshLoadMoreListener(this);
        // Load-more is switched off here, so only pull-to-refresh triggers requests from the
        // layout.
        stfOrderList.setEnableLoadMore(false);
        stfOrderList.setRefreshHeader(new ClassicsHeader(mContext));
        stfOrderList.setRefreshFooter(new ClassicsFooter(mContext));

        mOrderListAdapter.setOnButtonClickListener(new OrderListAdapter.OnButtonClickListener() {
            @Override
            public void onPayOrder(ShopAllOrderListBean shopAllOrderListBean, int selectPosition) {

            }

            @Override
            public void onSureOrder(ShopAllOrderListBean shopAllOrderListBean, int selectPosition) {
                // Orders are identified to the server by their sn; see sureOrder.
                sureOrder(shopAllOrderListBean.getSn());
            }

            @Override
            public void onDeleteOrder(ShopAllOrderListBean shopAllOrderListBean, int selectPosition) {
                deleteOrder(shopAllOrderListBean.getSn());
            }

            @Override
            public void onEvaluateOrder(ShopAllOrderListBean shopAllOrderListBean, int selectPosition) {
                Intent intent = new Intent(MyOrderActivity.this, GoodsEvaluateActivity.class);
                // The whole order bean goes to the next screen under the key "OrderGoodsListBean",
                // the same key the after-sale screen receives.
                intent.putExtra("OrderGoodsListBean", shopAllOrderListBean);
                startActivity(intent);
            }

            @Override
            public void onApplyRefundOrder(ShopAllOrderListBean shopAllOrderListBean, int selectPosition) {
                Intent intent = new Intent(MyOrderActivity.this, ApplySaleActivity.class);
                intent.putExtra("OrderGoodsListBean", shopAllOrderListBean);
                startActivity(intent);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes to the front, including on return from the review or
        // after-sale screens, so the list is reloaded from page 1.
        mPageIndex = 1;
        mIsRefreshing = true;
        getOrderList();
    }

    private void deleteOrder(String order_sn) {
        StyledDialogUtils.getInstance().loading(mContext);
        // Posts the order sn as JSON. Only a successful delete reloads from page 1; an error or
        // network failure just closes the dialog and leaves the list as it is.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ORDER_DEL_ORDER)
                .addParam("order_sn", order_sn)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        mPageIndex = 1;
                        mIsRefreshing = true;
                        getOrderList();
                        StyledDialogUtils.getInstance().dismissLoading(MyOrderActivity.this);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading(MyOrderActivity.this);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading(MyOrderActivity.this);
                    }
                });
    }

    private void sureOrder(String order_sn) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ORDER_ORDER_CONFIRM)
                .addParam("order_sn", order_sn)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        mPageIndex = 1;
                        mIsRefreshing = true;
                        getOrderList();
                        StyledDialogUtils.getInstance().dismissLoading(MyOrderActivity.this);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Unlike deleteOrder, a server-side error also reloads page 1, so the list
                        // shows the server's current state after a rejected confirm.
                        mPageIndex = 1;
                        mIsRefreshing = true;
                        getOrderList();
                        StyledDialogUtils.getInstance().dismissLoading(MyOrderActivity.this);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading(MyOrderActivity.this);
                    }
                });
    }

    private void initFlyTab() {
        // Keys 1 to 4 are added in display order, so the tab at index i has key i + 1, which
        // matches how initData derives mSelectType.
        ArrayList orderTabs = new ArrayList<>();
        orderTabs.add(new TabBean(1,mContext.getResources().getString(R.string.orderlist_allorder)));
        orderTabs.add(new TabBean(2,mContext.getResources().getString(R.string.text_successpay)));
        orderTabs.add(new TabBean(3,mContext.getResources().getString(R.string.text_successjudge)));
        orderTabs.add(new TabBean(4,mContext.getResources().getString(R.string.text_returngoods)));
        ctlAccompanyTab.setTabData(orderTabs);
        ctlAccompanyTab.setCurrentTab(mIndexPosition);
        ctlAccompanyTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                TabBean item = (TabBean) orderTabs.get(position);
                // The page index is left as it is; only the type filter and the refresh flag
                // change before the reload.
                mSelectType=item.getTabKey();
                mIsRefreshing = true;
                getOrderList();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Accumulates rows across pages; it is cleared only on refresh, so load-more appends to it.
     */
    List<ShopAllOrderListBean> mShopAllOrderListBeans = new ArrayList<>();
    private void getOrderList() {
        if (mIsRefreshing) {
            // Clearing happens before the request, so the old rows are gone even if the request
            // later fails.
            mShopAllOrderListBeans.clear();
        }
        // Shown for each request; every callback branch below dismisses it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .addParam("page", mPageIndex)
                .addParam("type", "" + mSelectType)
                .url(NetUrlUtils.ORDER_LIST)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The order array sits under "lists" and the page count under "total_page"
                        // in the response data.
                        String jsonArr= JSONUtils.getNoteJson(data,"lists");
                        List<ShopAllOrderListBean> beans=JSONUtils.jsonString2Beans(jsonArr,
                                ShopAllOrderListBean.class);
                        mShopAllOrderListBeans.addAll(beans);
                        String totalPage= JSONUtils.getNoteJson(data,"total_page");
                        if(!StringUtils.isEmpty(totalPage)) {
                            mTotalPage = Integer.parseInt(totalPage);
                        }
                        // The adapter receives data only when the accumulated list is non-empty;
                        // the empty view below is chosen from the adapter's own item count.
                        if(mShopAllOrderListBeans!=null&&mShopAllOrderListBeans.size()>0){
                            mOrderListAdapter.setDatas(mShopAllOrderListBeans);
                            mOrderListAdapter.notifyDataSetChanged();
                        }

                        if(mOrderListAdapter.getItemCount()>0){
                            lyViewNoData.setVisibility(View.GONE);
                            rlvOrderList.setVisibility(View.VISIBLE);
                        }
                        else{
                            lyViewNoData.setVisibility(View.VISIBLE);
                            rlvOrderList.setVisibility(View.GONE);
                        }
                        if (mIsRefreshing) {
                            mIsRefreshing = false;
                            stfOrderList.finishRefresh(true);
                        }
                        if (mIsLoadMore) {
                            mIsLoadMore = false;
                            // With total_page 3, loading page 3 gives 3 <= 3, so the footer shows
                            // "no more data"; after page 2 it only finishes the load.
                            if (mTotalPage <= mPageIndex) {
                                stfOrderList.finishLoadMoreWithNoMoreData();
                            } else {
                                stfOrderList.finishLoadMore(true);
                            }
                        }
                        StyledDialogUtils.getInstance().dismissLoading(MyOrderActivity.this);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Errors are logged and both refresh states are ended as failed; the
                        // already shown rows stay.
                        LogUtils.e(TAG,msg);
                        if (mIsRefreshing) {
                            mIsRefreshing = false;
                            stfOrderList.finishRefresh(false);
                        }
                        if (mIsLoadMore) {
                            mIsLoadMore = false;
                            stfOrderList.finishLoadMore(false);
                        }
                        StyledDialogUtils.getInstance().dismissLoading(MyOrderActivity.this);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.e("dev_log------",e.getMessage());
                        if (mIsRefreshing) {
                            mIsRefreshing = false;
                            stfOrderList.finishRefresh(false);
                        }
                        if (mIsLoadMore) {
                            mIsLoadMore = false;
                            stfOrderList.finishLoadMore(false);
                        }
                        StyledDialogUtils.getInstance().dismissLoading(MyOrderActivity.this);
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request, so a request made on page 1 asks for page 2.
        mPageIndex++;
        mIsLoadMore = true;
        getOrderList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageIndex = 1;
        mIsRefreshing = true;
        getOrderList();
    }

    /**
     * The back area closes the screen; the binding class wires this click.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
