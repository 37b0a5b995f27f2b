/*
 * builder() creates a dialog with no title from the anchor-info layout; show() then copies an
 * AnchorInfoBean into its views and displays it. builder() must come first, because the other
 * methods use the dialog it makes. The close icon dismisses the dialog. Level, score, sales and
 * fans go through format strings; the other fields are set as given.
 */
package com.ixvera.qichenglive.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.AnchorInfoBean;

/**
 * The shop owner's card: avatar, name, area, level, score, sales, fans and introduction.
 */
public class AnchorInfoDialog {
    private final Activity mActivity;
    private Dialog mDialog;

    public AnchorInfoDialog(Activity activity) {
        mActivity = activity;
    }

    public AnchorInfoDialog builder() {
        mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_anchor_info);
        mDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        return this;
    }

    public AnchorInfoDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    public AnchorInfoDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show(AnchorInfoBean bean) {
        // The avatar loads through ImageUtils, with a placeholder drawable passed in.
        ImageUtils.getPic(bean.getHeadUrl(), (ImageView) mDialog.findViewById(R.id.iv_head), mActivity, R.drawable.image_placeholder);
        setText(R.id.tv_name, bean.getName());
        setText(R.id.tv_area, bean.getArea());
        // Each numeric value fills its string resource's format slot, so the layout shows the
        // resource's wording around the number.
        setText(R.id.tv_level, mActivity.getString(R.string.text_anchor_level, bean.getLevel()));
        setText(R.id.tv_score, mActivity.getString(R.string.text_anchor_score, bean.getScore()));
        setText(R.id.tv_sales, mActivity.getString(R.string.text_anchor_sales, bean.getSales()));
        setText(R.id.tv_fans, mActivity.getString(R.string.text_anchor_fans, bean.getFans()));
        setText(R.id.tv_intro, bean.getIntro());
        mDialog.show();
    }

    /**
     * Looks the view up in the dialog on each call; the id must belong to a TextView in the
     * layout, or the cast fails.
     */
    private void setText(int id, String text) {
        ((TextView) mDialog.findViewById(id)).setText(text);
    }
}
