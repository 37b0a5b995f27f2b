/*
 * Renders a mixed comment list where type 1 items are single comments and type 2 items hold a
 * nested vertical list of comments. A type 1 row shows the name, time, text and avatar, a
 * read-only star rating clamped to 0–5, and a block of photos. The row's ImageViews are added or
 * removed to match the photo count before the images load. A type 2 row gets a fresh
 * LinearLayoutManager and a new CommentListAdapter on every bind.
 */
package com.ixvera.qichenglive.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.CommentBean;
import com.ixvera.qichenglive.bean.MultiItemBean;
import com.ixvera.qichenglive.utils.Arith;
import com.ixvera.qichenglive.widget.ChildRecyclerView;
import com.ixvera.qichenglive.widget.StarBar;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class MutiCommentAdapter extends BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder> {
    int mScreenWidth = 0;
    Context mContext;
    public MutiCommentAdapter(List<MultiItemBean> data, Context context) {
        super(data);
        //需要将布局注册到相对应的 Type 中
        addItemType(1, R.layout.item_comment_list);
        addItemType(2, R.layout.layout_child_recyclerview);
        mScreenWidth = ScreenUtils.getScreenWidth();
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemBean item) {
        switch (item.getItemType()) {
            case 1:
                CommentBean commentOne = item.getCommentOne();
                helper.setText(R.id.tv_people_name, commentOne.getNickname());
                helper.setText(R.id.tv_time, commentOne.getCreate_time());
                helper.setText(R.id.tv_comment, commentOne.getContent());
                helper.setText(R.id.tv_comment_tag, "");
                ImageUtils.getPic(commentOne.getAvatar(), helper.getView(R.id.img_head), mContext, R.drawable.image_placeholder);
                StarBar starBar = helper.getView(R.id.starBar);
                // The clamp below turns a parsed value of 6 into 5 and a value of -1 into 0.
                float star = Arith.strToFloat(commentOne.getStar());
                if (star > 5.0F) {
                    star = 5.0F;
                } else if (star < 0.0F) {
                    star = 0.0F;
                }
                starBar.setStarMark(star);
                starBar.setEnabled(false);
                List<String> thumb = commentOne.getThumb();
                FlexboxLayout flexboxLayout = helper.getView(R.id.flexlayout_photo);
                if (thumb != null && thumb.size() > 0) {
                    flexboxLayout.setVisibility(View.VISIBLE);
                    int childCount = flexboxLayout.getChildCount();
                    int size = thumb.size();//从接口得到的数据
                    // A recycled row may still hold ImageViews from an earlier comment, so the
                    // count is brought to exactly size. With 5 children and 2 photos, i runs 2, 1,
                    // 0, which removes the first three views and keeps two.
                    if (size < childCount) {
                        for (int i = childCount - size - 1; i >= 0; i--) {
                            flexboxLayout.removeViewAt(i);
                        }
                    } else if (size > childCount) {
                        // With 1 child and 3 photos, two new views are inserted at the front.
                        for (int i = 0; i < size - childCount; i++) {
                            ImageView img = new ImageView(mContext);
                            // Fits three photos per row after 107 dp of margins: on a 1080 px
                            // screen at density 3, (1080 − 321) / 3 = 253 px square.
                            int width = (mScreenWidth - SizeUtils.dp2px(107)) / 3;
                            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(width, width);
                            layoutParams.setMargins(0, 0, SizeUtils.dp2px(10), 0);
                            img.setLayoutParams(layoutParams);
                            flexboxLayout.addView(img, 0);
                        }
                    }
                    // After the adjustment above this always holds, so every photo slot gets its
                    // image.
                    if (flexboxLayout.getChildCount() == size) {
                        for (int i = 0; i < size; i++) {
                            ImageView photoView = (ImageView) flexboxLayout.getChildAt(i);
                            ImageUtils.getPic(thumb.get(i), photoView, mContext, R.drawable.image_placeholder);
                        }
                    }
                } else {
                    // The photo block is hidden but not cleared, so its old children stay and are
                    // reused or trimmed the next time this row shows photos.
                    flexboxLayout.setVisibility(View.GONE);
                }

                break;
            case 2:
                ChildRecyclerView childRecyclerView = helper.getView(R.id.rlv_mall);
                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                childRecyclerView.setLayoutManager(linearLayoutManager);
                // A new adapter is created on every bind, which rebuilds the nested list from
                // item.getList().
                childRecyclerView.setAdapter(new CommentListAdapter(R.layout.item_comment_list, item.getList()));
                break;
        }
    }
}
