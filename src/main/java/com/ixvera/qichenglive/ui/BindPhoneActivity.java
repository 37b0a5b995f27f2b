/*
 * Binds a new phone number to the account in two requests. First a verify code is requested for
 * the typed number, and the response, which carries code_id, is kept in mVerifyCode. Then the code
 * and code_id are submitted together with the number. All three clickable views share
 * onViewClicked, which checks the number before either request and finishes the screen after a
 * successful bind.
 */
package com.ixvera.qichenglive.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.InputCheckUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.VerifyCodeBean;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.http.LoadingCallBack;
import com.ixvera.qichenglive.widget.VerifyCodeButton;

/**
 * 绑定手机号: shows the current phone (extra "phone") and binds a new one, proved by a verify code.
 */
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_current_phone)
    TextView tvCurrentPhone;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tv_code)
    VerifyCodeButton tvCode;

    /**
     * Null until a code request succeeds. Submit refuses to run without it, because its code_id
     * goes out with the bind request.
     */
    private VerifyCodeBean mVerifyCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initData() {
        setThemeColorWhite();
        centerTitle.setText(R.string.text_bind_phone);
        String phone = getIntent().getStringExtra("phone");
        // A missing or empty extra shows the not-bound text.
        tvCurrentPhone.setText(StringUtils.isEmpty(phone) ? "当前未绑定手机号" : "当前手机号：" + phone);
    }

    @OnClick({R.id.rl_back, R.id.tv_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
            return;
        }
        // Both the code button and submit need a valid number, so these checks run before
        // branching on which button was tapped.
        String mobile = edtPhone.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            toast(R.string.my_phone_nonull);
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(mobile)) {
            toast("请输入正确的手机号");
            return;
        }
        if (view.getId() == R.id.tv_code) {
            getVerifyCode(mobile);
            return;
        }
        // Only submit reaches this point. The typed code is required before the code request's
        // result is checked.
        String code = edtCode.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            toast(R.string.my_verifycode_nonull);
            return;
        }
        if (mVerifyCode == null) {
            toast(R.string.my_pleasegetverifycode);
            return;
        }
        // The loading dialog is closed in onSuccess, before the toast and finish.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .addParam("mobile", mobile)
                .addParam("code", code)
                .addParam("code_id", mVerifyCode.getCode_id())
                .url(NetUrlUtils.Bind_Phone)
                .json()
                .post()
                .build()
                .enqueue(mContext, new LoadingCallBack(mContext) {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                        toast(msg);
                        finish();
                    }
                });
    }

    private void getVerifyCode(String mobile) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .addParam("username", mobile)
                .addParam("scene", "bind")
                .url(NetUrlUtils.GET_CODE)
                .json()
                .post()
                .build()
                .enqueue(mContext, new LoadingCallBack(mContext) {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                        // Saves the response so submit can send its code_id, then starts the
                        // button's countdown.
                        mVerifyCode = JSONUtils.jsonString2Bean(data, VerifyCodeBean.class);
                        tvCode.startTimer();
                    }
                });
    }
}
