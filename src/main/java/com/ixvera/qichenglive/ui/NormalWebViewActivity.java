package com.ixvera.qichenglive.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.R;

/**
 * 网页: shows the page it is given. Extras: "title"; "url", a URL or, with "isHtmlText" true, the
 * page's HTML text; "isShowTitle" (true when absent) shows the title bar.
 */
public class NormalWebViewActivity extends BaseActivity {

    @BindView(R.id.rl_title_bar)
    View rlTitleBar;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_web_view;
    }

    @Override
    protected void initData() {
        setThemeColorWhite();
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        rlTitleBar.setVisibility(extras.getBoolean("isShowTitle", true) ? View.VISIBLE : View.GONE);
        centerTitle.setText(extras.getString("title"));
        webView.setWebViewClient(new WebViewClient());
        String url = extras.getString("url", "");
        if (extras.getBoolean("isHtmlText")) {
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
