/*
 * Lets a user reset a forgotten password in two steps. First it requests a verification code for
 * the typed mobile number, then it submits that code with a new password. getVerifyCode stores the
 * server's reply in mVerifyCode and starts the button's countdown. doCommit refuses to run until
 * that reply exists and sends its code_id with the form. Both requests show a loading dialog that
 * each of their callbacks dismisses, and a successful reset closes the screen.
 */
package com.ixvera.qichenglive.ui;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

import java.io.IOException;

import okhttp3.Call;

/**
 * 类描述：忘记密码
 */
public class ForgotActivity extends BaseActivity {
    private static final String TAG = "ForgotActivity";
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.edt_register_mobile)
    EditText edtRegisterMobile;
    @BindView(R.id.edt_register_v_code)
    EditText edtRegisterVCode;
    @BindView(R.id.btn_register_get_verify_code)
    VerifyCodeButton btnRegisterGetVerifyCode;
    @BindView(R.id.edt_register_pwd)
    EditText edtRegisterPwd;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    /**
     * True while the password is masked, meaning the next tap on the eye reveals it; it is flipped
     * after each tap.
     */
    boolean isShowEye = true;
    /**
     * Set only by a successful code request; it is null until then, which blocks doCommit.
     */
    private VerifyCodeBean mVerifyCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot;
    }

    @Override
    protected void initData() {
        setThemeColorWhite();
        centerTitle.setText(getString(R.string.text_forget_pwd));
    }

    /**
     * One handler serves all four clickable views and dispatches on the id of the tapped view.
     */
    @OnClick({R.id.btn_confirm, R.id.btn_register_get_verify_code, R.id.img_eye, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                doCommit();
                break;
            case R.id.btn_register_get_verify_code://获取验证码
                getVerifyCode();
                break;
            case R.id.img_eye:

                // Because the flag starts at true, the first tap shows plain text with the
                // open-eye icon, the second tap masks it again, and so on.
                if (isShowEye == true) {
                    imgEye.setImageResource(R.mipmap.icon_open_eye);
                    edtRegisterPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Puts the cursor back at the end of the text after the display mode changes,
                    // so typing continues after the last character.
                    edtRegisterPwd.setSelection(edtRegisterPwd.getText().toString().length());
                } else {
                    imgEye.setImageResource(R.mipmap.icon_close_eye);
                    edtRegisterPwd.setTransformationMethod(new PasswordTransformationMethod());
                    edtRegisterPwd.setSelection(edtRegisterPwd.getText().toString().length());
                }
                isShowEye = !isShowEye;
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // Only emptiness is checked here; the number's format is not checked.
        String mobile = edtRegisterMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast(getResources().getString(R.string.my_phone_nonull));
            return;
        }
        StyledDialogUtils.getInstance().loading(mContext);
        // Posts the number with scene "forget" as JSON to the code endpoint.
        BaseOkHttpClient.newBuilder()
                .addParam("username", mobile)
                .addParam("scene", "forget")
                .url(NetUrlUtils.GET_CODE)
                .json()
                .post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        // doCommit later reads code_id from this parsed reply.
                        mVerifyCode = JSONUtils.jsonString2Bean(data, VerifyCodeBean.class);
                        StyledDialogUtils.getInstance().dismissLoading(ForgotActivity.this);
                        // The countdown starts only after success, so a failed request leaves the
                        // button ready for another try.
                        btnRegisterGetVerifyCode.startTimer();
                    }

                    @Override
                    public void onError(int code, String message) {
                        toast(message);
                        StyledDialogUtils.getInstance().dismissLoading(ForgotActivity.this);
                        LogUtils.e(TAG, "onError" + message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading(ForgotActivity.this);
                        LogUtils.e(TAG, "onFailure" + e.getLocalizedMessage());
                    }
                });
    }

    /**
     * 提交
     */
    private void doCommit() {
        String mobile = edtRegisterMobile.getText().toString().trim();
        String verifyCode = edtRegisterVCode.getText().toString().trim();
        String password = edtRegisterPwd.getText().toString().trim();
        // The checks run in order and stop at the first failure, so only one toast appears per
        // tap.
        if (StringUtils.isEmpty(mobile)) {
            toast(getResources().getString(R.string.text_email_not_empty));
            return;
        }
        if (StringUtils.isEmpty(verifyCode)) {
            toast(getResources().getString(R.string.my_verifycode_nonull));
            return;
        }
        if (StringUtils.isEmpty(password)) {
            toast(getResources().getString(R.string.my_password_nonull));
            return;
        }
        // After trimming, the length must be 6 to 12 inclusive: "12345" (5 characters) and any
        // 13-character password are rejected, while "123456" passes.
        if (password.length() < 6 || password.length() > 12) {
            toast(getResources().getString(R.string.my_password_num));
            return;
        }
        // This check comes last, so an empty field is reported before a missing code request.
        if (mVerifyCode == null) {
            toast(getResources().getString(R.string.my_pleasegetverifycode));
            return;
        }
        StyledDialogUtils.getInstance().loading(mContext);
        // The screen has a single password field, so the same value fills both password and
        // confirm_password.
        BaseOkHttpClient.newBuilder()
                .addParam("username", mobile)
                .addParam("code", verifyCode)
                .addParam("code_id", mVerifyCode.getCode_id())
                .addParam("scene", "forget")
                .addParam("password", password)
                .addParam("confirm_password", password)
                .url(NetUrlUtils.FORGET_PWD)
                .post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {

                        StyledDialogUtils.getInstance().dismissLoading(ForgotActivity.this);
                        toast(message);
                        // The screen closes only after the server accepts the reset; on error the
                        // form stays filled so the user can correct it.
                        finish();
                    }

                    @Override
                    public void onError(int code, String message) {
                        toast(message);
                        StyledDialogUtils.getInstance().dismissLoading(ForgotActivity.this);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading(ForgotActivity.this);
                    }
                });
    }

}
