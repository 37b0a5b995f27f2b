/*
 * Shows the user's cart as a list of shops with their goods and handles checking goods, changing
 * quantities, deleting checked goods and moving checked goods on to order confirmation. Every
 * reload goes through getDataFromServer, which waits 200 ms before getCommodityList runs, so calls
 * that come close together send one request. Each answer is handed with mShopCartBeanList and
 * mPullRefreshBean to DealRefreshHelper, and the adapter shows that same list. Quantity changes
 * from the adapter wait 500 ms in mHandler/mRunnable, with mChangeBena as the pending item, and
 * calculation() recomputes the total from the checked goods. Reloads start when the fragment
 * becomes visible, on resume while visible and logged in, on pull-to-refresh and after a delete.
 */
package com.ixvera.qichenglive.frag;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.LazyBaseFragments;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.adapter.ShopCartAdapter;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.BuyCartBean;
import com.ixvera.qichenglive.bean.PullRefreshBean;
import com.ixvera.qichenglive.bean.ShopCartBean;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.ui.AnchorShopActivity;
import com.ixvera.qichenglive.ui.ConfirmOrderActivity;
import com.ixvera.qichenglive.ui.LoginActivity;
import com.ixvera.qichenglive.utils.Arith;
import com.ixvera.qichenglive.utils.DealRefreshHelper;
import com.ixvera.qichenglive.utils.LoginCheckUtils;
import com.ixvera.qichenglive.utils.ParseJsonHelper;
import com.ixvera.qichenglive.utils.StatusBarUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The adapter reports quantity changes through onChange and check changes through onCheck, because
 * this fragment is its listener.
 */
