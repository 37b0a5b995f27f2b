/*
 * Signs a user in by phone number and password, or through WeChat. The confirm button makes sure
 * phone-state and storage permissions are granted, validates the input and posts the credentials
 * with the JPush registration id and device UUID. It then saves the returned login info and signs
 * in to the Hyphenate chat client. The WeChat icon checks that the app is installed, asks for
 * permissions, fetches the profile through UMeng and asks the server about its unionId. A known id
 * is saved as a login; an error reply opens the phone-binding screen. Each outcome of both network
 * flows closes the shared loading dialog.
 */
package com.ixvera.qichenglive.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ixvera.commoncore.utils.DeviceUtils;
import com.ixvera.commoncore.utils.InputCheckUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.KaWaZhiBoApplication;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.UserLoginSucBean;
import com.ixvera.qichenglive.bean.WeiXinLoginUserInfoBean;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.utils.LoginCheckUtils;
import com.ixvera.qichenglive.utils.PlatformUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Call;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    private final static String TAG = "LoginActivity";
    public static final int TYPE_WEI_XIN = 1;
    public static final int TYPE_QQ = 2;
    @BindView(R.id.edt_login_account)
    EditText edtLoginAccount;
    @BindView(R.id.edt_login_pwd)
    EditText edtLoginPwd;
    @BindView(R.id.llyt_login_pwd)
    LinearLayout llytLoginPwd;
    @BindView(R.id.btn_login_confirm)
    Button btnLoginConfirm;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.tv_login_forgot_pwd)
    TextView tvLoginForgotPwd;

    private final int KEY_LOGIN_WAY_PWD = 1; // 密码登录
    private final int KEY_LOGIN_WAY_VERIFY_CODE = 2; // 验证码登录
    private int mLoginWay = KEY_LOGIN_WAY_VERIFY_CODE; // 登录方式

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        setThemeColorWhite();
    }

    @OnClick({R.id.iv_back, R.id.btn_login_confirm, R.id.tv_login_register, R.id.tv_login_forgot_pwd,R.id.iv_wechat_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_login_confirm:
                doCheckPermission();
                break;
            case R.id.tv_login_register: // 注册
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case R.id.tv_login_forgot_pwd: // 忘记密码
                startActivity(new Intent(mContext, ForgotActivity.class));
                break;
            case R.id.iv_wechat_login: // 微信登录
            {
                // WeChat login stops here when the app is not installed, before any permission
                // prompt or loading dialog.
                if (!PlatformUtils.isWeixinAvilible(mContext)) {
                    toast("您的手机上没有安装微信!");
                    return;
                }
                // Phone state and storage are requested through HiPermission. Login continues only
                // from onFinish; closing the dialog or denying an item just shows a hint and
                // leaves the user on this screen.
                List<PermissionItem> permissionItems = new ArrayList<>();
                permissionItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE));
                permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE));
                HiPermission.create(mContext).title("电话权限").msg("需要读取本机识别码信息").permissions(permissionItems)
                        .checkMutiPermission(new PermissionCallback() {
                            @Override
                            public void onClose() {
                                toast("请先授权!");
                            }

                            @Override
                            public void onFinish() {
                                loginByThirdPlatform(SHARE_MEDIA.WEIXIN);
                            }

                            @Override
                            public void onDeny(String permission, int position) {
                                toast("请先授权!");
                            }

                            @Override
                            public void onGuarantee(String permission, int position) {
                                // Called for each granted permission; the login starts once, in onFinish.
                            }
                        });
            }
            break;
        }
    }

    private void loginByThirdPlatform(SHARE_MEDIA shareMedia) {
        // The loading dialog opened here is closed by whichever outcome arrives: onError or
        // onCancel below, or checkThirdLogin once onComplete hands off.
        StyledDialogUtils.getInstance().loading(mContext);
        UMAuthListener authListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                if (platform == SHARE_MEDIA.QQ) {

                } else if (platform == SHARE_MEDIA.WEIXIN) {

                }
                // Profile fields are read from the map by key, and a missing key yields null,
                // which is passed on as is. For gender, "男" maps to 1 and anything else, including
                // null, maps to 2.
                String openId = data.get("openid");
                String unionId = data.get("uid");
                String nickName = data.get("name");
                String avatarUrl = data.get("iconurl");
                String gender =data.get("gender");

                checkThirdLogin(openId, unionId, nickName, avatarUrl, "男".equals(gender) ? 1 : 2);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                LogUtils.e(TAG, t.getLocalizedMessage());
                StyledDialogUtils.getInstance().dismissLoading(mContext);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(mContext, "已取消", Toast.LENGTH_LONG).show();
                StyledDialogUtils.getInstance().dismissLoading(mContext);
            }
        };

        // Fetches the user's profile from the chosen platform through UMeng; the result arrives in
        // authListener.
        UMShareAPI.get(mContext).getPlatformInfo(mContext, shareMedia, authListener);
    }




    /**
     * 验证是否微信是否登录过
     *
     * @param openId   openId
     * @param unionId  unionId
     * @param nickName 姓名
     * @param sex      性别
     */
    private void checkThirdLogin(String openId, String unionId, String nickName, String avatarUrl, int sex) {
        // The device UUID gates the request: when it is empty, the flow ends with a toast and the
        // dialog closed.
        String uuId = DeviceUtils.getUUID();
        Log.e("test", "uuId" + uuId);
        if(TextUtils.isEmpty(uuId)) {
            toast("获取设备编号失败！");
            StyledDialogUtils.getInstance().dismissLoading(mContext);
            return;
        }
        // Asks the server whether this unionId already has an account, sending type 1 and
        // wx_unionid as the only parameters.
        BaseOkHttpClient.newBuilder()
                .addParam("type", "1")
                .addParam("wx_unionid", unionId)
                .url(NetUrlUtils.LOGIN_WEIXINLOGIN)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String obj, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                        // For a known unionId, the server's fields are copied into a
                        // UserLoginSucBean. user_level, user_type and id arrive as strings and are
                        // parsed with Integer.valueOf, which throws NumberFormatException on
                        // non-numeric text.
                        WeiXinLoginUserInfoBean weiXinLoginUserInfoBean = JSONUtils.jsonString2Bean(obj, WeiXinLoginUserInfoBean.class);
                        //保存登录信息
                        UserLoginSucBean userLoginSucBean = new UserLoginSucBean();
                        userLoginSucBean.setAccess_token(weiXinLoginUserInfoBean.getAccess_token());
                        userLoginSucBean.setUser_level(Integer.valueOf(weiXinLoginUserInfoBean.getUser_level()));
                        userLoginSucBean.setUser_type(Integer.valueOf(weiXinLoginUserInfoBean.getUser_type()));
                        userLoginSucBean.setMobile(weiXinLoginUserInfoBean.getMobile());
                        userLoginSucBean.setId(Integer.valueOf(weiXinLoginUserInfoBean.getId()));
                        userLoginSucBean.setNickname(weiXinLoginUserInfoBean.getUser_nickname());
                        // Saving the login info and then finishing closes the screen as logged in;
                        // this path makes no chat login.
                        LoginCheckUtils.saveLoginInfo(userLoginSucBean);
                        toast("登陆成功");
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.e(TAG, msg);
                        StyledDialogUtils.getInstance().dismissLoading(mContext);



                        //跳转绑定手机界面
                        Bundle bundle = new Bundle();
                        bundle.putString("unionId", unionId + "");
                        bundle.putString("openId", openId + "");
                        bundle.putString("nickName", nickName);
                        bundle.putString("avatarUrl", avatarUrl);
                        bundle.putString("sex", sex + "");
                        KaWaZhiBoApplication.openActivity(mContext, WeiXinLoginBindPhoneActivity.class, bundle);
                        finish();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure only logs and closes the dialog; the user stays on
                        // this screen and can tap again.
                        LogUtils.e(TAG, e.getMessage());
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                    }
                });
    }

    private void getVerifyCode() {

    }

    private void doCheckPermission() {
        // All three permissions must already be granted to log in directly. If any one is missing,
        // all three are requested together under code 111, and login resumes in
        // onRequestPermissionsResult.
        int perPhoneCode = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE);
        int storagePermissionWrite = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int storagePermissionRead = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        if (perPhoneCode != PackageManager.PERMISSION_GRANTED
                || storagePermissionWrite != PackageManager.PERMISSION_GRANTED
                || storagePermissionRead != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE},
                    111);
        } else {
            doLogin();
        }
    }

    private void doLogin() {
        // Every call runs the password flow.
        doLoginByPwd();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Login resumes only for request 111 when the first result, READ_PHONE_STATE in the order
        // requested, is granted. Otherwise nothing happens and the user must tap confirm again.
        if (requestCode == 111 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            doLogin();
        }
    }


    private void doLoginByPwd() {
        // loginAccount is final because the success callback below uses it. Both inputs are
        // trimmed, so surrounding spaces never count toward the length check.
        final String loginAccount = edtLoginAccount.getText().toString().trim();
        String loginPwd = edtLoginPwd.getText().toString().trim();
        // Checks run in order and stop at the first failure: empty account, invalid phone number,
        // empty password, then a password length outside 6 to 12 inclusive. So "12345" (5
        // characters) is rejected and a 12-character password passes.
        if (StringUtils.isEmpty(loginAccount)) {
            toast(getResources().getString(R.string.text_email_not_empty));
            return;
        }
        if(!InputCheckUtil.checkPhoneNum(loginAccount)) {
            toast("请输入正确的手机号");
            return;
        }
        if (StringUtils.isEmpty(loginPwd)) {
            toast(getResources().getString(R.string.my_password_nonull));
            return;
        }
        if (loginPwd.length() < 6 || loginPwd.length() > 12) {
            toast(getResources().getString(R.string.my_password_num));
            return;
        }
        String uuId = DeviceUtils.getUUID();
        Log.e("test", "uuId" + uuId);
        if(TextUtils.isEmpty(uuId)) {
            toast(getString(R.string.text_get_imei_fail));
            return;
        }
        // The loading dialog is shown only after every check has passed, so the early returns
        // above have nothing to dismiss.
        StyledDialogUtils.getInstance().loading(mContext);
        // Sent as a JSON body carrying the account, password, JPush registration id and device
        // UUID.
        BaseOkHttpClient.newBuilder()
                .addParam("username", loginAccount)
                .addParam("password", loginPwd)
                .addParam("client_id", "" + JPushInterface.getRegistrationID(this))
                .addParam("uuid", uuId)
                .url(NetUrlUtils.USER_NAME_LOGIN)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String obj, String msg) {
                        UserLoginSucBean userLoginSucBean = JSONUtils.jsonString2Bean(obj, UserLoginSucBean.class);

                        // A null bean is reported as a nonexistent user, and the flow ends with
                        // the dialog closed.
                        if (userLoginSucBean != null) {

                            toast(getString(R.string.text_login_success));
                            // 保存登录成功的信息
                            LoginCheckUtils.saveLoginInfo(userLoginSucBean, loginAccount);
                            // 登录环信
                            loginEmClient(userLoginSucBean, loginAccount);
                        } else {
                            toast(getString(R.string.text_user_not_exit));
                            StyledDialogUtils.getInstance().dismissLoading(LoginActivity.this);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.e(LoginActivity.class.getSimpleName(), msg);
                        toast(msg);
                        StyledDialogUtils.getInstance().dismissLoading(LoginActivity.this);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.e(LoginActivity.class.getSimpleName(), e.getMessage());
                        StyledDialogUtils.getInstance().dismissLoading(LoginActivity.this);
                    }
                });
    }

    /**
     * 登录到环信客户端
     *
     * @param userLoginSucBean bean
     */
    private void loginEmClient(UserLoginSucBean userLoginSucBean, String loginAccount) {
        // If the reply carries no chat password, the chat login is skipped and the screen closes
        // with the saved login kept.
        if (StringUtils.isEmpty(userLoginSucBean.getEasemob())) {
            StyledDialogUtils.getInstance().dismissLoading(LoginActivity.this);
            finish();
            return;
        }
        // The chat user name is "qicheng-" plus the user id, so id 42 gives "qicheng-42". The
        // password is the easemob value from the reply.
        EMClient.getInstance().login("qicheng-" + userLoginSucBean.getId(),
                userLoginSucBean.getEasemob(), new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        // Conversations are loaded before closing. Dismissing and finishing are
                        // posted to the UI thread because this callback may arrive on another
                        // thread.
                        EMClient.getInstance().chatManager().loadAllConversations();
                        LoginActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                StyledDialogUtils.getInstance().dismissLoading(LoginActivity.this);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, final String msg) {
                        LogUtils.e(TAG, "EMClient login code: " + code + "  msg: " + msg);

                        LoginActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                com.blankj.utilcode.util.LogUtils.e("环信===" + msg);
                                StyledDialogUtils.getInstance().dismissLoading(LoginActivity.this);
                            }
                        });
                        // A chat login failure still closes the screen, and the app login saved
                        // earlier stays in place.
                        finish();
                    }

                    @Override
                    public void onProgress(int i, String s) {
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and attaches the @OnClick handler. It searches the
        // window's decor view and throws if a required id is missing, so the layout must already
        // be set.
        ButterKnife.bind(this);
    }
}
