/*
 * Fetches one order by the "sn" intent extra and fills the detail screen with receiver, goods,
 * money lines and order number and time. Views are looked up by hand in initData, and the request
 * starts only at the end of it, because showOrder writes to those fields. A loading dialog opens
 * before the request and closes in onSuccess; a reply that does not parse leaves the screen as
 * laid out. The logistics row appears only when the order carries a logistic code, and it opens
 * LogisticsDetailActivity with that code and the shipper code.
 */
package com.ixvera.qichenglive.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.adapter.OrderDetailListAdapter;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.ShopOrderDetailsBean;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.http.LoadingCallBack;

/**
 * 订单详情: receiver, the goods by shop, the amounts and the order's numbers, for the "sn" extra.
 * A shipped order also offers its logistics.
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * These four views are found in initData and written only by showOrder once the reply arrives.
     */
    private TextView tvReceiver;
    private TextView tvLogistics;
    private TextView tvMoney;
    private TextView tvOrderInfo;
    private OrderDetailListAdapter mOrderDetailListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {
        setThemeColorWhite();
        ((TextView) findViewById(R.id.center_title)).setText("订单详情");
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvReceiver = findViewById(R.id.tv_receiver);
        tvLogistics = findViewById(R.id.tv_logistics);
        tvMoney = findViewById(R.id.tv_money);
        tvOrderInfo = findViewById(R.id.tv_order_info);
        RecyclerView rvGoods = findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, the goods list does not take scroll events for itself.
        rvGoods.setNestedScrollingEnabled(false);
        mOrderDetailListAdapter = new OrderDetailListAdapter(mContext);
        rvGoods.setAdapter(mOrderDetailListAdapter);
        // getStringExtra gives null when the extra is absent, and that null is what the request
        // then sends as "sn".
        getOrderDetail(getIntent().getStringExtra("sn"));
    }

    private void getOrderDetail(String sn) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .addParam("sn", sn)
                .url(NetUrlUtils.DETAIL_ORDER)
                .json()
                .post()
                .build()
                .enqueue(mContext, new LoadingCallBack(mContext) {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Dismissed before parsing, so the dialog closes even when the data does
                        // not parse.
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                        ShopOrderDetailsBean bean = JSONUtils.jsonString2Bean(data, ShopOrderDetailsBean.class);
                        // A null bean leaves every view at its layout default.
                        if (bean != null) {
                            showOrder(bean);
                        }
                    }
                });
    }

    private void showOrder(final ShopOrderDetailsBean bean) {
        // For name A, phone B and address C this shows "A  B" on one line and C on the next.
        tvReceiver.setText(bean.getUser_name() + "  " + bean.getUser_phone() + "\n" + bean.getUser_address());
        mOrderDetailListAdapter.setDatas(bean.getOrder_goods());
        // Three lines, each amount put after ¥ exactly as the bean holds it, with no number
        // formatting.
        tvMoney.setText("商品金额：¥" + bean.getGoods_money() + "\n运费：¥" + bean.getFreight_money()
                + "\n实付款：¥" + bean.getReal_money());
        // The remark line is appended only for a non-empty remark, so an order without one ends at
        // the order-time line.
        tvOrderInfo.setText(getString(R.string.orderdetail_ordernum) + " " + bean.getSn() + "\n下单时间："
                + bean.getCreate_time() + (StringUtils.isEmpty(bean.getRemark()) ? "" : "\n备注：" + bean.getRemark()));
        // Without a logistic code the row keeps its layout visibility and gets no listener.
        if (!StringUtils.isEmpty(bean.getLogisticCode())) {
            tvLogistics.setVisibility(View.VISIBLE);
            tvLogistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bean is final so this listener can still read both codes after showOrder
                    // returns.
                    LogisticsDetailActivity.start(OrderDetailActivity.this, bean.getLogisticCode(), bean.getShipperCode());
                }
            });
        }
    }
}
