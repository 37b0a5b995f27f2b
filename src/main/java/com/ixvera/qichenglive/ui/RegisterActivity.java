/*
 * Registration screen: the user asks for an SMS verification code for a phone number, then submits
 * the number, code and password to create an account. Clicks arrive through onViewClicked, which
 * picks the code request, the register request, back navigation or the agreement page by view id.
 * getVerifyCode must succeed before doRegister will send anything, because the code_id parsed from
 * its reply is stored in mVerifyCode and sent with the registration. Both requests show a loading
 * dialog first and close it in every callback, and a successful registration closes the screen.
 */
package com.ixvera.qichenglive.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.InputCheckUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.VerifyCodeBean;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.widget.VerifyCodeButton;
import com.blankj.utilcode.util.ActivityUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {


    /**
     * Tag used in the error logs of the network callbacks.
     */
    private static final String TAG = "RegisterActivity";
    @BindView(R.id.edt_register_mobile)
    EditText edtRegisterMobile;
    @BindView(R.id.edt_register_v_code)
    EditText edtRegisterVCode;
    @BindView(R.id.edt_register_pwd)
    EditText edtRegisterPwd;
    @BindView(R.id.btn_register_confirm)
    Button btnRegisterConfirm;
    @BindView(R.id.btn_register_get_verify_code)
    VerifyCodeButton btnRegisterGetVerifyCode;
    /**
     * Reply of the last successful code request. It is null until one succeeds, and a later failed
     * request leaves the earlier value in place, because only onSuccess assigns it.
     */
    private VerifyCodeBean mVerifyCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
           setThemeColorWhite();
    }
    /**
     * The confirm and verify-code buttons also bind fields. iv_back and tv_register_agreement are
     * bound for clicks only.
     */
    @OnClick({R.id.btn_register_confirm, R.id.btn_register_get_verify_code, R.id.iv_back,
            R.id.tv_register_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register_confirm:
                //注册
                doRegister();
                break;
            case R.id.btn_register_get_verify_code:
                //获取验证码
                getVerifyCode();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_register_agreement:
                //注册协议
                goToRegistWeb(NetUrlUtils.H5_URL_REGISTER_AGREEMENT, getString(R.string.text_agreement_register));
                break;
        }
    }
    /**
     * Puts the title and URL into a Bundle with isShowTitle true and isHtmlText false, then opens
     * NormalWebViewActivity with it. SettingActivity sends the decoded rule text with that flag
     * set to true instead.
     */
    public void goToRegistWeb(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowTitle", true);
        bundle.putBoolean("isHtmlText", false);
        bundle.putString("title", title);
        bundle.putString("url", url);
        ActivityUtils.startActivity(bundle, NormalWebViewActivity.class);
    }
    /**
     * 注册
     */
    private void doRegister() {
        // All three inputs are trimmed, so spaces around a value neither count toward the password
        // length nor let a blank field pass the empty checks.
        String mobile = edtRegisterMobile.getText().toString().trim();
        String vCode = edtRegisterVCode.getText().toString().trim();
        String pwd = edtRegisterPwd.getText().toString().trim();
        // The checks run in a fixed order and stop at the first failure, each with its own toast:
        // empty number, invalid number, empty code, empty password, password length, then whether
        // a code was requested.
        if (StringUtils.isEmpty(mobile)) {
            toast(getResources().getString(R.string.text_email_not_empty));
            return;
        }

        if (!InputCheckUtil.checkPhoneNum(mobile)) {
            toast("请输入正确的手机号");
            return;
        }
        if (StringUtils.isEmpty(vCode)) {
            toast(getResources().getString(R.string.my_verifycode_nonull));
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            toast(getResources().getString(R.string.my_password_nonull));
            return;
        }
        // Length is checked on the trimmed text and both bounds are inclusive: 6 or 12 characters
        // pass, and 5 or 13 are rejected.
        if (pwd.length()<6 || pwd.length()>12){
            toast(getResources().getString(R.string.my_password_num));
            return;
        }
        // This check comes last, so a user who typed a code without requesting one on this screen
        // sees this message only after every other field is valid.
        if (mVerifyCode == null) {
            toast(getResources().getString(R.string.my_pleasegetverifycode));
            return;
        }
        //弹框
        StyledDialogUtils.getInstance().loading(mContext);
        // Sends the typed code together with the code_id from the stored reply and the scene
        // "register". The form is posted without the json() step that getVerifyCode uses.
        BaseOkHttpClient.newBuilder()
                .addParam("username", mobile)
                .addParam("code", vCode)
                .addParam("code_id", mVerifyCode.getCode_id())
                .addParam("scene", "register")
                .addParam("password", pwd)
                .url(NetUrlUtils.REGIST_USER)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String message) {
                        //注册成功
                        StyledDialogUtils.getInstance().dismissLoading(RegisterActivity.this);
                        // Finishing returns the user to whichever screen opened registration. No
                        // result is set for it.
                        RegisterActivity.this.finish();
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The server's message is shown and the form stays filled, so the user can
                        // correct it and submit again.
                        toast(message);
                        StyledDialogUtils.getInstance().dismissLoading(RegisterActivity.this);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure closes the loading dialog and is logged, as in
                        // getVerifyCode. No message is shown.
                        StyledDialogUtils.getInstance().dismissLoading(RegisterActivity.this);
                        LogUtils.e(TAG,"onFailure"+e.getLocalizedMessage());
                    }
                });

    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // A code needs only the phone number. It goes through the same two checks as in
        // doRegister, but the empty case uses a phone-specific message.
        String mobile = edtRegisterMobile.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            toast(getResources().getString(R.string.my_phone_nonull));
            return;
        }


        if (!InputCheckUtil.checkPhoneNum(mobile)) {
            toast("请输入正确的手机号");
            return;
        }
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .addParam("username", mobile)
                .addParam("scene", "register")
                .url(NetUrlUtils.GET_CODE)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String message) {
                        // Stores the parsed reply for doRegister before the countdown starts.
                        mVerifyCode = JSONUtils.jsonString2Bean(result, VerifyCodeBean.class);
                        StyledDialogUtils.getInstance().dismissLoading(RegisterActivity.this);
                        // startTimer runs only on a successful reply. The error and failure paths
                        // never call it.
                        btnRegisterGetVerifyCode.startTimer();
                    }

                    @Override
                    public void onError(int code, String message) {
                        toast(message);
                        StyledDialogUtils.getInstance().dismissLoading(RegisterActivity.this);
                        LogUtils.e(TAG,"onError"+message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading(RegisterActivity.this);
                        LogUtils.e(TAG,"onFailure"+e.getLocalizedMessage());

                    }
                });
    }
}
