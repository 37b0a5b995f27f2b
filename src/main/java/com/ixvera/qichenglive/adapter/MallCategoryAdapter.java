/*
 * Binds each Classify entry to a cell showing its thumbnail and name. It registers llyt_item as a
 * child-click target, so taps reach BaseQuickAdapter's child-click listener together with the item
 * position.
 */
package com.ixvera.qichenglive.adapter;

import android.support.annotation.Nullable;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.Classify;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MallCategoryAdapter extends BaseQuickAdapter<Classify, BaseViewHolder> {


    public MallCategoryAdapter(int layoutResId, @Nullable List<Classify> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Classify item) {
        ImageUtils.getPic(item.getThumb(),helper.getView(R.id.tv_img),mContext,R.drawable.image_placeholder);
        helper.setText(R.id.tv_name,item.getName());
        helper.addOnClickListener(R.id.llyt_item);
    }
}
