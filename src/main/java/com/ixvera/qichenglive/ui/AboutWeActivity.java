/*
 * Shows a static about screen: it binds the views, sets the title from a string resource and
 * closes when the back row is tapped.
 */
package com.ixvera.qichenglive.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.R;

public class AboutWeActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.iv_contentimg)
    ImageView ivContentimg;


    @Override
    protected void initData() {
        setThemeColorWhite();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the annotated fields, so centerTitle can be used only after this call.
        ButterKnife.bind(this);
        centerTitle.setText(getResources().getString(R.string.setting_aboutme));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_we;
    }


    /**
     * Closes the screen; this is wired to the rl_back row, not to imgBack.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
