/*
 * Binds each LiveInfoBean to a card showing its title, nickname, play count and cover image. The
 * cover is registered for child clicks, so the hosting screen receives cover taps by position
 * through BaseQuickAdapter.
 */
package com.ixvera.qichenglive.adapter;

import android.support.annotation.Nullable;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.LiveInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MallLiveAdapter extends BaseQuickAdapter<LiveInfoBean, BaseViewHolder> {

    public MallLiveAdapter(int layoutResId, @Nullable List<LiveInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveInfoBean item) {
        helper.setText(R.id.tv_live_title, item.getTitle());
        helper.setText(R.id.tv_user_name, item.getNickname());
        helper.setText(R.id.tv_play_count, item.getNumber());
        ImageUtils.getPic(item.getThumb(), helper.getView(R.id.iv_live_face_pic), mContext, R.drawable.image_placeholder);
        helper.addOnClickListener(R.id.iv_live_face_pic);
    }

}
