/*
 * Stand-in for hss01248's dialog library (see StyledDialog): a dialog built and not yet shown,
 * with the texts and size of its buttons.
 */
package com.hss01248.dialog.config;

import android.app.Dialog;

public abstract class ConfigBean {

    protected CharSequence mFirstText = "确定";
    protected CharSequence mSecondText = "取消";
    protected int mBtnSize;

    public ConfigBean setBtnSize(int sp) {
        mBtnSize = sp;
        return this;
    }

    public ConfigBean setBtnText(CharSequence first, CharSequence second) {
        mFirstText = first;
        mSecondText = second;
        return this;
    }

    public abstract Dialog show();
}
