package com.ixvera.qichenglive.adapter;

import android.content.Context;

import com.ixvera.qichenglive.bean.ShopAllOrderListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of the order being evaluated or refunded, shown as the order list shows them.
 */
public class GoodsEvaluateGoodsListAdapter extends OrderListShopAdapter {

    private final List<ShopAllOrderListBean.OrderGoodsBean> mGoods = new ArrayList<>();

    public GoodsEvaluateGoodsListAdapter(Context context) {
        super(context);
    }

    public void appendToList(List<ShopAllOrderListBean.OrderGoodsBean> goods) {
        mGoods.addAll(goods);
        setDatas(mGoods);
    }
}
