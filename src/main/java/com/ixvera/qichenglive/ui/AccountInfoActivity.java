/*
 * Lets the user view and edit profile data passed in through the launching Intent, pick a new
 * avatar and save the changes to the server. Saving chains two asynchronous requests: when a
 * picture was picked, it is uploaded first and the path the server returns goes into the profile
 * edit request; otherwise the edit is sent at once with an empty avatar. A loading dialog opened
 * before the first request is closed on every callback path, and the screen finishes only when the
 * edit succeeds. Other rows open the address list or the phone binding screen.
 */
package com.ixvera.qichenglive.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.MyUserInfoBean;
import com.ixvera.qichenglive.bean.UploadPictureBean;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.blankj.utilcode.util.ActivityUtils;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class AccountInfoActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.civ_user_photo)
    CircleImageView civUserPhoto;
    @BindView(R.id.ll_icon)
    LinearLayout llIcon;
    @BindView(R.id.tv_nick)
    EditText tvNick;
    @BindView(R.id.tv_area)
    EditText tvArea;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_emall)
    EditText tvEmall;
    @BindView(R.id.ll_emall)
    LinearLayout llEmall;

    private static final String TAG = "AccountInfoActivity";

    /**
     * The server path of the uploaded avatar, taken from the first entry of the upload response;
     * it is set only when the upload succeeds.
     */
    private String mUploadUserAvatar;

    /**
     * Built once in initData and reused on every avatar tap.
     */
    private FunctionConfig mFunConfig;// 图片选择配置
    /**
     * Stays null until the picker returns at least one item; saveUserInfo treats null as "no new
     * avatar" and skips the upload.
     */
    private LocalMedia mUserAvatar = null; // 用户头像

    /**
     * May be null when the Intent has no extra; the phone and nickname taps then do nothing.
     */
    private MyUserInfoBean userinfobean; //用户详细信息

    @Override
    protected void initData() {
        setThemeColorWhite();

        // Without this extra the fields stay empty; the phone and nickname rows check for null
        // before use.
        userinfobean = (MyUserInfoBean) getIntent().getSerializableExtra("userinfobean");
        if(userinfobean!=null){
            initview();
        }
        initPicSelectorConfig();
    }

    private void initview() {
        // Without an avatar URL, the image view keeps what its layout shows.
        if(userinfobean.getAvatar()!=null){
            ImageUtils.getPic(userinfobean.getAvatar(),civUserPhoto,mContext, R.mipmap.ic_default_pic);
        }
        // setText shows a null value as empty text.
        tvNick.setText(userinfobean.getNickname());
        tvArea.setText(userinfobean.getRegion());
        tvAddress.setText(userinfobean.getAddress());
        tvPhone.setText(userinfobean.getMobile());
        tvEmall.setText(userinfobean.getEmail());

        // An is_change of 0 locks the nickname field; any other value leaves it editable, which
        // matches the one-time prompt in onViewClicked.
        if(userinfobean.getIs_change()==0){
            tvNick.setEnabled(false);
        }else {
            tvNick.setEnabled(true);
        }

    }

    /**
     * 初始化图片选择器配置
     */
    private void initPicSelectorConfig() {
        // The select mode is not set here; the avatar tap sets it before each PictureConfig.init.
        mFunConfig = new FunctionConfig();

        // 设置图片选择方式
        mFunConfig.setType(1);
        // 是否压缩
        mFunConfig.setCompress(true);
        // 是否按像素压缩
        mFunConfig.setEnablePixelCompress(true);
        // 是否按质量压缩
        mFunConfig.setEnableQualityCompress(true);
        // 图片压缩输出质量
        mFunConfig.setCompressQuality(100);
        // 是否可以拍照
        mFunConfig.setShowCamera(true);
        // 是否可以预览
        mFunConfig.setEnablePreview(true);
        // 是否可以剪裁
        mFunConfig.setEnableCrop(false);
        mFunConfig.setCheckNumMode(false);
        // 每行显示图片个数
        mFunConfig.setImageSpanCount(4);
        mFunConfig.setCompressFlag(1);
    }


    @OnClick({R.id.ll_address, R.id.ll_icon, R.id.llyt_nickname, R.id.ll_phone, R.id.rl_back, R.id.ll_area, R.id.ll_emall, R.id.right_title})
    public void onViewClicked(View view) {
        // Dispatches on the id of the tapped view.
        switch (view.getId()) {
            case R.id.ll_address:
                startActivity(new Intent(this,AddressListActivity.class));
                break;
            case R.id.ll_icon:
                // 选择用户头像
                mFunConfig.setSelectMode(2);
                // Registers the shared config with the picker again on each avatar tap.
                PictureConfig.init(mFunConfig);
                PictureConfig.getPictureConfig().openPhoto(mContext, new PictureConfig.OnSelectResultCallback() {
                    @Override
                    public void onSelectSuccess(List<LocalMedia> resultList) {
                        // Only the first selected item is used; an empty result keeps the earlier
                        // choice in mUserAvatar.
                        if (resultList.size() > 0) {
                            mUserAvatar = resultList.get(0);

                            // The preview loads the compressed file, while uploadUserAvatar later
                            // sends the file at getPath().
                            ImageUtils.getPic(mUserAvatar.getCompressPath(),civUserPhoto,mContext, R.mipmap.ic_default_pic);
                        }
                    }
                });
                break;
            case R.id.ll_phone:
                // Needs the Intent data; without it the tap is ignored.
                if (userinfobean == null)return;
                // TextUtils.isEmpty is true for null as well as "", so a missing number is stored
                // on the bean as "" before it is passed as the phone extra.
                if(TextUtils.isEmpty(userinfobean.getMobile())){
                    userinfobean.setMobile("");
                }
                Bundle bundle =new Bundle();
                bundle.putString("phone",userinfobean.getMobile());
                ActivityUtils.startActivity(bundle, BindPhoneActivity.class);
                break;
            case R.id.llyt_nickname:
                if (userinfobean == null)return;
                // With is_change 0 only a toast is shown; otherwise a dialog states the one-time
                // rule, and its confirm button opens the keyboard on the nickname field that
                // initview left enabled.
                if(userinfobean.getIs_change()==0){
                    toast("用户昵称只能修改一次");
                }else {
                    StyledDialog.buildMdAlert("温馨提示", "用户昵称只能修改一次", new MyDialogListener() {
                        @Override
                        public void onFirst() {
                            //取消
                        }

                        @Override
                        public void onSecond() {
                            //确定
                            ScreenUtils.openKeybord(tvNick,mContext);
                        }
                    }).setBtnSize(18).setBtnText("取消", "确定").show();
                }

                break;
            case R.id.right_title: //保存
                saveUserInfo();
                break;
                case R.id.rl_back:
                    finish();
                    break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        centerTitle.setText(getResources().getString(R.string.text_selfmessage));
        rightTitle.setText(getResources().getString(R.string.text_save));
    }

    /**
     * 保存用户信息, 如果有选择用户头像, 先上传头像, 上传成功后提交用户信息
     */
    private void saveUserInfo() {
        // The trimmed nickname must not be empty: for example, "   " trims to "" and stops here,
        // before any dialog or request.
        String nickName = tvNick.getText().toString().trim();
        if (StringUtils.isEmpty(nickName)) {
            toast(getResources().getString(R.string.my_pleasenickname));
            return;
        }
        // The dialog is shown before the branch; every callback in both requests dismisses it,
        // except upload success, which passes control to submitUserInfo.
        StyledDialogUtils.getInstance().loading(mContext);
        if (mUserAvatar != null) {
            uploadUserAvatar();
            Log.e("uploadUserAvatar", "uploadUserAvatar");
        } else {
            submitUserInfo(null);
            Log.e("uploadUserAvatar", "submitUserInfo");
        }


    }

    /**
     * @param avatar 上传头像到服务器的地址
     */
    private void submitUserInfo(String avatar) {

        // A null avatar is sent as an empty string, so the avatar parameter is always present.
        if (avatar == null) {
            avatar = "";
        }

        // The fields are read when the request is sent, so edits made while an upload was still
        // running are included.
        String nickname=tvNick.getText().toString().trim();
        String email=tvEmall.getText().toString().trim();
        String region=tvArea.getText().toString().trim();

        Log.e("avataravatar", "avatar"+avatar+"nickname"+nickname+"email"+email);

        // Sent as a JSON body, unlike the upload request, which carries a file and is not marked
        // json.
        BaseOkHttpClient.newBuilder()
                .addParam("avatar", avatar)
                .addParam("nickname", nickname)
                .addParam("email", email)
                .addParam("region",region)
                .url(NetUrlUtils.EDIT_USER_INFO)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Only success closes the screen; onError keeps it open with the server
                        // message so the user can try again.
                        toast(msg);
                        StyledDialogUtils.getInstance().dismissLoading(AccountInfoActivity.this);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                        StyledDialogUtils.getInstance().dismissLoading(AccountInfoActivity.this);
                        LogUtils.e(TAG, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A transport failure only logs and closes the dialog; no message is shown
                        // to the user.
                        LogUtils.e(TAG, e.getLocalizedMessage());
                        StyledDialogUtils.getInstance().dismissLoading(AccountInfoActivity.this);
                    }
                });
    }


    /**
     * 上传用户头像
     */
    private void uploadUserAvatar() {
        // mUserAvatar is non-null here, because saveUserInfo checks it before calling.
        File file = new File(mUserAvatar.getPath());
        BaseOkHttpClient.newBuilder()
                .addParam("dir", "user_avatar")
                .addParam("module", "user")
                .addFile("file[]", file.getName(), file)
                .url(NetUrlUtils.PICTURE_UPLOAD)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        Log.e("dddddd", data);
                        // The response data is parsed as a list of upload results; a null or empty
                        // list counts as a failed upload.
                        List<UploadPictureBean> uploadPictureBeans = JSONUtils.jsonString2Beans(data, UploadPictureBean.class);
                        if (uploadPictureBeans == null || uploadPictureBeans.size() == 0)
                        {
                            toast(getResources().getString(R.string.my_updatafail));
                            StyledDialogUtils.getInstance().dismissLoading(AccountInfoActivity.this);
                            return;
                        }
                        Log.e("dddddd", uploadPictureBeans.get(0).getPath());
                        // Only the first result's path is used; the dialog stays open because
                        // submitUserInfo closes it when its own request ends.
                        mUploadUserAvatar = uploadPictureBeans.get(0).getPath();
                        submitUserInfo(mUploadUserAvatar);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                        LogUtils.e(TAG, msg);
                        StyledDialogUtils.getInstance().dismissLoading(AccountInfoActivity.this);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.e(TAG, e.getLocalizedMessage());
                        StyledDialogUtils.getInstance().dismissLoading(AccountInfoActivity.this);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // The layout that holds every view bound above.
        return R.layout.activity_account_info;
    }
}
