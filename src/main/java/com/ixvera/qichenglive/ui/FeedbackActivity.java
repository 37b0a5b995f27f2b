/*
 * Collects feedback text plus an optional photo and submits it. Picking a photo stores it in
 * mPhoto and shows its preview in ivAddPhoto. Submitting checks the text and opens a loading
 * dialog. With no photo it sends straight to SUGGESTIONS with an empty thumb; otherwise it first
 * uploads the photo to PICTURE_UPLOAD and sends the id of the first uploaded item as thumb. The
 * dialog opened on submit is closed in send's success callback or when the upload returns no
 * items.
 */
package com.ixvera.qichenglive.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.bean.UploadPictureBean;
import com.ixvera.qichenglive.http.BaseOkHttpClient;
import com.ixvera.qichenglive.http.LoadingCallBack;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * 投诉反馈: a text and an optional photo, uploaded first, sent to SUGGESTIONS.
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.edt_feedback)
    EditText edtFeedback;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;

    /**
     * The last picked photo. Null means submit skips the upload, and a new pick replaces the old
     * one.
     */
    private LocalMedia mPhoto;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        setThemeColorWhite();
        centerTitle.setText("投诉反馈");
    }

    @OnClick({R.id.iv_add_photo, R.id.btn_submit, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_photo:
                // The config is installed with PictureConfig.init and read back through
                // getPictureConfig, so it must be set before openPhoto is called.
                FunctionConfig config = new FunctionConfig();
                config.setType(1);
                config.setSelectMode(2);
                PictureConfig.init(config);
                PictureConfig.getPictureConfig().openPhoto(mContext, new PictureConfig.OnSelectResultCallback() {
                    @Override
                    public void onSelectSuccess(List<LocalMedia> resultList) {
                        // Only the first selected item is kept; an empty result leaves any earlier
                        // photo in place.
                        if (resultList.size() > 0) {
                            mPhoto = resultList.get(0);
                            // The preview loads the compressed path, while uploadPhoto sends the
                            // file at getPath.
                            ImageUtils.getPic(mPhoto.getCompressPath(), ivAddPhoto, mContext, R.drawable.icon_add_photo);
                        }
                    }
                });
                break;
            case R.id.btn_submit:
                // The text is trimmed, so input made only of spaces counts as empty and nothing is
                // sent.
                String content = edtFeedback.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    toast("请输入反馈内容");
                    return;
                }
                // The dialog is opened here rather than in send or uploadPhoto, so one dialog
                // covers both requests on the photo path.
                StyledDialogUtils.getInstance().loading(mContext);
                if (mPhoto == null) {
                    send(content, "");
                } else {
                    uploadPhoto(content);
                }
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    private void uploadPhoto(final String content) {
        // The picked file is posted as the file[] part together with the dir and module fields.
        File file = new File(mPhoto.getPath());
        BaseOkHttpClient.newBuilder()
                .addParam("dir", "feedback")
                .addParam("module", "user")
                .addFile("file[]", file.getName(), file)
                .url(NetUrlUtils.PICTURE_UPLOAD)
                .post()
                .build()
                .enqueue(mContext, new LoadingCallBack(mContext) {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The reply is parsed as a list, and only its first entry's id is passed
                        // on to send.
                        List<UploadPictureBean> list = JSONUtils.jsonString2Beans(data, UploadPictureBean.class);
                        // With no entries the dialog is closed here, because send, which would
                        // close it, is never reached.
                        if (list == null || list.isEmpty()) {
                            StyledDialogUtils.getInstance().dismissLoading(mContext);
                            toast(R.string.my_updatafail);
                            return;
                        }
                        send(content, list.get(0).getId());
                    }
                });
    }

    private void send(String content, String thumb) {
        BaseOkHttpClient.newBuilder()
                .addParam("content", content)
                .addParam("thumb", thumb)
                .url(NetUrlUtils.SUGGESTIONS)
                .json()
                .post()
                .build()
                .enqueue(mContext, new LoadingCallBack(mContext) {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Closing the dialog, showing the server's message and finishing the
                        // screen happen only on success.
                        StyledDialogUtils.getInstance().dismissLoading(mContext);
                        toast(msg);
                        finish();
                    }
                });
    }
}
