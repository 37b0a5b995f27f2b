/*
 * Binds each nearby commodity to a list row through BaseQuickAdapter, filling in its name, score,
 * distance, photo and star rating, and registering the row as a child click target.
 */
package com.ixvera.qichenglive.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.NearByCommodity;
import com.ixvera.qichenglive.widget.StarBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 附近商品列表适配器
 */
public class NearByCommodityAdapter extends BaseQuickAdapter<NearByCommodity, BaseViewHolder> {

    public NearByCommodityAdapter(int layoutResId, @Nullable List<NearByCommodity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearByCommodity item) {
        helper.setText(R.id.tv_commodity_name, item.getName());
        // The score text is the grade followed by a localized suffix string, so a grade of 4.5
        // shows as 4.5 and then that suffix.
        helper.setText(R.id.tv_score, item.getGrade()+mContext.getString(R.string.text_score_commodity));

        helper.setText(R.id.tv_distance, item.getDistance() + "km");
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        ImageUtils.getPic(item.getAvatar(), ivPhoto, mContext, R.drawable.image_placeholder);
        StarBar starBar = helper.getView(R.id.star_bar);
        // The star bar shows the same grade as the score text, and the bar is then disabled.
        starBar.setStarMark(item.getGrade());
        starBar.setEnabled(false);

        // Registers llyt_item as a child click target, so a tap reaches the adapter's item-child
        // click listener rather than a handler set up here.
        helper.addOnClickListener(R.id.llyt_item);
    }
}
