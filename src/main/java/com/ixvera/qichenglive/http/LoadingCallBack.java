package com.ixvera.qichenglive.http;

import android.content.Context;

import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * For a request shown with the loading dialog: an error closes the dialog and shows the server's
 * message, no answer closes it; onSuccess is the caller's.
 */
public abstract class LoadingCallBack implements BaseCallBack<String> {

    private final Context mContext;

    protected LoadingCallBack(Context context) {
        mContext = context;
    }

    @Override
    public void onError(int code, String msg) {
        StyledDialogUtils.getInstance().dismissLoading(mContext);
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        StyledDialogUtils.getInstance().dismissLoading(mContext);
    }
}
