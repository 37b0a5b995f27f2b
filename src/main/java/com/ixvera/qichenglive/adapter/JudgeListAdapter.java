/*
 * Binds each JudgeBean.ListsBean review to a recycled row with the same photo-grid logic as the
 * comment list. It adds the reviewed goods' icon and name, plus a checkbox for a selection mode.
 * setVisibleCheck shows or hides every row's checkbox. A tap on a checkbox stores the new state in
 * the item, schedules a full rebind and tells the OnCheckClickListener. The checked state lives in
 * the beans, not in the views, so it survives recycling.
 */
package com.ixvera.qichenglive.adapter;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.JudgeBean;
import com.ixvera.qichenglive.utils.Arith;
import com.ixvera.qichenglive.widget.StarBar;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class JudgeListAdapter extends BaseQuickAdapter<JudgeBean.ListsBean, BaseViewHolder> {

    /**
     * Called after a row's checkbox is tapped and its item already holds the new checked state.
     */
    public interface OnCheckClickListener {
        void checkClick();
    }

    /**
     * Passed to setGone, which shows the checkbox when true and hides it (GONE) when false.
     */
    boolean mIsVisibleCheck;

    int mScreenWidth = 0;
    OnCheckClickListener mOnCheckClickListener;

    public JudgeListAdapter(int layoutResId, @Nullable List<JudgeBean.ListsBean> data,OnCheckClickListener listener) {
        super(layoutResId, data);
        mScreenWidth = ScreenUtils.getScreenWidth();
        this.mOnCheckClickListener = listener;
    }

    /**
     * Every visible row must be rebound for the new checkbox visibility to take effect, hence the
     * full notify.
     */
    public void setVisibleCheck(boolean isVisibleCheck) {
        this.mIsVisibleCheck = isVisibleCheck;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, JudgeBean.ListsBean item) {
        helper.setText(R.id.tv_people_name, item.getNickname());
        helper.setText(R.id.tv_time, item.getCreate_time());
        helper.setText(R.id.tv_comment, item.getContent());
        helper.setText(R.id.tv_comment_tag, item.getNickname());
        CheckBox checkBox = helper.getView(R.id.check_item);
        helper.setGone(R.id.check_item, mIsVisibleCheck);
        // Restores the check from the item because the recycled CheckBox may still show another
        // item's state.
        helper.setChecked(R.id.check_item, item.isChecked());
        // The listener is replaced on each bind, so it always refers to the item currently shown
        // in this row.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCheck = checkBox.isChecked();
                item.setChecked(isCheck);
                // The rebind is posted to the current thread's looper so it runs after this click
                // has finished dispatching, not inside it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
                // Runs right away, before the posted rebind, so the callback sees the updated item
                // but not yet the redrawn rows.
                if (mOnCheckClickListener != null) {
                    mOnCheckClickListener.checkClick();
                }
            }
        });
        ImageUtils.getPic(item.getAvatar(), helper.getView(R.id.img_head), mContext, R.drawable.image_placeholder);
        StarBar starBar = helper.getView(R.id.starBar);
        starBar.setStarMark(Arith.strToFloat(item.getStar()));
        starBar.setEnabled(false);
        ImageUtils.getPic(item.getThumb_goods(), helper.getView(R.id.iv_shopicon), mContext, R.drawable.image_placeholder);
        helper.setText(R.id.tv_shopname, item.getGoods_name());
        List<String> photo = item.getThumb();
        FlexboxLayout flexboxLayout = helper.getView(R.id.flexlayout_photo);
        if (photo != null && photo.size() > 0) {
            flexboxLayout.setVisibility(View.VISIBLE);
            int count = flexboxLayout.getChildCount();
            int size = photo.size();
            if (size < count) {
                // Same trimming as the comment list: count 4 and size 1 removes indices 2, 1, 0,
                // keeping one view.
                for (int i = count - size - 1; i >= 0; i--) {
                    flexboxLayout.removeViewAt(i);
                }
            } else if (size > count) {
                for (int i = 0; i < size - count; i++) {
                    // Plain ImageView here, so these thumbnails have square corners.
                    ImageView iv = new ImageView(mContext);
                    // Each tile is a third of the screen width minus 107dp, matching the comment
                    // list's sizing.
                    int wh = (mScreenWidth - SizeUtils.dp2px(53 + 54)) / 3;
                    FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(wh, wh);
                    lp.rightMargin = SizeUtils.dp2px(10);
                    lp.topMargin = SizeUtils.dp2px(10);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setLayoutParams(lp);
                    flexboxLayout.addView(iv, 0);
                }
            }
            if (flexboxLayout.getChildCount() == size) {
                for (int i = 0; i < size; i++) {
                    ImageView iv = (ImageView) flexboxLayout.getChildAt(i);
                    ImageUtils.getPic(photo.get(i), iv, mContext, R.drawable.image_placeholder);
                }
            }
        } else {
            flexboxLayout.setVisibility(View.GONE);
        }
    }
}
