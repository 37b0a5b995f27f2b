/*
 * Settings screen that opens the password, contact, feedback and about pages, clears the image
 * cache, checks the server for a newer app version, shows the privacy policy and user agreement,
 * and logs the user out. Each tap lands in onViewClicked, which picks the action by view id, and
 * the password and logout actions first check the login state. The version check and the agreement
 * pages are asynchronous requests through BaseOkHttpClient. Their callbacks open
 * NormalWebViewActivity, show a toast, or hand a download job to the thread pool. Cache clearing
 * goes through a confirmation dialog and then resets the shown size to 0M.
 */
package com.ixvera.qichenglive.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.AppUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ThreadPoolUtils;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.KaWaZhiBoApplication;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.CallWeBean;
import com.ixvera.qichenglive.config.SystemDir;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.utils.Arith;
import com.ixvera.qichenglive.utils.ImageFileCache;
import com.ixvera.qichenglive.utils.LoginCheckUtils;
import com.ixvera.qichenglive.utils.ParseJsonHelper;
import com.ixvera.qichenglive.utils.updateapputils.util.CheckVersionRunnable;
import com.blankj.utilcode.util.ActivityUtils;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.hyphenate.chat.EMClient;

import java.io.IOException;
import java.net.URLDecoder;

import okhttp3.Call;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_update_pwd)
    TextView tvUpdatePwd;
    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.rl_delete_cache)
    RelativeLayout rlDeleteCache;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_qr_code)
    TextView tvQrCode;
    @BindView(R.id.tv_now_version)
    TextView tvNowVersion;
    @BindView(R.id.rl_now_version)
    RelativeLayout rlNowVersion;
    @BindView(R.id.btn_exit)
    Button btnExit;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }
    @Override
    protected void initData() {
        setThemeColorWhite();
        // Concatenating an empty string gives setText a String, whatever type the version name
        // comes back as.
        tvNowVersion.setText(AppUtils.getVerName(this) +"");
         centerTitle.setText(getResources().getString(R.string.setting_setting));


    }
    /**
     * tv_user_privacy and tv_privacy have no bound field. They are listed here only to receive
     * clicks.
     */
    @OnClick({R.id.tv_update_pwd, R.id.tv_call_phone, R.id.rl_delete_cache, R.id.tv_feedback,
            R.id.tv_qr_code, R.id.rl_now_version, R.id.btn_exit,R.id.rl_back,R.id.tv_user_privacy,R.id.tv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_update_pwd:
                //修改密码
                //跳转到修改密码页面
                if (!LoginCheckUtils.checkUserIsLogin(SettingActivity.this)) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                startActivity(new Intent(SettingActivity.this, UpdatePasswordActivity.class));
                break;
            case R.id.tv_call_phone:
                //联系我们
                startActivity(new Intent(SettingActivity.this, CallWeActivity.class));
                break;
            case R.id.rl_delete_cache:
                //清除缓存
                showClearCacheDialog(this);
                break;
            case R.id.tv_feedback:
                //投诉反馈
                startActivity(new Intent(SettingActivity.this, FeedbackActivity.class));
                break;
            case R.id.tv_qr_code:
                //关于我们
                startActivity(new Intent(SettingActivity.this, AboutWeActivity.class));
                break;
            case R.id.rl_now_version:
                //APP版本
                getAPPVersion();
                break;
            case R.id.btn_exit:
                //退出登录
                if (LoginCheckUtils.checkUserIsLogin(SettingActivity.this)) {
                    LoginCheckUtils.clearUserInfo();
                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));

                    // The chat client's logout(false) runs on its own thread, so the click handler
                    // does not wait for it. The login page is already opening by then.
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            EMClient.getInstance().logout(false);
                        }
                    }.start();
                }
                break;
            case R.id.rl_back:
                //返回
                finish();
                break;
            // getRule("2") loads the user agreement and getRule("1") the privacy policy. Any value
            // other than "1" takes the user-agreement branch.
            case R.id.tv_user_privacy:
                //用户协议
                getRule("2");
                break;
            case R.id.tv_privacy:
                //隐私政策
                getRule("1");
                break;
        }
    }

    /**
     * 获取隐私政策（type 为 "1"）或用户协议并打开
     */
    private void getRule(final String type) {
        // No loading dialog is shown here. A server error shows its message; network failures are
        // ignored without a message.
        BaseOkHttpClient.newBuilder()
                .addParam("type", type)
                .url(NetUrlUtils.GET_VERIFYCODE_GET_SECRET)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    // The result is treated as URL-encoded text, decoded as UTF-8 and passed under
                    // "url" with isHtmlText true. Unlike goToRegistWeb in RegisterActivity, no
                    // isShowTitle flag is set.
                    @Override
                    public void onSuccess(String result, String message) {
                        Log.e("协议", "返回结果 " + result);
                        try {
                            // "1" maps to the privacy policy title and every other type to the
                            // user-agreement title. Apart from the title, both branches build the
                            // same Bundle.
                            if (type.equals("1")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "隐私政策");
                                bundle.putBoolean("isHtmlText", true);
                                bundle.putString("url", URLDecoder.decode(result, "UTF-8"));
                                KaWaZhiBoApplication.openActivity(mContext, NormalWebViewActivity.class, bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "用户协议");
                                bundle.putBoolean("isHtmlText", true);
                                bundle.putString("url", URLDecoder.decode(result, "UTF-8"));
                                KaWaZhiBoApplication.openActivity(mContext, NormalWebViewActivity.class, bundle);
                            }
                        } catch (Exception e) {
                            // If decoding fails, the stack trace is printed and no page opens. The
                            // user gets no message.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(int code, String message) {
                        toast(message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });
    }


    /**
     * 获取app的版本
     */
    private void getAPPVersion() {
        // The loading dialog is closed in every callback. onSuccess closes it before parsing, so a
        // reply that yields nothing usable still leaves no dialog open.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MY_CALLWE)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String message) {
                        StyledDialogUtils.getInstance().dismissLoading(SettingActivity.this);
                        // An empty result, a null parsed bean or a missing app section ends here
                        // without any toast.
                        if (!StringUtils.isEmpty(result)) {
                            CallWeBean callWeBean = ParseJsonHelper.getEntity(result, CallWeBean.class);
                            if (callWeBean != null) {
                                CallWeBean.AppBean appBean = callWeBean.getApp();
                                if (appBean != null) {
                                    // app_version goes through Arith.strToInt and is compared with
                                    // the local version code. A local code equal to or higher than
                                    // that value shows the up-to-date toast; a lower one starts the
                                    // update check.
                                    int version = Arith.strToInt(appBean.getApp_version());
                                    // For example, a local code of 15 with app_version "15" gives
                                    // 15 >= 15 and the up-to-date toast, while app_version "16"
                                    // starts the update check.
                                    if (AppUtils.getVersionCode(SettingActivity.this) >= version) {
                                        Toast.makeText(mContext, getResources().getString(R.string.setting_truenew), Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Only the APK path, the download URL and the notification
                                        // title carry values. The version fields and the update
                                        // message are empty strings, and the custom-dialog flag is
                                        // on.
                                        CheckVersionRunnable checkVersionRunnable = CheckVersionRunnable.from(SettingActivity.this)
                                                .setApkPath(SystemDir.DIR_UPDATE_APK)
                                                .setDownLoadUrl(appBean.getApp_download())
                                                .setServerUpLoadLocalVersion("")
                                                .setServerVersion("")
                                                .setUpdateMsg("")
                                                .isUseCostomDialog(true)
                                                .setNotifyTitle(getResources().getString(R.string.app_name))
                                                .setVersionShow("");
                                        // The runnable goes to the shared thread pool, so the
                                        // update check runs off the UI thread.
                                        ThreadPoolUtils.getInstance().execute(checkVersionRunnable);


                                    }


                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Errors and network failures only close the dialog, and the user gets no
                        // message from this check.
                        StyledDialogUtils.getInstance().dismissLoading(SettingActivity.this);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading(SettingActivity.this);
                    }
                });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views. The content view must exist when
        // this runs, because required lookups throw otherwise.
        ButterKnife.bind(this);



    }


    /**
     * 清除缓存
     */
    public void showClearCacheDialog(Context context) {
        // Prepares the dialog library with the given context before buildMdAlert below uses it.
        StyledDialog.init(context);
        MyDialogListener listener = new MyDialogListener() {

            @Override
            public void onFirst() {
                // onFirst belongs to the first button, labelled my_ok. It clears the image cache,
                // confirms with a toast and shows 0M as the new size without measuring it.
                ImageFileCache.clearAllCache(SettingActivity.this);
                toast(getResources().getString(R.string.my_clearover));
                tvCacheSize.setText("0M");

            }




            @Override
            public void onSecond() {

            }


        };
        // setBtnText takes the confirm label first and the cancel label second, matching onFirst
        // and onSecond.
        StyledDialog.buildMdAlert(getResources().getString(R.string.my_clear), getResources().getString(R.string.my_isclear), listener).setBtnSize(20).setBtnText(getResources().getString(R.string.my_ok),getResources().getString(R.string.my_cancle)).show();

    }
}
