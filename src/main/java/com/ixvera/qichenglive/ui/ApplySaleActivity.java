/*
 * Runs the after-sales return request screen for one order: it shows the order's goods and refund
 * amount, lets the user pick a refund reason fetched from the server, attach up to nine photos,
 * add a description, and submit. The order arrives as a serialized ShopAllOrderListBean under the
 * intent extra "OrderGoodsListBean" and is read in initData. Submitting first uploads any selected
 * photos and joins the returned IDs with commas, then posts the order serial number, reason ID,
 * description, photo IDs and all order-goods IDs. With no photos the upload is skipped. A loading
 * dialog is shown before a request and is closed on error, on failure, or once the final submit
 * answers.
 */
package com.ixvera.qichenglive.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.adapter.GoodsEvaluateGoodsListAdapter;
import com.ixvera.qichenglive.adapter.GridImageAdapter;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.RefundReasonBean;
import com.ixvera.qichenglive.bean.ShopAllOrderListBean;
import com.ixvera.qichenglive.bean.UploadPictureBean;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.utils.FullyGridLayoutManager;
import com.ixvera.qichenglive.widget.CustomRecyclerView;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 售后申请
 */
public class ApplySaleActivity extends BaseActivity {
    /**
     * 图片选择等
     */
    private List<LocalMedia> mSelectMedia = new ArrayList<>();
    /**
     * These four flags are read only when the picker config is built: camera, video preview and
     * compression on, check-number mode off.
     */
    private boolean isShowCamera = true;
    private boolean isPreviewVideo = true;
    private boolean isCompress = true;
    private boolean isCheckNumMode = false;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.lv_goods)
    CustomRecyclerView lvGoods;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.rlyt_select_refund_reason)
    RelativeLayout rlytSelectRefundReason;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.tv_refund_desc)
    TextView tvRefundDesc;
    @BindView(R.id.edt_feedback)
    EditText edtFeedback;
    @BindView(R.id.rv_photo)
    CustomRecyclerView rvPhoto;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * The order from the intent; it must be non-null, since initData and submitRefundInfo read it
     * directly.
     */
    private ShopAllOrderListBean mShopAllOrderListBean;
    private GoodsEvaluateGoodsListAdapter mGoodsEvaluateGoodsListAdapter;
    /**
     * Reasons from the server, in the same order as mShowList, so a position picked in the dialog
     * maps to the same reason here.
     */
    private List<RefundReasonBean> mRefundReasonBeanList;
    /**
     * Reason names shown in the bottom dialog; while it is empty, a tap on the reason row fetches
     * from the server instead of showing the dialog.
     */
    private List<String> mShowList = new ArrayList<>();
    /**
     * Stays empty until the user picks a reason; submitRefundInfo refuses to send while it is
     * empty.
     */
    private String mStrRefundReasonId = "";



    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_sale;
    }

    /**
     * Fills the header and amounts from the order, then wires the goods list and the photo grid;
     * it runs after the views are bound, since it uses them directly.
     */
    @Override
    protected void initData() {
        setThemeColorWhite();
        centerTitle.setText(getResources().getString(R.string.order_myorder));
        centerTitle.setText(mContext.getResources().getString(R.string.Apply_for_returns_after_sales));
        mShopAllOrderListBean = (ShopAllOrderListBean) this.getIntent().getSerializableExtra("OrderGoodsListBean");
        // The amount is shown exactly as the bean returns it, prefixed with the currency sign,
        // with no formatting or rounding here.
        tvRefundAmount.setText("¥" + mShopAllOrderListBean.getReal_money());
        // Builds the cap line as the most-text, the full amount, the including-freight text, then
        // the freight; for example real money 88 and freight 10 give most-text, ¥88, freight-text,
        // ¥10.
        tvRefundDesc.setText(getResources().getString(R.string.most) + "¥" + mShopAllOrderListBean.getReal_money() + getResources().getString(R.string.Including_shipping_freight) + "¥" + mShopAllOrderListBean.getFreight_money());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvGoods.setLayoutManager(linearLayoutManager);
        mGoodsEvaluateGoodsListAdapter = new GoodsEvaluateGoodsListAdapter(mContext);
        lvGoods.setAdapter(mGoodsEvaluateGoodsListAdapter);
        // Every goods item of the order is listed, and the same list later supplies the goods IDs
        // sent with the refund.
        mGoodsEvaluateGoodsListAdapter.appendToList(mShopAllOrderListBean.getOrder_goods());
        // Photo grid with three columns; the listener passed to the adapter handles add (type 0)
        // and delete (type 1) events.
        FullyGridLayoutManager photoLayoutManager = new FullyGridLayoutManager(ApplySaleActivity.this, 3, LinearLayoutManager.VERTICAL, false);
        rvPhoto.setLayoutManager(photoLayoutManager);
        rvPhoto.canScrollVertically(0);
        // onAddPicClickListener is a field initialized when the activity is constructed, so it is
        // already set here even though it is declared further down.
        mGridImageAdapter = new GridImageAdapter(ApplySaleActivity.this, onAddPicClickListener);
        rvPhoto.setAdapter(mGridImageAdapter);
    }


    @OnClick({R.id.rl_back, R.id.rlyt_select_refund_reason, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Submission always starts with the photo step; uploadRefundPingZheng goes straight to
            // submitRefundInfo when no photo is selected.
            case R.id.btn_submit:
                uploadRefundPingZheng();
                break;
            case R.id.rlyt_select_refund_reason:
                // Reasons are fetched only while none are cached; after a successful fetch, taps
                // reuse mShowList without a new request.
                if (null == mShowList || mShowList.isEmpty()) {
                    getRefundReason();
                } else {
                    showRefundReason();
                }
                break;
        }
    }

    /**
     * Posts to MY_CALLWE, reads the refund_reason node out of the returned data, and builds both
     * the bean list and the parallel name list before opening the dialog.
     */
    private void getRefundReason() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MY_CALLWE)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                        // An empty response or an empty reason list leaves mShowList empty, so the
                        // next tap on the row fetches again.
                        if (!StringUtils.isEmpty(data)) {
                            String refundReason = JSONUtils.getNoteJson(data, "refund_reason");
                            mRefundReasonBeanList = JSONUtils.jsonString2Beans(refundReason, RefundReasonBean.class);
                            if (null != mRefundReasonBeanList && !mRefundReasonBeanList.isEmpty()) {
                                // Cleared before refilling so a repeated fetch does not append
                                // duplicate names.
                                mShowList.clear();
                                for (int i = 0; i < mRefundReasonBeanList.size(); i++) {
                                    mShowList.add(mRefundReasonBeanList.get(i).getName());
                                }
                                showRefundReason();
                            }
                        }

                    }

                    // Errors and network failures only close the loading dialog; no message is
                    // shown, and the next tap tries again.
                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                    }
                });
    }

    /**
     * Relies on mRefundReasonBeanList holding the entries behind mShowList, since the picked
     * position indexes both lists.
     */
    private void showRefundReason() {
        StyledDialog.init(this);
        StyledDialog.buildBottomItemDialog(mShowList, getResources().getString(R.string.cancel), new MyItemDialogListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                // The ID is kept as a string, for example id 3 becomes "3", and is sent as
                // reason_id on submit.
                mStrRefundReasonId = mRefundReasonBeanList.get(position).getId() + "";
                tvRefundReason.setText(mShowList.get(position) + "");
            }
        }).show();
    }

    /**
     * 图片上传
     */
    GridImageAdapter mGridImageAdapter;
    /**
     * Type 0 opens the photo picker seeded with the current selection; type 1 removes the photo at
     * the given position.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                case 0:
                    //添加图片
                    FunctionConfig config = new FunctionConfig();
                    config.setType(1);
                    config.setCompress(isCompress);
                    config.setEnablePixelCompress(true);
                    config.setEnableQualityCompress(true);
                    // Caps a single pick at nine photos.
                    config.setMaxSelectNum(9);
                    config.setSelectMode(1);
                    config.setShowCamera(isShowCamera);
                    config.setEnablePreview(true);
                    config.setEnableCrop(false);
                    config.setPreviewVideo(isPreviewVideo);
                    config.setCheckNumMode(isCheckNumMode);
                    config.setCompressQuality(100);
                    config.setImageSpanCount(4);
                    // Passing the current selection lets the picker start with the photos already
                    // chosen.
                    config.setSelectMedia(mSelectMedia);
                    config.setCompressFlag(1);
                    PictureConfig.init(config);
                    PictureConfig.getPictureConfig().openPhoto(ApplySaleActivity.this, resultCallback);

                    break;
                case 1:
                    // 删除图片
                    mSelectMedia.remove(position);
                    mGridImageAdapter.notifyItemRemoved(position);
                    break;
            }
        }
    };
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // An empty result is ignored, so the previous selection stays.
            if (resultList.size() == 0) {
                return;
            }
            // Replaces rather than appends, because the picker was seeded with the old selection
            // and returns the full new one.
            mSelectMedia = resultList;
            if (mSelectMedia != null) {
                mGridImageAdapter.setList(mSelectMedia);
                mGridImageAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 上传图片
     */
    private void uploadRefundPingZheng(){
        // With no photos the upload is skipped and submit gets an empty ID string, so the thumb
        // field is left out of the request.
        if (null == mSelectMedia || mSelectMedia.isEmpty()) {
            submitRefundInfo("");
            return;
        }
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.addParam("dir", "refund_pingzheng");
        builder.addParam("module", "order");
        // Each photo is added under the same "file[]" field, so all of them go in one multipart
        // request together with the dir and module fields.
        for (int i = 0; i < mSelectMedia.size(); i++) {
            File file = new File(mSelectMedia.get(i).getPath());
            builder.addFile("file[]", file.getName(), file);
        }
        builder.url(NetUrlUtils.PICTURE_UPLOAD)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        Log.e("dddddd", data);
                        // Parses the data as a list of uploaded items, taking one ID from each.
                        List<UploadPictureBean> uploadPictureBeans = JSONUtils.jsonString2Beans(data, UploadPictureBean.class);
                        if (null != uploadPictureBeans && uploadPictureBeans.size() != 0) {
                            StringBuffer fileIds = new StringBuffer();
                            for (int i = 0; i < uploadPictureBeans.size(); i++) {
                                fileIds.append(uploadPictureBeans.get(i).getId());
                                fileIds.append(",");
                            }
                            // Joins the IDs with commas and cuts the trailing one; IDs 12 and 15
                            // build "12,15," and send "12,15". The loading dialog stays open and
                            // is closed by submitRefundInfo.
                            submitRefundInfo(fileIds.toString().substring(0, fileIds.toString().lastIndexOf(",")));
                        } else {
                            // An empty result list is reported as an upload failure, and nothing
                            // is submitted.
                            StyledDialogUtils.getInstance().dismissLoading(mContext);
                            toast(getResources().getString(R.string.my_updatafail));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                    }
                });
    }

    /**
     * 提交售后信息
     */
    private void submitRefundInfo(String thumbIds) {
        // Builds the refund request from the order's serial number, the optional photo IDs and
        // description, the chosen reason, and all goods IDs of the order.
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.addParam("sn", mShopAllOrderListBean.getSn());
        if (!StringUtils.isEmpty(thumbIds)) {
            builder.addParam("thumb", thumbIds);
        }
        String desc = edtFeedback.getText().toString().trim();
        if (!StringUtils.isEmpty(desc)) {
            builder.addParam("description", desc);
        }
        // The reason check runs before any request is sent, and it also closes a loading dialog
        // the upload step may have opened.
        if (StringUtils.isEmpty(mStrRefundReasonId)) {
            StyledDialogUtils.getInstance().dismissLoading(mContext);
            toast(getResources().getString(R.string.Please_select_the_reason_of_return));
            return;
        }
        builder.addParam("reason_id", mStrRefundReasonId);
        StringBuffer orderGoodsIds = new StringBuffer();
        // Includes every goods item of the order; goods IDs 7 and 9 give "7,9". The order must
        // have at least one item, because the trailing-comma cut needs a comma to find.
        for (int i = 0; i < mShopAllOrderListBean.getOrder_goods().size(); i++) {
            orderGoodsIds.append(mShopAllOrderListBean.getOrder_goods().get(i).getId());
            orderGoodsIds.append(",");
        }
        builder.addParam("order_goods_detail_ids", orderGoodsIds.toString().substring(0, orderGoodsIds.toString().lastIndexOf(",")));
        // Sent as a JSON body, unlike the multipart photo upload.
        builder.url(NetUrlUtils.ORDER_ORDER_REFUND)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // On success the server message is shown and the screen closes; on error
                        // the message is shown and the user stays on the screen to retry.
                        toast(msg);
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                        finish();
                    }


                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                    }
                });
    }

}
