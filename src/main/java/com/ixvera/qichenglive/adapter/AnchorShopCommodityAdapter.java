package com.ixvera.qichenglive.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.CommoditySimpleBean;
import com.ixvera.qichenglive.utils.ShopPriceCheckUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds one commodity row of an anchor's shop: the name, an emptied intro line, the price and the
 * thumbnail. It registers llyt_item as a child click target, so taps reach the
 * OnItemChildClickListener set on this adapter. AnchorShopAdapter uses that callback to open the
 * commodity's detail screen.
 */
public class AnchorShopCommodityAdapter extends BaseQuickAdapter<CommoditySimpleBean, BaseViewHolder> {

    Context mContext;

    public AnchorShopCommodityAdapter(int layoutResId, @Nullable List<CommoditySimpleBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommoditySimpleBean item) {

        helper.setText(R.id.tv_commodity_name, item.getName());
        // The intro is cleared on every bind, so a recycled row never keeps old text there.
        helper.setText(R.id.tv_commodity_intro, "");
        // The shown price is chosen by ShopPriceCheckUtils from the shop price and the spec price,
        // then prefixed with the yuan sign.
        helper.setText(R.id.tv_commodity_price, "¥" + ShopPriceCheckUtils.getRealShopPrice(item.getShop_price(), item.getGoods_spec_price()));
        ImageUtils.getPic(item.getThumb(), helper.getView(R.id.iv_photo), mContext, R.drawable.image_placeholder);
        helper.addOnClickListener(R.id.llyt_item);
    }
}
