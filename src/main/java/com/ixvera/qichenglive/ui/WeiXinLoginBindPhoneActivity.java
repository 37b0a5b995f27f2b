/*
 * Binds a WeChat login to a phone number and logs in. Both buttons first require a non-empty,
 * well-formed phone number. The code button then requests a verify code with scene "bind" and
 * keeps the reply in mVerifyCode. The confirm button needs a typed code and that stored reply
 * before it posts the WeChat profile from the intent extras with the phone, code and code_id. A
 * reply that parses to a user is saved as the login state, and then the screen closes.
 */
package com.ixvera.qichenglive.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.ixvera.qichenglive.bean.UserLoginSucBean;
import com.ixvera.qichenglive.bean.VerifyCodeBean;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.http.LoadingCallBack;
import com.ixvera.qichenglive.utils.LoginCheckUtils;

/**
 * 微信登录绑定手机: a WeChat account not yet bound is bound to a phone, proved by a verify code, and
 * then logged in. Extras from LoginActivity: unionId, openId, nickName, avatarUrl, sex.
 */
public class WeiXinLoginBindPhoneActivity extends BaseActivity {

    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.btn_login_confirm)
    Button btnLoginConfirm;

    /**
     * This is set by a successful code request, and bindPhone refuses to send until it is set; its
     * code_id ties the typed code to that request.
     */
    private VerifyCodeBean mVerifyCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weixin_login_bind_phone;
    }

    @Override
    protected void initData() {
        setThemeColorWhite();
        centerTitle.setText(getString(R.string.text_bind_phone));
    }

    @OnClick({R.id.tv_code, R.id.btn_login_confirm})
    public void onViewClicked(View view) {
        // The phone check comes before the id test, so the code request and the bind always use
        // the same validated number.
        String mobile = edtPhone.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            toast(getString(R.string.my_phone_nonull));
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(mobile)) {
            toast("请输入正确的手机号");
            return;
        }
        // Any view other than tv_code is handled as the confirm button.
        if (view.getId() == R.id.tv_code) {
            getVerifyCode(mobile);
        } else {
            bindPhone(mobile);
        }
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
                        // Each new request replaces the earlier reply, so the newest code_id is
                        // the one bindPhone sends.
                        mVerifyCode = JSONUtils.jsonString2Bean(data, VerifyCodeBean.class);
                        toast(msg);
                    }
                });
    }

    private void bindPhone(String mobile) {
        String code = edtCode.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            toast(getString(R.string.my_verifycode_nonull));
            return;
        }
        // The empty-code check runs first, so a user who has neither typed nor requested a code
        // sees the empty-code message.
        if (mVerifyCode == null) {
            toast(getString(R.string.my_pleasegetverifycode));
            return;
        }
        // With no extras, getString on the empty Bundle returns null for each key, so the WeChat
        // fields are sent as null instead of failing here.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .addParam("wx_unionid", extras.getString("unionId"))
                .addParam("openid", extras.getString("openId"))
                .addParam("nickname", extras.getString("nickName"))
                .addParam("avatar", extras.getString("avatarUrl"))
                .addParam("sex", extras.getString("sex"))
                .addParam("mobile", mobile)
                .addParam("code", code)
                .addParam("code_id", mVerifyCode.getCode_id())
                .url(NetUrlUtils.LOGIN_WEIXIN_BIND_PHONE)
                .json()
                .post()
                .build()
                .enqueue(mContext, new LoadingCallBack(mContext) {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                        UserLoginSucBean bean = JSONUtils.jsonString2Bean(data, UserLoginSucBean.class);
                        // A reply that doesn't parse to a user is treated as "user not found":
                        // nothing is saved and the screen stays open.
                        if (bean == null) {
                            toast(getString(R.string.text_user_not_exit));
                            return;
                        }
                        // This stores the uid, token, nickname and avatar, with the bean's mobile
                        // as the login account, after which checkUserIsLogin reports logged in.
                        LoginCheckUtils.saveLoginInfo(bean);
                        toast(getString(R.string.text_login_success));
                        finish();
                    }
                });
    }
}
