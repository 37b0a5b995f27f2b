/*
 * Shows the service's contact details and lets the user dial the listed phone number. initData
 * sets the title and posts one JSON request to MY_CALLWE. Its success callback parses the reply
 * and fills the four contact rows. The click handler later reads the phone number back out of the
 * same TextView, so dialing can only use a number the reply has already filled in.
 */
package com.ixvera.qichenglive.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.CallWeBean;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;

import java.io.IOException;

import okhttp3.Call;

/**
 * 联系我们: the service contacts from MY_CALLWE; the phone row opens the dialer.
 */
public class CallWeActivity extends BaseActivity {

    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_contact_tel)
    TextView tvContactTel;
    @BindView(R.id.tv_contact_gmail)
    TextView tvContactGmail;
    @BindView(R.id.tv_contact_gtalk)
    TextView tvContactGtalk;
    @BindView(R.id.tv_contact_msn)
    TextView tvContactMsn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_we;
    }

    @Override
    protected void initData() {
        setThemeColorWhite();
        centerTitle.setText("联系我们");
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MY_CALLWE)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // If parsing yields null or the reply has no contact block, the rows keep
                        // their layout text and no error is shown.
                        CallWeBean callWeBean = JSONUtils.jsonString2Bean(data, CallWeBean.class);
                        CallWeBean.ContactBean contact = callWeBean == null ? null : callWeBean.getContact();
                        if (contact != null) {
                            tvContactTel.setText(contact.getContact_tel());
                            tvContactGmail.setText(contact.getContact_gmail());
                            tvContactGtalk.setText(contact.getContact_gtalk());
                            tvContactMsn.setText(contact.getContact_msn());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A server-side error code reaches the user only as this toast; the rows
                        // are left untouched.
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                });
    }

    @OnClick({R.id.rl_back, R.id.ll_contact_tel})
    public void onViewClicked(View view) {
        // Only the back row and the phone row are bound to this handler, so any id other than
        // rl_back is the phone row.
        if (view.getId() == R.id.rl_back) {
            finish();
            return;
        }
        // The number is taken from the row's current text, so an empty row makes the tap do
        // nothing.
        String tel = tvContactTel.getText().toString();
        if (!StringUtils.isEmpty(tel)) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
        }
    }
}
