/*
 * Lets a user rate and review the goods of an order. It shows the order's goods in a list and
 * collects a star rating, review text and up to nine photos. The order arrives as a serializable
 * intent extra and supplies the order number, the first order-detail id and the shop id sent with
 * the review. When photos are chosen they are uploaded first, their returned ids are joined with
 * commas, and only then is the review posted with those ids. Without photos the review is posted
 * directly. The photo grid and the picker both work from mSelectMedia as the current selection.
 */
package com.ixvera.qichenglive.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ixvera.qichenglive.bean.ShopAllOrderListBean;
import com.ixvera.qichenglive.bean.UploadPictureBean;
import com.ixvera.qichenglive.http.BaseCallBack;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.utils.FullyGridLayoutManager;
import com.ixvera.qichenglive.widget.CustomRecyclerView;
import com.ixvera.qichenglive.widget.StarBar;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GoodsEvaluateActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rlv_goods)
    RecyclerView rlvGoods;
    @BindView(R.id.edt_feedback)
    EditText edtFeedback;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rv_photo)
    CustomRecyclerView rvPhoto;
    @BindView(R.id.starBar)
    StarBar starBar;
    @BindView(R.id.tv_shopjudge)
    TextView tvShopjudge;
    @BindView(R.id.rl_goodsmoneycount)
    RelativeLayout rlGoodsmoneycount;
    /**
     * 选择相册返回的图片集
     */
    private List<LocalMedia> mSelectMedia = new ArrayList<>();


    /**
     * Picker options, copied into a new FunctionConfig each time the picker opens.
     */
    private boolean isShowCamera = true;
    private boolean isPreviewVideo = true;
    private boolean isCompress = true;
    private boolean isCheckNumMode = false;
    GridImageAdapter mGridImageAdapter;
    private GoodsEvaluateGoodsListAdapter mGoodsEvaluateGoodsListAdapter;
    private ShopAllOrderListBean mShopAllOrderListBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initData() {
        setThemeColorWhite();
        centerTitle.setText(getResources().getString(R.string.judge_judge));
        // The launching intent must carry this extra, because the goods list below and both submit
        // steps read from it.
        mShopAllOrderListBean = (ShopAllOrderListBean) getIntent().getSerializableExtra("OrderGoodsListBean");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvGoods.setLayoutManager(linearLayoutManager);
        mGoodsEvaluateGoodsListAdapter = new GoodsEvaluateGoodsListAdapter(mContext);
        rlvGoods.setAdapter(mGoodsEvaluateGoodsListAdapter);
        mGoodsEvaluateGoodsListAdapter.appendToList(mShopAllOrderListBean.getOrder_goods());
        // Three-column grid for the chosen photos.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        rvPhoto.setLayoutManager(manager);
        rvPhoto.canScrollVertically(0);
        // The adapter reports taps on its add and delete controls through onAddPicClickListener.
        mGridImageAdapter = new GridImageAdapter(this, onAddPicClickListener);
        rvPhoto.setAdapter(mGridImageAdapter);
    }

    @OnClick({R.id.rl_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_submit:
                String feedback = edtFeedback.getText().toString().trim();
                // The rating is checked before the text, so when both are missing only the star
                // message is shown.
                if(starBar.getStarMark()<=0){
                    toast(getResources().getString(R.string.Please_select_star_rating));
                    return;
                }
                if (TextUtils.isEmpty(feedback)) {
                    toast(R.string.text_not_empty_of_comment_content);
                    return;
                }
                // Always goes through the upload step, which falls through to a direct submit when
                // no photos are chosen.
                uploadGoodsEvaluatePhoto();
                break;
        }
    }

    private void uploadGoodsEvaluatePhoto() {
        // With no photos the review is submitted with an empty thumb, and that also makes
        // submitGoodsEvaluate open its own loading dialog.
        if (mSelectMedia == null || mSelectMedia.isEmpty()) {
            submitGoodsEvaluate("");
            return;
        }
        // This dialog stays open across the upload and the review post that follows, and whichever
        // callback ends the chain dismisses it.
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .addParam("dir", "goodsEvaluate")
                .addParam("module", "order");
        for (int i = 0; i < mSelectMedia.size(); i++) {
            File file = new File(mSelectMedia.get(i).getPath());
            // Every photo is sent under the same field name "file[]", so the server receives them
            // as one array.
            builder.addFile("file[]", file.getName(), file);
        }
        builder.url(NetUrlUtils.PICTURE_UPLOAD)
                .post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        Log.e("dddddd", data);
                        List<UploadPictureBean> beanList = JSONUtils.jsonString2Beans(data, UploadPictureBean.class);
                        if (beanList != null && beanList.size() != 0) {
                            // Each id is appended with a trailing comma, and the string is then
                            // cut at the last comma: ids 11 and 12 give "11,12," and then "11,12".
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < beanList.size(); i++) {
                                sb.append(beanList.get(i).getId());
                                sb.append(",");
                            }
                            submitGoodsEvaluate(sb.toString().substring(0, sb.toString().lastIndexOf(",")));
                        } else {
                            // A null or empty id list ends the chain here, and the review is not
                            // posted.
                            toast(getResources().getString(R.string.my_updatafail));
                            StyledDialogUtils.getInstance().dismissLoading(mContext);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        toast(message);
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                    }

                    @Override
                    public void onFailure(Call call, IOException exception) {
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                    }
                });

    }

    /**
     * 提交
     */
    private void submitGoodsEvaluate(String thumb) {
        // Opens the dialog only on the no-photo path; after an upload, the dialog from
        // uploadGoodsEvaluatePhoto is still showing.
        if (TextUtils.isEmpty(thumb)) {
            StyledDialogUtils.getInstance().loading(this);
        }
        BaseOkHttpClient.Builder builder = BaseOkHttpClient
                .newBuilder()
                .addParam("order_sn", mShopAllOrderListBean.getSn());
        // thumb is sent only when there are uploaded ids.
        if(!StringUtils.isEmpty(thumb)){
            builder.addParam("thumb", thumb);
        }
        String content = edtFeedback.getText().toString().trim();

        // The cast drops any fraction of the star mark, so 4.5 is sent as 4.
        int stars =(int) starBar.getStarMark();
        // Only the first order-goods item's id goes out as order_detail_id, so the order must hold
        // at least one goods entry.
        builder.addParam("content", content)
                .addParam("star", stars+"")

                .addParam("order_detail_id", mShopAllOrderListBean.getOrder_goods().get(0).getId())
                .addParam("id", mShopAllOrderListBean.getShop_id() + "")

                .url(NetUrlUtils.DO_COMMENT)
                .json()
                .post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        toast(message);
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                        // The screen closes only after the server accepts the review; on error the
                        // input stays for another try.
                        finish();
                    }

                    @Override
                    public void onError(int code, String message) {
                        toast(message);
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                    }

                    @Override
                    public void onFailure(Call call, IOException exception) {
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                    }
                });

    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {

        @Override
        public void onAddPicClick(int type, int position) {//type==0:选择图片
            // type 0 opens the picker and type 1 deletes the photo at position.
            if (type == 0) {
                FunctionConfig config = new FunctionConfig();
                config.setType(1);
                config.setCompress(isCompress);
                config.setEnablePixelCompress(true);
                config.setEnableQualityCompress(true);
                // The picker allows up to nine items, and the current selection is passed in
                // through setSelectMedia below.
                config.setMaxSelectNum(9);
                config.setSelectMode(1);
                config.setShowCamera(isShowCamera);
                config.setEnablePreview(true);
                config.setEnableCrop(false);


                config.setPreviewVideo(isPreviewVideo);
                config.setCheckNumMode(isCheckNumMode);
                config.setCompressQuality(100);
                config.setImageSpanCount(4);
                config.setSelectMedia(mSelectMedia);
                config.setCompressFlag(1);
                PictureConfig.init(config);
                PictureConfig.getPictureConfig().openPhoto(mContext, resultCallback);
            } else if (type == 1) {//删除
                // Removes the photo from the list that gets uploaded, then animates only that cell
                // out of the grid.
                mSelectMedia.remove(position);
                mGridImageAdapter.notifyItemRemoved(position);
            }
        }
    };

    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // An empty result leaves the previous selection in place; a non-empty result replaces
            // it, and the grid is redrawn from the new list.
            if (resultList.size() != 0) {
                mSelectMedia = resultList;
                if (mSelectMedia != null) {
                    mGridImageAdapter.setList(mSelectMedia);
                    mGridImageAdapter.notifyDataSetChanged();
                }
            }
        }
    };


}
