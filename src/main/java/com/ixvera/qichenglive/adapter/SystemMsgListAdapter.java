/*
 * Binds system messages to rows showing date, event title and a thumbnail, and reports image taps
 * through the adapter's item child click listener.
 */
package com.ixvera.qichenglive.adapter;

import android.support.annotation.Nullable;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.SystemMsgBean;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SystemMsgListAdapter extends BaseQuickAdapter<SystemMsgBean, BaseViewHolder> {

    /**
     * Screen width in pixels, read once when the adapter is built.
     */
    int mScreenWidth = 0;

    public SystemMsgListAdapter(int layoutResId, @Nullable List<SystemMsgBean> data) {
        super(layoutResId, data);
        mScreenWidth = ScreenUtils.getScreenWidth();
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMsgBean item) {
        helper.setText(R.id.tv_date, item.getCreate_time());
        helper.setText(R.id.tv_title, item.getEvent());
        ImageUtils.getPic(item.getThumb_url(), helper.getView(R.id.img_msg),mContext,R.drawable.image_placeholder);
        helper.addOnClickListener(R.id.img_msg);
    }
}
