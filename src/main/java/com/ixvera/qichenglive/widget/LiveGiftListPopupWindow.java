/*
 * Inflates one image per gift of every category into a single LinearLayout inside a focusable,
 * full-width popup. Each image's click handler keeps the selection state in the fields: it
 * unselects the previous view, selects the tapped one, and stores the gift with its category index
 * and its index within the category. The send button reads those fields and passes them to the
 * listener, if one is set. Before any tap, the gift is null and both indexes are 0.
 */
package com.ixvera.qichenglive.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.socket.GiftCategoryInfoBean;
import com.ixvera.qichenglive.bean.socket.GiftInfoBean;

import java.util.List;

/**
 * Bottom popup with every gift of every category in one row. A tap selects a gift; "send" hands
 * the selected gift (null when none) and its category and item index to the listener.
 */
public class LiveGiftListPopupWindow extends PopupWindow {

    private OnButtonClickListener mOnButtonClickListener;
    /**
     * Selection state shared by the gift click handlers and the send button.
     */
    private GiftInfoBean mSelected;
    private int mParentPosition;
    private int mPosition;
    private View mSelectedView;

    public LiveGiftListPopupWindow(Activity context, List<GiftCategoryInfoBean> categories) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_live_gift_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        LinearLayout llytGifts = view.findViewById(R.id.llyt_gifts);
        for (int i = 0; i < categories.size(); i++) {
            List<GiftInfoBean> gifts = categories.get(i).getGift();
            // A category whose gift list is null adds no images.
            for (int j = 0; gifts != null && j < gifts.size(); j++) {
                // Inflated with the row as parent but not attached, so the item layout's params
                // apply; addView attaches it further down.
                ImageView ivGift = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_live_gift, llytGifts, false);
                ImageUtils.getPic(gifts.get(j).getThumb(), ivGift, context, R.mipmap.icon_live_gift);
                // Copies of the loop indexes, because the lambda can only capture effectively
                // final locals.
                final int parent = i;
                final int position = j;
                ivGift.setOnClickListener(v -> {
                    // Only one view is selected at a time; on the first tap there is no previous
                    // view to unselect.
                    if (mSelectedView != null) {
                        mSelectedView.setSelected(false);
                    }
                    v.setSelected(true);
                    mSelectedView = v;
                    // For example, tapping the third gift of the second category stores that gift
                    // with the indexes 1 and 2.
                    mSelected = gifts.get(position);
                    mParentPosition = parent;
                    mPosition = position;
                });
                llytGifts.addView(ivGift);
            }
        }
        // Sending neither clears the selection nor dismisses the popup, so the same selection can
        // be sent again.
        view.findViewById(R.id.btn_send).setOnClickListener(v -> {
            if (mOnButtonClickListener != null) {
                mOnButtonClickListener.OnClickSelectGiftInfo(mSelected, mParentPosition, mPosition);
            }
        });
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mOnButtonClickListener = listener;
    }

    public interface OnButtonClickListener {
        void OnClickSelectGiftInfo(GiftInfoBean giftInfoBean, int parentPosition, int position);
    }
}
