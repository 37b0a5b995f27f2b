package com.ixvera.qichenglive;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.qichenglive.utils.KeyboardUtils;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout of {@link #getLayoutId()}, binds the views and runs
 * {@link #initData()} once, all inside onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mContext;

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Some screens never bind themselves; binding again in a subclass is harmless.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * White status bar with dark icons, to match the white title bars.
     */
    public void setThemeColorWhite() {
        getWindow().setStatusBarColor(Color.WHITE);
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void toast(String msg) {
        ToastUtils.show(this, msg);
    }

    public void toast(int resId) {
        toast(getString(resId));
    }

    /**
     * Takes the focus from the focused view and hides the soft keyboard.
     */
    public void clearFocus() {
        View focused = getCurrentFocus();
        if (focused != null) {
            focused.clearFocus();
            KeyboardUtils.hideSoftInput(this);
        }
    }
}
