/*
 * Sends a password change: a submit click checks the old password, the new one's length and the
 * retyped copy in turn, and stops at the first failure with a toast. Only when all checks pass
 * does it post the change under a loading dialog. A successful reply dismisses the dialog, shows
 * the server's message and closes the screen. The back click only closes the screen.
 */
package com.ixvera.qichenglive.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.http.LoadingCallBack;

/**
 * 修改密码: the old password and a new one, typed twice.
 */
public class UpdatePasswordActivity extends BaseActivity {

    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.edt_old_pwd)
    EditText edtOldPwd;
    @BindView(R.id.edt_new_pwd)
    EditText edtNewPwd;
    @BindView(R.id.edt_confirm_pwd)
    EditText edtConfirmPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initData() {
        setThemeColorWhite();
        centerTitle.setText("修改密码");
    }

    @OnClick({R.id.rl_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Both rl_back and btn_submit are routed here, so any view other than rl_back is handled
        // as the submit button.
        if (view.getId() == R.id.rl_back) {
            finish();
            return;
        }
        String oldPwd = edtOldPwd.getText().toString().trim();
        String newPwd = edtNewPwd.getText().toString().trim();
        if (StringUtils.isEmpty(oldPwd)) {
            toast("请输入原密码");
            return;
        }
        if (StringUtils.isEmpty(newPwd)) {
            toast(R.string.my_password_nonull);
            return;
        }
        // Length is counted after trimming and 6 to 12 characters pass: "abc123" (6) and a
        // 12-character text pass, while "abc12" (5) and a 13-character text are refused.
        if (newPwd.length() < 6 || newPwd.length() > 12) {
            toast(R.string.my_password_num);
            return;
        }
        // The confirm field is trimmed the same way and compared only after the new password has
        // passed its length check.
        if (!newPwd.equals(edtConfirmPwd.getText().toString().trim())) {
            toast("两次输入的密码不一致");
            return;
        }
        StyledDialogUtils.getInstance().loading(mContext);
        // confirm_password is sent as newPwd, which by this point equals the trimmed confirm
        // field.
        BaseOkHttpClient.newBuilder()
                .addParam("old_password", oldPwd)
                .addParam("password", newPwd)
                .addParam("confirm_password", newPwd)
                .url(NetUrlUtils.CHANGE_PASSWORD)
                .json()
                .post()
                .build()
                .enqueue(mContext, new LoadingCallBack(mContext) {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The dialog opened before the request is dismissed before finish closes
                        // the screen.
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                        toast(msg);
                        finish();
                    }
                });
    }
}
