/*
 * Binds commodity search results to rows showing name, price and thumbnail, and reports taps on a
 * row's container through the adapter's item child click listener.
 */
package com.ixvera.qichenglive.adapter;

import android.support.annotation.Nullable;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.CommodityBean;
import com.ixvera.qichenglive.utils.ShopPriceCheckUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchCommodityAdapter extends BaseQuickAdapter<CommodityBean, BaseViewHolder> {

    public SearchCommodityAdapter(int layoutResId, @Nullable List<CommodityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityBean item) {
        helper.setText(R.id.tv_commodity_name, item.getName());
        // The shown price is whatever ShopPriceCheckUtils derives from the shop price and the spec
        // price, with ¥ put in front.
        helper.setText(R.id.tv_commodity_price, "¥"+ShopPriceCheckUtils.getRealShopPrice(item.getShop_price(), item.getGoods_spec_price()));
        ImageUtils.getPic(item.getThumb(), helper.getView(R.id.iv_photo),mContext,R.drawable.image_placeholder);
        // Clicks on llyt_item reach the caller's OnItemChildClickListener, not the plain item
        // click listener.
        helper.addOnClickListener(R.id.llyt_item);
    }
}
