/*
 * A focusable, full-width PopupWindow inflated from the share layout, with one shared click
 * handler on its four rows. The handler dismisses the popup first. Then, if a listener has been
 * set, it calls the method that matches the clicked row; the cancel row matches no case and so
 * only dismisses.
 */
package com.ixvera.qichenglive.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvera.qichenglive.R;

/**
 * Bottom popup with the three share channels and a cancel row. Every row closes the popup first.
 */
public class CommonSharePopupWindow extends PopupWindow {

    private OnButtonClickListener mOnButtonClickListener;

    public CommonSharePopupWindow(Activity context) {
        // The true argument makes the popup focusable, so it takes key input such as back.
        super(LayoutInflater.from(context).inflate(R.layout.pop_common_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        View.OnClickListener onClickListener = v -> {
            dismiss();
            // When no listener is set, a click still closes the popup.
            if (mOnButtonClickListener == null) {
                return;
            }
            // tv_cancel has no case, so it passes through the switch and only the earlier dismiss
            // takes effect.
            switch (v.getId()) {
                case R.id.tv_weixin:
                    mOnButtonClickListener.OnClickWeiXin();
                    break;
                case R.id.tv_pengyouquan:
                    mOnButtonClickListener.OnClickPengYouQuan();
                    break;
                case R.id.tv_xinlang:
                    mOnButtonClickListener.OnClickXinLang();
                    break;
            }
        };
        view.findViewById(R.id.tv_weixin).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_pengyouquan).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_xinlang).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_cancel).setOnClickListener(onClickListener);
    }

    /**
     * Can be set or replaced at any time, because the handler reads the field on each click.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mOnButtonClickListener = listener;
    }

    public interface OnButtonClickListener {
        void OnClickWeiXin();

        void OnClickPengYouQuan();

        void OnClickXinLang();
    }
}
