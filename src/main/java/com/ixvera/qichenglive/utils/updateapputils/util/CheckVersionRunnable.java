/*
 * A Runnable built with chained setters: the caller gets an instance from from(), sets its fields,
 * then runs it on a worker thread. run() downloads the file at the URL into the apk folder with a
 * blocking OkHttp call and builds a success or failure message. It then posts that message to the
 * UI thread, where it shows as an AlertDialog or as a long Toast, depending on the custom-dialog
 * flag. setApkPath and setDownLoadUrl must be called before run(), because download() reads both;
 * without them the download fails and the failure message is shown.
 */
package com.ixvera.qichenglive.utils.updateapputils.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a new version of the app into the apk folder, off the main thread, then tells the user
 * in a dialog (or a toast) on the activity. The caller has already compared the versions.
 */
public class CheckVersionRunnable implements Runnable {

    private final Activity mActivity;
    private String mApkPath;
    private String mDownLoadUrl;
    private String mUpdateMsg;
    private boolean mUseCustomDialog;
    private String mNotifyTitle;
    private String mVersionShow;

    private CheckVersionRunnable(Activity activity) {
        mActivity = activity;
    }

    public static CheckVersionRunnable from(Activity activity) {
        return new CheckVersionRunnable(activity);
    }

    public CheckVersionRunnable setApkPath(String apkPath) {
        mApkPath = apkPath;
        return this;
    }

    public CheckVersionRunnable setDownLoadUrl(String downLoadUrl) {
        mDownLoadUrl = downLoadUrl;
        return this;
    }

    public CheckVersionRunnable setServerUpLoadLocalVersion(String version) {
        return this;
    }

    public CheckVersionRunnable setServerVersion(String version) {
        return this;
    }

    public CheckVersionRunnable setUpdateMsg(String updateMsg) {
        mUpdateMsg = updateMsg;
        return this;
    }

    public CheckVersionRunnable isUseCostomDialog(boolean useCustomDialog) {
        mUseCustomDialog = useCustomDialog;
        return this;
    }

    public CheckVersionRunnable setNotifyTitle(String notifyTitle) {
        mNotifyTitle = notifyTitle;
        return this;
    }

    public CheckVersionRunnable setVersionShow(String versionShow) {
        mVersionShow = versionShow;
        return this;
    }

    /**
     * Must run off the main thread, because download() blocks on the network; only showing the
     * message is posted back to the UI thread.
     */
    @Override
    public void run() {
        String message;
        try {
            File apk = download();
            message = mVersionShow + mUpdateMsg + "新版本已下载到 " + apk.getPath();
        } catch (IOException | RuntimeException e) {
            message = "新版本下载失败";
        }
        // Copied into an effectively final local so the lambda can capture it.
        final String text = message;
        mActivity.runOnUiThread(() -> {
            // The download can take longer than the activity lives, so nothing is shown once the
            // activity is finishing.
            if (mActivity.isFinishing()) {
                return;
            }
            if (mUseCustomDialog) {
                new AlertDialog.Builder(mActivity).setTitle(mNotifyTitle).setMessage(text).setPositiveButton("确定", null).show();
            } else {
                Toast.makeText(mActivity, text, Toast.LENGTH_LONG).show();
            }
        });
    }

    private File download() throws IOException {
        File dir = new File(mApkPath);
        // Creates the folder when it is missing; mkdirs returning false means it could not be
        // made, which becomes an IOException and so the failure message.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // The file is named after the URL's last path segment, so a URL ending in /app/v2.apk is
        // saved as v2.apk in the folder, replacing any file with that name.
        File apk = new File(dir, Uri.parse(mDownLoadUrl).getLastPathSegment());
        Request request = new Request.Builder().url(mDownLoadUrl).build();
        // try-with-resources closes the response even when the status check throws.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Download failed: " + response.code());
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return apk;
    }
}
