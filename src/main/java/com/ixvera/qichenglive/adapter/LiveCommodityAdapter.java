/*
 * Binds each CommodityBean to a product row showing its name, price, thumbnail and an explain
 * button styled by is_explain. Clicks on the whole row, the add-to-cart icon and the explain
 * button are registered as child clicks. These reach whichever item-child click listener the owner
 * sets on the adapter.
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

public class LiveCommodityAdapter extends BaseQuickAdapter<CommodityBean, BaseViewHolder> {
    public LiveCommodityAdapter(int layoutResId, @Nullable List<CommodityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityBean item) {
        helper.setText(R.id.tv_commodity_name, item.getName());
        // The price comes from ShopPriceCheckUtils using both the shop price and the spec price,
        // and is prefixed with the full-width yen sign U+FFE5.
        helper.setText(R.id.tv_commodity_price, "\uffe5" + ShopPriceCheckUtils.getRealShopPrice
                (item.getShop_price(), item.getGoods_spec_price()));
        // Is_explain values 1 and 2 set the button's text, color and background. Any other value
        // gets the layout's own blank button, so a recycled row keeps no earlier styling.
        if ("1".equals(item.getIs_explain())) {
            helper.setText(R.id.tv_jiangjie_opt, "求讲解");
            helper.setTextColor(R.id.tv_jiangjie_opt, mContext.getResources().getColor(R.color.color_e91e63));
            helper.setBackgroundRes(R.id.rlyt_jiangjie_opt, R.drawable.btn_qiujiangjie_bg);
        } else if ("2".equals(item.getIs_explain())) {
            helper.setText(R.id.tv_jiangjie_opt, "正在讲解");
            helper.setTextColor(R.id.tv_jiangjie_opt, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.rlyt_jiangjie_opt, R.drawable.btn_zhengzaijiangjie_bg);
        } else {
            helper.setText(R.id.tv_jiangjie_opt, "");
            helper.setBackgroundRes(R.id.rlyt_jiangjie_opt, R.drawable.btn_qiujiangjie_bg);
        }
        ImageUtils.getPic(item.getThumb(), helper.getView(R.id.iv_photo), mContext, R.drawable.image_placeholder);
        // Registers these three ids for BaseQuickAdapter's item-child click callback, which tells
        // them apart by view id.
        helper.addOnClickListener(R.id.llyt_item);
        helper.addOnClickListener(R.id.img_add_cart);
        helper.addOnClickListener(R.id.rlyt_jiangjie_opt);

    }
}