public class MainShoppingCartFragment extends LazyBaseFragments implements ShopCartAdapter.OnItemNumberChangeListener {

    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rylv_cart)
    RecyclerView rylvCart;
    @BindView(R.id.srl_layout)
    SmartRefreshLayout srlLayout;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    Unbinder unbinder;

    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    //购物车数据集合
    List<ShopCartBean> mShopCartBeanList = new ArrayList<>();
    @BindView(R.id.ly_view_no_data)
    View lyViewNoData;

    /**
     * Built in initRecyclerView with mShopCartBeanList itself, so any change to that list is a
     * change to what the adapter shows.
     */
    ShopCartAdapter mShopCartAdapter;

    /**
     * Null until onAttach runs; setUserVisibleHint treats null as "not attached yet" and defers
     * its work through isDirectEnter.
     */
    BaseActivity mActivity;

    /**
     * True only when the fragment was made visible before attach; initView applies the theme color
     * once and resets the flag.
     */
    private boolean isDirectEnter = false;

    /**
     * Paging state (page index and the refreshing and loading-more flags) that the refresh
     * listener and reload callers set, and that DealRefreshHelper receives with every answer.
     */
    PullRefreshBean mPullRefreshBean = new PullRefreshBean();

    /**
     * Last value given to setUserVisibleHint; onResume reloads only while it is true.
     */
    boolean mIsVisible = false;


    public static MainShoppingCartFragment getInstance() {
        return new MainShoppingCartFragment();
    }


    @Override
    protected void loadData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        mActivity = (BaseActivity) context;
    }

    @Override
    public void initData() {
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_main_shopping_cart, null);

        return mRootView;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        if (isDirectEnter) {    //如果是直接跳转到购物车页面，那么需要改变title的颜色还有状态
            setThemeColor(R.color.white);
            isDirectEnter = false;
        }

        // 将title占位高度设为状态栏高度
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) layoutTitle.getLayoutParams();
        // The title placeholder becomes exactly as tall as the status bar, so the content starts
        // below it; the cast requires layoutTitle's parent to be a LinearLayout.
        titleParams.height = StatusBarUtil.getStatusBarHeight(mActivity);
        layoutTitle.setLayoutParams(titleParams);


        initRecyclerView();

        initRefreshLayout();

    }

    private void initRefreshLayout() {

        // Load-more stays off until something starts a refresh, because each reload path turns it
        // back on.
        srlLayout.setEnableLoadMore(false);
        srlLayout.setRefreshHeader(new ClassicsHeader(mContext));
        srlLayout.setRefreshFooter(new ClassicsFooter(mContext));

        srlLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // A load-more that begins while a refresh is running ends at once, so only one of
                // the two requests runs.
                if (mPullRefreshBean.isRefreshing) {
                    srlLayout.finishLoadMore();
                    return;
                }
                // The page number goes up before the request, and DealRefreshHelper sees the new
                // value.
                mPullRefreshBean.pageIndex++;
                mPullRefreshBean.isLoadMoreing = true;
                StyledDialogUtils.getInstance().loading(mActivity);
                getDataFromServer();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (mPullRefreshBean.isLoadMoreing) {
                    srlLayout.finishRefresh();
                    return;
                }
                // A refresh always restarts at page 1 and turns load-more back on.
                mPullRefreshBean.pageIndex = 1;
                mPullRefreshBean.isRefreshing = true;
                srlLayout.setEnableLoadMore(true);
                StyledDialogUtils.getInstance().loading(mActivity);
                getDataFromServer();
            }
        });

    }

    /**
     * 初始化购物车中的商品内容
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rylvCart.setHasFixedSize(true);
        rylvCart.setLayoutManager(linearLayoutManager);

        mShopCartAdapter = new ShopCartAdapter(R.layout.item_shop_cart, mShopCartBeanList, mActivity, this);

        mShopCartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_shop_name:
                        // Clicks on a shop name are ignored while the list is empty or the shop
                        // has no shop id.
                        if (mShopCartBeanList == null || mShopCartBeanList.size() == 0) {
                            return;
                        }
                        ShopCartBean shopCartBean = mShopCartBeanList.get(position);
                        if (shopCartBean == null || TextUtils.isEmpty(shopCartBean.getShop_id())) {
                            return;
                        }
                        // Any open AnchorShopActivity is finished first, so the stack keeps a
                        // single shop page.
                        if (ActivityUtils.isActivityExistsInStack(AnchorShopActivity.class)) {
                            ActivityUtils.finishActivity(AnchorShopActivity.class);
                        }

                        Bundle anchorShopBundle = new Bundle();
                        // The page is opened with the shop's uid under "anchor_id"; the shop id is
                        // only checked for emptiness.
                        anchorShopBundle.putString("anchor_id", shopCartBean.getUid());
                        ActivityUtils.startActivity(anchorShopBundle, AnchorShopActivity.class);
                        break;
                }
            }
        });

        mShopCartAdapter.setHasStableIds(true);
        rylvCart.setAdapter(mShopCartAdapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A pending reload is dropped; a pending quantity send goes out at once.
        mGetListHandler.removeCallbacks(mGetListRunnable);
        if (mChangeBena != null) {
            mHandler.removeCallbacks(mRunnable);
            mRunnable.run();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.mIsVisible = isVisibleToUser;

        if (isVisibleToUser && mActivity == null) {//如果是直接跳转，即mActivity还未初始化,那么直接延后处理
            isDirectEnter = true;
        }

        // Each time the fragment becomes visible after attach, the cart reloads from page 1;
        // srlLayout can still be null if the views are not bound yet.
        if (isVisibleToUser && mActivity != null) {
            setThemeColor(R.color.white);

            mPullRefreshBean.pageIndex = 1;
            mPullRefreshBean.isRefreshing = true;

            if (srlLayout != null) {
                srlLayout.setEnableLoadMore(true);
            }
            getDataFromServer();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Returning to this screen reloads the cart, but only if the tab is visible and a user is
        // logged in.
        if (mIsVisible && LoginCheckUtils.checkUserIsLogin(mActivity)) {
            mPullRefreshBean.pageIndex = 1;
            mPullRefreshBean.isRefreshing = true;
            srlLayout.setEnableLoadMore(true);
            getDataFromServer();
        }

    }

    /**
     * Handler() binds to the looper of the thread that builds the fragment, so the reload runs on
     * that thread.
     */
    private Handler mGetListHandler = new Handler();

    private Runnable mGetListRunnable = new Runnable() {
        @Override
        public void run() {
            getCommodityList();
        }
    };

    /**
     * Debounce: each call cancels the pending reload and schedules a new one 200 ms later, so
     * setUserVisibleHint and onResume calling close together produce one request.
     */
    private void getDataFromServer() {
        mGetListHandler.removeCallbacks(mGetListRunnable);
        mGetListHandler.postDelayed(mGetListRunnable, 200);
    }

    /**
     * 获取购物车列表
     */
    private void getCommodityList() {

        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CART_LIST)
                .json()
                .post()
                .build()
                .enqueue(
                        mContext,
                        new BaseCallBack<String>() {
                            @Override
                            public void onSuccess(String data, String msg) {

                                // The loading dialog is closed before the view check, so it closes
                                // even when the answer is dropped.
                                StyledDialogUtils.getInstance().dismissLoading(mActivity);
                                // An answer that comes after the view is destroyed finds no views.
                                if (tvMoney == null) {
                                    return;
                                }

                                // An empty body shows the server message and leaves the list as it
                                // was.
                                if (TextUtils.isEmpty(data)) {
                                    ToastUtils.showShort(msg);
                                    return;
                                }

                                List<ShopCartBean> items = ParseJsonHelper.getEntity(data, ShopCartBean.class);

                                // An empty or unparsable answer becomes an empty list, so
                                // DealRefreshHelper never gets null.
                                if (items == null || items.size() == 0) {
                                    items = new ArrayList<>();
                                    new DealRefreshHelper<ShopCartBean>()
                                            .dealDataToUI(srlLayout, mShopCartAdapter, lyViewNoData, items, mShopCartBeanList, mPullRefreshBean);
                                } else {
                                    new DealRefreshHelper<ShopCartBean>()
                                            .dealDataToUI(srlLayout, mShopCartAdapter, lyViewNoData, items, mShopCartBeanList, mPullRefreshBean);
                                    // After a non-empty load the total is blanked instead of
                                    // recomputed.
                                    tvMoney.setText("");

                                }

                            }

                            @Override
                            public void onError(int code, String msg) {
                                StyledDialogUtils.getInstance().dismissLoading(mActivity);
                                if (tvMoney == null) {
                                    return;
                                }
                                // On a server error the local cart is cleared first, so the helper
                                // shows the no-data view.
                                mShopCartBeanList.clear();
                                new DealRefreshHelper<ShopCartBean>()
                                        .dealDataToUI(srlLayout, mShopCartAdapter, lyViewNoData, new ArrayList<>(), mShopCartBeanList, mPullRefreshBean);
                                tvMoney.setText("");
                            }

                            @Override
                            public void onFailure(Call call, IOException e) {
                                StyledDialogUtils.getInstance().dismissLoading(mActivity);
                                if (tvMoney == null) {
                                    return;
                                }
                                mShopCartBeanList.clear();
                                new DealRefreshHelper<ShopCartBean>()
                                        .dealDataToUI(srlLayout, mShopCartAdapter, lyViewNoData, new ArrayList<>(), mShopCartBeanList, mPullRefreshBean);
                                tvMoney.setText("");
                            }
                        }
                );


    }

    /**
     * Called through the binding class's debouncing click listeners for the delete text and the
     * submit button.
     */
    @OnClick({R.id.btn_submit, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Goods are removed from the local list and the total is recomputed before the server
            // call. A successful or failed delete then triggers a full reload.
            case R.id.tv_delete://删除
                if (!LoginCheckUtils.checkUserIsLogin(mActivity)) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                if (mShopCartBeanList == null) {
                    return;
                }
                // The copies from getSelectList only show whether anything is checked; deleteGoods
                // works on the cart list itself.
                List<ShopCartBean> list = getSelectList();
                if (list.size() <= 0) {
                    return;
                }

                // deleteGoods removes the checked goods from mShopCartBeanList and returns their
                // ids joined by commas, and that string goes to the server.
                StringBuilder sb = deleteGoods();
                // The no-data view is shown at once if nothing is left, without waiting for the
                // reload.
                if (mShopCartBeanList.size() == 0) {
                    lyViewNoData.setVisibility(View.VISIBLE);
                }
                calculation();

                goDeleteGoodsToServer(sb.toString());
                break;
            case R.id.btn_submit://提交订单，结算
                if (!LoginCheckUtils.checkUserIsLogin(mActivity)) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                // Submitting an empty cart, or a cart with nothing checked, does nothing.
                if (mShopCartBeanList == null || mShopCartBeanList.size() == 0) {
                    return;
                }
                List<ShopCartBean> selectList = getSelectList();
                if (selectList.size() <= 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("from_where", 0);
                // selectList holds copies of the shops in mShopCartBeanList, with only their checked
                // goods.
                bundle.putSerializable("commodity_list", (Serializable) selectList);
                ConfirmOrderActivity.startConfirmOrderActivity(bundle);
                break;

        }

    }


    private void goToBuy(String cart_ids) {
        StyledDialogUtils.getInstance().loading(mActivity);
        BaseOkHttpClient.newBuilder()
                .addParam("cart_ids", cart_ids)
                .url(NetUrlUtils.CART_ORDER_GO_CREAT)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading(mActivity);
                        if (TextUtils.isEmpty(data)) {
                            ToastUtils.showShort(msg);
                        }

                        BuyCartBean buyCartBean = ParseJsonHelper.getEntity(data, BuyCartBean.class);
                        if (buyCartBean == null) {
                            return;
                        }

                        Bundle bundle = new Bundle();
                        bundle.putInt("from_where", 0);
                        bundle.putSerializable("commodity_list", buyCartBean);
                        ConfirmOrderActivity.startConfirmOrderActivity(bundle);

                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showShort(msg);
                        StyledDialogUtils.getInstance().dismissLoading(mActivity);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading(mActivity);
                    }
                });

    }


    /**
     * 获取选中需要提交订单的商品
     */
    private List<ShopCartBean> getSelectList() {

        // The result keeps checked shops first and then shops with only some goods checked. For
        // example, [A with one checked good, B checked] gives [B, A].
        List<ShopCartBean> result = new ArrayList<>();


        ShopCartBean shopCartBean;

        //添加整个商家已勾选的商品
        int shopSize = mShopCartBeanList.size();
        for (int i = 0; i < shopSize; i++) {
            shopCartBean = mShopCartBeanList.get(i);
            if (shopCartBean.isChecked()) {
                result.add(shopCartBean);
            }
        }

        //添加部分商品勾选情况
        for (ShopCartBean bean : mShopCartBeanList) {
            // Checked shops were already added, so they are skipped here to avoid a duplicate.
            if (bean.isChecked()) {
                continue;
            }

            List<ShopCartBean.CartListBean> lst = bean.getCartList();
            int goodsSize = lst.size();
            for (int i = 0; i < goodsSize; i++) {
                if (lst.get(i).isChecked()) {
                    // The break adds a shop only once, however many of its goods are checked.
                    result.add(bean);
                    break;
                }

            }

        }


        //将不需要购买的商品去除，留下需要购买的商品
        // Each shop is copied first, so the cart's own beans keep their unchecked goods.
        for (int s = 0; s < result.size(); s++) {
            ShopCartBean bean = JSONUtils.jsonString2Bean(JSONUtils.toJsonString(result.get(s)), ShopCartBean.class);
            result.set(s, bean);
            List<ShopCartBean.CartListBean> lst = bean.getCartList();
            int goodsSize = lst.size();
            // Removal runs from the end so the indices still to visit stay valid; a checked shop
            // also loses its unchecked goods in the copy.
            for (int i = goodsSize - 1; i >= 0; i--) {
                ShopCartBean.CartListBean goods = lst.get(i);
                if (!goods.isChecked()) {
                    lst.remove(i);
                }

            }

        }

        return result;

    }

    private void goDeleteGoodsToServer(String cart_ids) {

        StyledDialogUtils.getInstance().loading(mActivity);
        BaseOkHttpClient.newBuilder()
                .addParam("cart_ids", cart_ids)
                .url(NetUrlUtils.CART_LIST_DELETE_GOOGDS)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading(mActivity);
                        // With an empty body the goods stay removed locally and no reload follows.
                        if (TextUtils.isEmpty(data)) {
                            ToastUtils.showShort(msg);
                            return;
                        }
                        // An answer that comes after the view is destroyed finds no views.
                        if (srlLayout == null) {
                            return;
                        }

                        // A successful delete reloads the whole cart from page 1 so the list
                        // matches the server.
                        mPullRefreshBean.pageIndex = 1;
                        mPullRefreshBean.isRefreshing = true;
                        srlLayout.setEnableLoadMore(true);
                        getDataFromServer();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (mActivity != null) {
                            mActivity.toast(msg);
                        }
                        StyledDialogUtils.getInstance().dismissLoading(mActivity);
                        // The goods are still on the server, so the cart is reloaded to show them.
                        mPullRefreshBean.pageIndex = 1;
                        mPullRefreshBean.isRefreshing = true;
                        getDataFromServer();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure goes down the error path with a fixed "delete failed"
                        // message, which also reloads.
                        onError(0, mActivity.getString(R.string.txt_delete_failed));
                    }
                });

    }

    /**
     * 删除商品
     */
    private StringBuilder deleteGoods() {
        // Needs at least one checked shop or good, because deleteCharAt on an empty builder
        // throws; onViewClicked checks this through getSelectList first.
        StringBuilder sb = new StringBuilder();


        ShopCartBean cartBean;

        //商家所有商品都被勾选
        for (int i = mShopCartBeanList.size() - 1; i >= 0; i--) {
            cartBean = mShopCartBeanList.get(i);
            if (cartBean.isChecked()) {
                List<ShopCartBean.CartListBean> lst = cartBean.getCartList();
                // Every good of a checked shop is deleted, whatever its own check state.
                for (ShopCartBean.CartListBean good : lst) {
                    sb.append(good.getId());
                    sb.append(",");
                }
                mShopCartBeanList.remove(i);
            }
        }

        //部分商品被勾选
        for (ShopCartBean bean : mShopCartBeanList) {
            List<ShopCartBean.CartListBean> lst = bean.getCartList();
            // A shop whose goods are all removed here but which was not checked itself stays in
            // the list with no goods until the reload.
            for (int i = lst.size() - 1; i >= 0; i--) {
                ShopCartBean.CartListBean good = lst.get(i);
                if (good.isChecked()) {
                    sb.append(good.getId());
                    sb.append(",");
                    lst.remove(i);
                }
            }
        }


        // Drops the trailing comma. Example: checked shop A with goods 3 and 5, then shop B with
        // goods 7 and 9 checked, builds "3,5,9,7," and returns "3,5,9,7"; B's goods are appended
        // backwards.
        sb.deleteCharAt(sb.length() - 1);


        return sb;

    }

    /**
     * 计算费用
     */
    private void calculation() {

        if (mShopCartBeanList == null) {
            return;
        }

        // The total comes only from goods that are checked themselves; the shop's own check state
        // is not read here.
        double totalPrice = 0.0;
        for (ShopCartBean cartBean : mShopCartBeanList) {
            List<ShopCartBean.CartListBean> lst = cartBean.getCartList();
            if (lst == null || lst.size() <= 0) {
                continue;
            }

            for (ShopCartBean.CartListBean commodityBean : lst) {
                if (commodityBean.isChecked()) {
                    // For each checked good, the quantity is multiplied with Arith.mul by the
                    // market price string parsed by Arith.strToDouble, and the products are summed
                    // with Arith.add.
                    totalPrice = Arith.add(totalPrice, Arith.mul(commodityBean.getGoods_number(), Arith.strToDouble(commodityBean.getMarket_price())));
                }
            }
        }
        // A total of zero or below shows an empty label; otherwise the double is concatenated, so
        // a total of 28.0 shows as "¥28.0".
        if (totalPrice <= 0) {
            tvMoney.setText("");
        } else {
            tvMoney.setText("¥" + totalPrice);
        }
    }

    /**
     * Holds the delayed quantity send; onChange and onDestroy cancel it before running it
     * directly.
     */
    private Handler mHandler = new Handler();
    /**
     * Sends the quantity of mChangeBena to the server after the 500 ms delay set in onChange, or
     * at once when onChange gets another item or the fragment is destroyed.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // mChangeBena is read when the send runs, so the latest quantity is sent, not the one
            // from the first change.
            BaseOkHttpClient.newBuilder()
                    .addParam("goods_id", mChangeBena.getGoods_id())
                    .addParam("cart_id", mChangeBena.getId())
                    .addParam("goods_number", mChangeBena.getGoods_number())
                    .url(NetUrlUtils.CART_LIST_NUMBER_CHANGE)
                    .json()
                    .post()
                    .build()
                    .enqueue(mContext, new BaseCallBack<String>() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            StyledDialogUtils.getInstance().dismissLoading(mActivity);
                            if (TextUtils.isEmpty(data)) {
                                ToastUtils.showShort(msg);
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            if (mActivity != null) {
                                mActivity.toast(msg);
                            }
                            StyledDialogUtils.getInstance().dismissLoading(mActivity);
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            StyledDialogUtils.getInstance().dismissLoading(mActivity);
                        }
                    });
            // Nothing is pending any more.
            mChangeBena = null;
        }
    };

    /**
     * The item whose new quantity has not been sent yet, or null when nothing is pending;
     * mRunnable must only run while this is non-null, and each of its callers makes sure of that.
     */
    private ShopCartBean.CartListBean mChangeBena;

    @Override
    public void onChange(ShopCartBean.CartListBean cartBean) {

        // Changes of one item within 500 ms collapse into one send of its latest quantity. A send
        // still pending for another item goes out at once.
        if (mChangeBena != null && mChangeBena != cartBean) {
            mHandler.removeCallbacks(mRunnable);
            mRunnable.run();
        }
        // Example: item X changes at 0 ms and at 300 ms, so one send happens at 800 ms. A change
        // to item Y at 400 ms sends X at once and schedules Y for 900 ms.
        mChangeBena = cartBean;
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 500);

        // The total updates at once, before the server has the new quantity.
        calculation();

    }

    @Override
    public void onCheck() {
        // Checking or unchecking a good changes only the total, so nothing is sent to the server.
        calculation();

    }
}
