/*
 * Builds a full-width popup whose height follows its content, from one inflated layout with three
 * clickable rows. Each row first dismisses the popup. Two of the rows then forward the tap to the
 * listener's matching callback, if one is set, and the cancel row only dismisses. The listener
 * field is read at tap time, so it can be set before or after the popup is shown.
 */
package com.ixvera.qichenglive.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ixvera.qichenglive.R;

public class LiveRoomGouwuchePopupWindow extends PopupWindow {

    private Context mContext;
    private View mView;

    LinearLayout llPop;
    RelativeLayout rlytXianShang;
    RelativeLayout rlytXianXia;
    RelativeLayout rlytCancel;

    private OnButtonClickListener mOnButtonClickListener;

    /**
     * Passing null is allowed: the two option rows then only close the popup.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mOnButtonClickListener = listener;
    }

    public LiveRoomGouwuchePopupWindow(Activity context) {
        super(context);
        this.mContext = context;
        this.init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so the popup's own width and height, set at the end of init,
        // decide its size.
        this.mView = inflater.inflate(R.layout.pop_live_room_gouwuche, null);

        llPop = mView.findViewById(R.id.ll_pop);

        rlytXianShang = mView.findViewById(R.id.rlyt_xianshang);
        rlytXianXia = mView.findViewById(R.id.rlyt_xianxia);
        rlytCancel = mView.findViewById(R.id.rlyt_cancel);

        rlytXianShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the null check, so the popup closes even when no listener
                // has been set.
                dismiss();
                if (null == mOnButtonClickListener) {
                    return;
                }

                mOnButtonClickListener.OnClickXianShang();
            }
        });

        rlytXianXia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null == mOnButtonClickListener) {
                    return;
                }

                mOnButtonClickListener.OnClickXianXia();
            }
        });

        // The cancel row never calls the listener and only closes the popup.
        rlytCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The content view is set only after every row has its click handler, so all three rows
        // react as soon as the popup is first shown.
        setContentView(mView);

        // The popup spans the full width and takes the height its content needs.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnButtonClickListener {
        /**
         * 线上
         */
        void OnClickXianShang();

        /**
         * 线下
         */
        void OnClickXianXia();
    }
}
