/*
 * Binds commodity cards that show a thumbnail, a name, and a price that ShopPriceCheckUtils works
 * out from the shop price and the spec price. Each photo is sized as a square. The side length is
 * computed once, in the constructor, so a later change in screen width is not reflected.
 */
package com.ixvera.qichenglive.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.CommoditySimpleBean;
import com.ixvera.qichenglive.utils.ShopPriceCheckUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MallCommodityAdapter extends BaseQuickAdapter<CommoditySimpleBean, BaseViewHolder> {

    int mWidth = 0;

    public MallCommodityAdapter(int layoutResId, @Nullable List<CommoditySimpleBean> data) {
        super(layoutResId, data);
        // The side is half the screen width after 36 dp of gaps: on a 1080 px screen at density 3,
        // (1080 − 108) / 2 = 486 px.
        mWidth = (ScreenUtils.getScreenWidth()- SizeUtils.dp2px(36))/2;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommoditySimpleBean item) {
        ImageUtils.getPic(item.getThumb(), helper.getView(R.id.iv_photo), mContext, R.drawable.image_placeholder);
        helper.setText(R.id.tv_commodity_name, item.getName());
        helper.setText(R.id.tv_commodity_price, "¥" + ShopPriceCheckUtils.getRealShopPrice(item.getShop_price(), item.getGoods_spec_price()));
        ImageView imageView=helper.getView(R.id.iv_photo);
        // This cast requires iv_photo to sit directly inside a LinearLayout in the item layout.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width=mWidth;
        layoutParams.height=mWidth;
        imageView.setLayoutParams(layoutParams);
        helper.addOnClickListener(R.id.iv_photo);
    }
}
