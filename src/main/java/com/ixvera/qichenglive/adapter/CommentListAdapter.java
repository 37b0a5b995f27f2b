/*
 * Binds each CommentBean to a recycled list row: author name, time, comment text, tag, avatar, a
 * star rating that only displays, and a grid of photo thumbnails in a FlexboxLayout. Rows are
 * reused, so the grid's child count is first brought to the number of photos. Surplus children are
 * removed from the front, or missing ones are created and inserted at the front. Then each child
 * loads the photo at the same index. A comment with no photos hides the grid.
 */
package com.ixvera.qichenglive.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.CommentBean;
import com.ixvera.qichenglive.utils.Arith;
import com.ixvera.qichenglive.widget.RoundedImagView;
import com.ixvera.qichenglive.widget.StarBar;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class CommentListAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    /**
     * Read once in the constructor and used only to size new thumbnails.
     */
    int mScreenWidth = 0;

    public CommentListAdapter(int layoutResId, @Nullable List<CommentBean> data) {
        super(layoutResId, data);
        mScreenWidth = ScreenUtils.getScreenWidth();
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        helper.setText(R.id.tv_people_name, item.getUser_name());
        helper.setText(R.id.tv_time, item.getCreate_time());
        helper.setText(R.id.tv_comment, item.getContent());
        helper.setText(R.id.tv_comment_tag, item.getNickname());
        ImageUtils.getPic(item.getAvatar(), helper.getView(R.id.img_head), mContext, R.drawable.image_placeholder);
        StarBar starBar = helper.getView(R.id.starBar);
        starBar.setStarMark(Arith.strToFloat(item.getStar()));
        // Disabled so the rating shows the stored score and cannot be changed by touch.
        starBar.setEnabled(false);
        List<String> photo = item.getThumb();
        FlexboxLayout flexboxLayout = helper.getView(R.id.flexlayout_photo);
        if (photo != null && photo.size() > 0) {
            flexboxLayout.setVisibility(View.VISIBLE);
            int count = flexboxLayout.getChildCount();
            int size = photo.size();
            // With fewer photos than existing thumbnails, the extra views are dropped from the
            // start of the grid. For example, count 5 and size 2 makes i go 2, 1, 0, removing
            // three views and leaving 2. Going from high index to low keeps each lower index valid
            // after a removal.
            if (size < count) {
                for (int i = count - size - 1; i >= 0; i--) {
                    flexboxLayout.removeViewAt(i);
                }
            } else if (size > count) {
                for (int i = 0; i < size - count; i++) {
                    RoundedImagView iv = new RoundedImagView(mContext);
                    // Three thumbnails fit in a row after 107dp of horizontal space is set aside.
                    // For example, a 1080px screen at density 3 gives (1080 - 321) / 3 = 253px
                    // square.
                    int wh = (mScreenWidth - SizeUtils.dp2px(53 + 54)) / 3;
                    FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(wh, wh);
                    lp.rightMargin = SizeUtils.dp2px(10);
                    lp.topMargin = SizeUtils.dp2px(10);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setCornerSize(SizeUtils.dp2px(5));
                    iv.setLayoutParams(lp);
                    flexboxLayout.addView(iv, 0);
                }
            }
            // Loading runs only once the child count matches the photo list, so photo.get(i) and
            // getChildAt(i) stay in step.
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
