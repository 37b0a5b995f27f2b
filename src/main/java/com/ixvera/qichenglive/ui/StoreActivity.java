/*
 * Runs a store certification form: it loads the user's current certification record and the list
 * of business categories, then lets the user pick a category, choose three photos and fill in the
 * text fields. initData starts both requests independently, and getUserStatus fills and possibly
 * locks the form through refreshUI according to the bind status. On submit the fields are checked
 * locally and the three photos are uploaded one after another: each upload's success callback
 * starts the next and stores the returned UploadPictureBean in a field. The last upload calls
 * doSendInfo, which posts the text fields with the three picture ids and closes the screen on
 * success. A loading dialog is shown before the first upload, and each branch that ends the chain
 * dismisses it.
 */
package com.ixvera.qichenglive.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.KaWaZhiBoApplication;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.ShopCategoryBean;
import com.ixvera.qichenglive.bean.StoreInfoBean;
import com.ixvera.qichenglive.bean.UploadPictureBean;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.utils.ShowListUtils;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Form screen whose views and click handler are bound by ButterKnife in onCreate; all request
 * callbacks update these views and fields.
 */
public class StoreActivity extends BaseActivity {

    /**
     * Built once in initPicSelectorConfig and shared by the three photo pickers, each of which
     * changes its select mode and passes it to PictureConfig.init again before opening the picker.
     */
    private FunctionConfig mFunConfig;


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_store_province)
    TextView tvStoreProvince;
    @BindView(R.id.edt_store_id)
    EditText edtStoreId;
    @BindView(R.id.edt_store_name)
    EditText edtStoreName;
    @BindView(R.id.iv_store_license)
    ImageView ivStoreLicense;
    @BindView(R.id.iv_id_card_zheng)
    ImageView ivIdCardZheng;
    @BindView(R.id.iv_id_card_fan)
    ImageView ivIdCardFan;
    @BindView(R.id.edt_fuzeren_name)
    EditText edtFuzerenName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Id of the chosen category as a string, set only by the category dialog callback; while it is
     * null or empty, submit stops at its first check.
     */
    private String mStrStoreType;

    /**
     * The three photos picked on this device, each null until picked; submit requires all three
     * and uploads them in this order. refreshUI shows server images but leaves these null, so a
     * resubmission needs all three picked again.
     */
    private LocalMedia mYingYeZhiZhao;
    private LocalMedia mIdCardZheng;
    private LocalMedia mIdCardFan;
    private static final String TAG = "StoreActivity";
    /**
     * Stays null until the category request succeeds with a non-empty body; the category dialog
     * indexes it by the selected position.
     */
    private List<ShopCategoryBean> mShopCategoryBeanList;
    /**
     * Filled only when the status response has a non-empty data node; refreshUI reads it.
     */
    private StoreInfoBean mStoreInfoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store;
    }

    /**
     * Sets the title, builds the picker config before any click can need it, then starts the
     * status and category requests, whose responses may arrive in either order.
     */
    @Override
    protected void initData() {
        setThemeColorWhite();
        centerTitle.setText("店铺信息");

        //再判断有没有审核 审核后不能修改
        initPicSelectorConfig();
        getUserStatus();
        getJingYingCategory();
    }

    /**
     * Compression is on at quality 100, cropping is off, the camera entry and preview are shown,
     * and the grid uses 4 columns. The select mode is left unset here because each photo click
     * sets it before opening the picker.
     */
    private void initPicSelectorConfig() {
        // 初始化相册配置
        mFunConfig = new FunctionConfig();

        // type - - 类型
        mFunConfig.setType(1);
        // compress - - 是否压缩
        mFunConfig.setCompress(true);
        mFunConfig.setEnablePixelCompress(true);
        mFunConfig.setEnableQualityCompress(true);
        mFunConfig.setCompressQuality(100);
        mFunConfig.setShowCamera(true);
        // enablePreview - - 是否可预览图片
        mFunConfig.setEnablePreview(true);

        // enableCrop - - 是否可裁剪
        mFunConfig.setEnableCrop(false);

        // checkNumMode - - 选按钮模式
        mFunConfig.setCheckNumMode(false);//是否显示数字

        mFunConfig.setImageSpanCount(4);
        // compressFlag - - 压缩方式
        mFunConfig.setCompressFlag(1);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity; any code that
        // touches the views needs this done first.
        ButterKnife.bind(this);
    }

    /**
     * Posts with no parameters. Errors and network failures are only logged, so the form keeps its
     * initial editable state.
     */
    private void getUserStatus() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_USER_STATUS)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        Log.e(TAG, result);

                        // Only the data node is parsed. When it is empty, mStoreInfoBean stays
                        // null and refreshUI is not called, so the form stays blank and editable.
                        String dataJson = JSONUtils.getNoteJson(result, "data");
                        if (!StringUtils.isEmpty(dataJson)) {
                            mStoreInfoBean = JSONUtils.jsonString2Bean(dataJson, StoreInfoBean.class);

                            refreshUI();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.e(TAG, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.e(TAG, e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Chooses the form state from bind_status. "-1" leaves the form as it is, "0" and "1" fill it
     * and lock it, and "2" fills it but keeps it editable so it can be sent again. Any other
     * value, or null, matches no branch and changes nothing.
     */
    private void refreshUI() {
        LogUtils.e(TAG, "我执行了");
        if (mStoreInfoBean != null) {
            // The string literal is the receiver of equals, so a null bind_status is simply no
            // match.
            if ("-1".equals(mStoreInfoBean.getBind_status())) {
                //未认证  用户自己填写信息
            } else if ("0".equals(mStoreInfoBean.getBind_status())) {
                //认证中 显示信息 禁止操作
                tvStoreProvince.setText(mStoreInfoBean.getFenlei_name() + "");
                // The address is shown in edtStoreId, the same field that submit and doSendInfo
                // read as the address.
                edtStoreId.setText(mStoreInfoBean.getAddress() + "");
                edtStoreName.setText(mStoreInfoBean.getShop_name() + "");

                // Only the server images are displayed; the local photo fields are not set, so the
                // photo checks in submit still fail until new photos are picked.
                ImageUtils.getPic(mStoreInfoBean.getJzinfo_url(), ivStoreLicense, mContext);
                ImageUtils.getPic(mStoreInfoBean.getIdzheng_url(), ivIdCardZheng, mContext);
                ImageUtils.getPic(mStoreInfoBean.getIdfan_url(), ivIdCardFan, mContext);

                edtFuzerenName.setText(mStoreInfoBean.getName() + "");
                edtPhone.setText(mStoreInfoBean.getPhone() + "");

                // The button label shows the review state because the button is disabled right
                // after and cannot submit.
                btnSubmit.setText("审核中");

                // Locks every input and the submit button; disabled views receive no clicks, so
                // onViewClicked cannot run for them.
                setEnabledView(false);

            } else if ("1".equals(mStoreInfoBean.getBind_status())) {
                //已认证  进去显示 禁止操作
                tvStoreProvince.setText(mStoreInfoBean.getFenlei_name() + "");
                edtStoreId.setText(mStoreInfoBean.getAddress() + "");
                edtStoreName.setText(mStoreInfoBean.getShop_name() + "");

                ImageUtils.getPic(mStoreInfoBean.getJzinfo_url(), ivStoreLicense, mContext);
                ImageUtils.getPic(mStoreInfoBean.getIdzheng_url(), ivIdCardZheng, mContext);
                ImageUtils.getPic(mStoreInfoBean.getIdfan_url(), ivIdCardFan, mContext);

                edtFuzerenName.setText(mStoreInfoBean.getName() + "");
                edtPhone.setText(mStoreInfoBean.getPhone() + "");

                btnSubmit.setText("审核通过");

                setEnabledView(false);

            } else if ("2".equals(mStoreInfoBean.getBind_status())) {
                // Only the category label is filled, not mStrStoreType, so the category must be
                // picked again from the dialog before submit passes its first check.
                tvStoreProvince.setText(mStoreInfoBean.getFenlei_name() + "");
                edtStoreId.setText(mStoreInfoBean.getAddress() + "");
                edtStoreName.setText(mStoreInfoBean.getShop_name() + "");

                ImageUtils.getPic(mStoreInfoBean.getJzinfo_url(), ivStoreLicense, mContext);
                ImageUtils.getPic(mStoreInfoBean.getIdzheng_url(), ivIdCardZheng, mContext);
                ImageUtils.getPic(mStoreInfoBean.getIdfan_url(), ivIdCardFan, mContext);

                edtFuzerenName.setText(mStoreInfoBean.getName() + "");
                edtPhone.setText(mStoreInfoBean.getPhone() + "");

                btnSubmit.setText("认证失败");

                // Re-enables the inputs so the user can correct the rejected data and submit
                // again.
                setEnabledView(true);
            }

        }
    }

    /**
     * Toggles the category label, both text fields, the three image views and the submit button
     * together; the back views are not touched, so leaving the screen still works.
     */
    private void setEnabledView(boolean state) {
        tvStoreProvince.setEnabled(state);
        edtStoreId.setEnabled(state);
        edtStoreName.setEnabled(state);
        ivStoreLicense.setEnabled(state);
        ivIdCardZheng.setEnabled(state);
        ivIdCardFan.setEnabled(state);
        edtFuzerenName.setEnabled(state);
        edtPhone.setEnabled(state);
        btnSubmit.setEnabled(state);
    }

    /**
     * Unlike getUserStatus, the whole response body is parsed as the category list. An empty body
     * or a failed request leaves the list null, and tapping the category label then only shows a
     * toast.
     */
    private void getJingYingCategory() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SHOP_TYPE_LIST)
                .post()
                .json()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        Log.e(TAG, result);

                        if (!StringUtils.isEmpty(result)) {
                            mShopCategoryBeanList = JSONUtils.jsonString2Beans(result, ShopCategoryBean.class);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.e(TAG, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.e(TAG, e.getLocalizedMessage());
                    }
                });
    }

    @OnClick({R.id.tv_store_province, R.id.iv_store_license, R.id.iv_id_card_zheng, R.id.iv_id_card_fan, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_store_province://经营分类
                // Guards against tapping before the categories have arrived, or when the server
                // returned none.
                if (mShopCategoryBeanList == null || mShopCategoryBeanList.isEmpty()) {
                    toast("暂无分类");
                    return;
                }
                // The names are copied in the same order as the beans, so the position the dialog
                // returns indexes both lists alike. For example, position 2 labels the view with
                // list.get(2) and stores the id of mShopCategoryBeanList.get(2).
                List<String> list = new ArrayList<>();
                for (int i = 0; i < mShopCategoryBeanList.size(); i++) {
                    list.add(mShopCategoryBeanList.get(i).getName());
                }
                ShowListUtils.show(mContext, "经营分类", list, new ShowListUtils.OnSelectItem() {
                    @Override
                    public void onCallback(String value, int position) {
                        // Appending "" turns the id into the string that is later sent as
                        // shop_cid.
                        mStrStoreType = mShopCategoryBeanList.get(position).getId() + "";

                        tvStoreProvince.setText(list.get(position));
                    }
                });
                break;
            case R.id.iv_store_license://营业执照
                // PictureConfig holds the config globally, so each image handler sets the select
                // mode and calls init again before openPhoto.
                mFunConfig.setSelectMode(2);
                PictureConfig.init(mFunConfig);
                PictureConfig.getPictureConfig().openPhoto(mContext, new PictureConfig.OnSelectResultCallback() {
                    @Override
                    public void onSelectSuccess(List<LocalMedia> resultList) {

                        // Only the first selected item is kept. An empty result leaves any earlier
                        // selection and preview in place.
                        if (resultList.size() > 0) {
                            mYingYeZhiZhao = resultList.get(0);
                            // The preview shows the compressed file, with the default picture as
                            // the placeholder while it loads.
                            ImageUtils.getPic(mYingYeZhiZhao.getCompressPath(), ivStoreLicense, mContext, R.mipmap.ic_default_pic);

                        }
                    }
                });
                break;
            case R.id.iv_id_card_zheng://正面照
                mFunConfig.setSelectMode(2);
                PictureConfig.init(mFunConfig);

                PictureConfig.getPictureConfig().openPhoto(mContext, new PictureConfig.OnSelectResultCallback() {
                    @Override
                    public void onSelectSuccess(List<LocalMedia> resultList) {

                        if (resultList.size() > 0) {
                            mIdCardZheng = resultList.get(0);
                            ImageUtils.getPic(mIdCardZheng.getCompressPath(), ivIdCardZheng, mContext, R.mipmap.ic_default_pic);


                        }
                    }
                });

                break;
            case R.id.iv_id_card_fan://反面照
                mFunConfig.setSelectMode(2);
                PictureConfig.init(mFunConfig);

                PictureConfig.getPictureConfig().openPhoto(mContext, new PictureConfig.OnSelectResultCallback() {
                    @Override
                    public void onSelectSuccess(List<LocalMedia> resultList) {

                        if (resultList.size() > 0) {
                            mIdCardFan = resultList.get(0);
                            ImageUtils.getPic(mIdCardFan.getCompressPath(), ivIdCardFan, mContext, R.mipmap.ic_default_pic);

                        }
                    }
                });
                break;
            // Reachable only while the button is enabled, which refreshUI prevents for bind_status
            // "0" and "1".
            case R.id.btn_submit://提交
                submit();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first missing value with one toast. For example,
     * with a category chosen, the address empty and no photos, only the address prompt appears. No
     * dialog or request starts until every check passes.
     */
    private void submit() {
        if (StringUtils.isEmpty(mStrStoreType)) {
            toast("请选择店铺分类");
            return;
        }
        String strAddress =edtStoreId.getText().toString().trim();
        if (StringUtils.isEmpty(strAddress)) {
            toast("请输入详细地址");
            return;
        }

        String strFuZeRen = edtFuzerenName.getText().toString().trim();
        if (StringUtils.isEmpty(strFuZeRen)) {
            toast("请输入负责人姓名");
            return;
        }

        String strStoreName = edtStoreName.getText().toString().trim();
        if (StringUtils.isEmpty(strStoreName)) {
            toast("请输入店铺名称");
            return;
        }
        String strPhone = edtPhone.getText().toString().trim();
        if (StringUtils.isEmpty(strPhone)) {
            toast("请输入手机号");
            return;
        }
        if (mYingYeZhiZhao == null) {
            toast("请上传营业执照");
            return;
        }
        if (mIdCardZheng == null) {
            toast("请输入法人身份证正面照");
            return;
        }
        if (mIdCardFan == null) {
            toast("请输入法人身份证反面照");
            return;
        }

        //先上传 营业执照 取到 地址 和id

        uploadYingYeZhiZhao();

    }

    /**
     * Results of the three uploads, set in chain order; doSendInfo reads all three ids, and each
     * successful chain overwrites them before that call.
     */
    private UploadPictureBean mUploadYingYeZhiZhao;
    private UploadPictureBean mUploadIdCardZheng;
    private UploadPictureBean mUploadIdCardFan;

    /**
     * Shows the loading dialog that the rest of the chain owns, then sends a multipart request
     * with dir and module set to store and the file under file[]. The body is parsed as a list and
     * its first element is kept.
     */
    private void uploadYingYeZhiZhao() {
        StyledDialogUtils.getInstance().loading(mContext);
        // The uploaded file is read from getPath(), while the preview in onViewClicked shows
        // getCompressPath().
        File file = new File(mYingYeZhiZhao.getPath());

        BaseOkHttpClient.newBuilder()
                .addParam("dir", "store")
                .addParam("module", "store")
                .addFile("file[]", file.getName(), file)
                .url(NetUrlUtils.PICTURE_UPLOAD)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {

                        // A response that parses to null or to no items ends the chain here with
                        // the upload-failure string.
                        List<UploadPictureBean> list = JSONUtils.jsonString2Beans(result, UploadPictureBean.class);
                        if (list == null || list.size() == 0) {
                            StyledDialogUtils.getInstance().dismissLoading(mContext);
                            toast(getResources().getString(R.string.my_updatafail));
                            return;
                        }
                        mUploadYingYeZhiZhao = list.get(0);

                        // Continues only if the front photo is still set; either way the dialog
                        // stays open only when the next upload starts.
                        if (mIdCardZheng != null) {
                            uploadIDcardZheng();
                        } else {
                            StyledDialogUtils.getInstance().dismissLoading(mContext);
                            toast("请输入法人身份证正面照");
                        }


                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A server error shows its message, while a network failure below is only
                        // logged; both dismiss the dialog and end the chain.
                        toast(msg);
                        LogUtils.e(TAG, msg);
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.e(TAG, e.getLocalizedMessage());
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                    }
                });
    }

    /**
     * Second step, started only from the license upload's success callback; same request shape,
     * with the same first-item rule for the response.
     */
    private void uploadIDcardZheng() {
        File file = new File(mIdCardZheng.getPath());

        BaseOkHttpClient.newBuilder()
                .addParam("dir", "store")
                .addParam("module", "store")
                .addFile("file[]", file.getName(), file)
                .url(NetUrlUtils.PICTURE_UPLOAD)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {

                        List<UploadPictureBean> list = JSONUtils.jsonString2Beans(result, UploadPictureBean.class);
                        if (list == null || list.size() == 0) {
                            StyledDialogUtils.getInstance().dismissLoading(mContext);
                            toast(getResources().getString(R.string.my_updatafail));
                            return;
                        }
                        mUploadIdCardZheng = list.get(0);

                        // Moves on to the back photo, or ends the chain with a prompt and a closed
                        // dialog if it is missing.
                        if (mIdCardFan != null) {
                            uploadIDcardFan();
                        } else {
                            StyledDialogUtils.getInstance().dismissLoading(mContext);
                            toast("请输入法人身份证反面照");
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                        LogUtils.e(TAG, msg);
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.e(TAG, e.getLocalizedMessage());
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                    }
                });
    }


    /**
     * Last upload; on success it leaves the dialog open and hands control to doSendInfo, which
     * dismisses it on every exit.
     */
    private void uploadIDcardFan() {
        File file = new File(mIdCardFan.getPath());

        BaseOkHttpClient.newBuilder()
                .addParam("dir", "store")
                .addParam("module", "store")
                .addFile("file[]", file.getName(), file)
                .url(NetUrlUtils.PICTURE_UPLOAD)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {

                        List<UploadPictureBean> list = JSONUtils.jsonString2Beans(result, UploadPictureBean.class);
                        if (list == null || list.size() == 0) {
                            StyledDialogUtils.getInstance().dismissLoading(mContext);
                            toast(getResources().getString(R.string.my_updatafail));
                            return;
                        }
                        mUploadIdCardFan = list.get(0);
                        // Reached only after all three upload fields are set, which the id
                        // parameters in doSendInfo rely on.
                        doSendInfo();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                        LogUtils.e(TAG, msg);
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.e(TAG, e.getLocalizedMessage());
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                    }
                });
    }

    /**
     * Re-reads the fields when the uploads finish, so edits made during the uploads are what gets
     * sent. Each check here also dismisses the dialog, because it is still showing from the upload
     * chain.
     */
    private void doSendInfo() {
        if (StringUtils.isEmpty(mStrStoreType)) {
            StyledDialogUtils.getInstance().dismissLoading(mContext);
            toast("请选择店铺分类");
            return;
        }
        String strAddress =edtStoreId.getText().toString().trim();
        if (StringUtils.isEmpty(strAddress)) {
            StyledDialogUtils.getInstance().dismissLoading(mContext);
            toast("请输入详细地址");
            return;
        }

        String strFuZeRen = edtFuzerenName.getText().toString().trim();
        if (StringUtils.isEmpty(strFuZeRen)) {
            StyledDialogUtils.getInstance().dismissLoading(mContext);
            toast("请输入负责人姓名");
            return;
        }

        String strStoreName = edtStoreName.getText().toString().trim();
        if (StringUtils.isEmpty(strStoreName)) {
            StyledDialogUtils.getInstance().dismissLoading(mContext);
            toast("请输入店铺名称");
            return;
        }
        String strPhone = edtPhone.getText().toString().trim();
        if (StringUtils.isEmpty(strPhone)) {
            StyledDialogUtils.getInstance().dismissLoading(mContext);
            toast("请输入手机号");
            return;
        }
        KaWaZhiBoApplication.mPreferenceProvider.getUId();

        // Sends the text fields, the category id and the three server picture ids as a JSON post.
        BaseOkHttpClient.newBuilder()
                .addParam("name", strFuZeRen)
                .addParam("phone", strPhone)
                .addParam("shop_name", strStoreName)
                .addParam("shop_cid", mStrStoreType)
                .addParam("address",strAddress)
                .addParam("jzinfo", mUploadYingYeZhiZhao.getId())
                .addParam("idzheng", mUploadIdCardZheng.getId())
                .addParam("idfan", mUploadIdCardFan.getId())
                .url(NetUrlUtils.USER_BUSINESS_CERTIFICATION)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // On success it closes the dialog, shows the server message and finishes
                        // the activity, leaving this screen.
                        StyledDialogUtils.getInstance().dismissLoading(mContext);

                        toast(msg);

                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On error the screen stays open for another try; a new submit uploads all
                        // three photos again, since the chain always starts from the license.
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                        LogUtils.e(TAG, msg);
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure here closes the dialog and is only logged, so the form
                        // stays as it was.
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                        LogUtils.e(TAG, e.getLocalizedMessage());
                    }
                });

    }

}
