// Stand-in for com.luck.picture.lib.model.PictureConfig of PictureSelector 1.x (not served):
// openPhoto lets the user pick through Android's own picker (ACTION_GET_CONTENT) from the given
// activity, copies each picked file to the app's cache and hands the callback the config's
// current selection followed by the new picks, up to its maximum (one in single mode).
package com.luck.picture.lib.model;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureConfig {
    private static PictureConfig pictureConfig;
    private final FunctionConfig config;

    private PictureConfig(FunctionConfig config) {
        this.config = config;
    }

    public static void init(FunctionConfig config) {
        pictureConfig = new PictureConfig(config);
    }

    public static PictureConfig getPictureConfig() {
        return pictureConfig;
    }

    public void openPhoto(Context context, OnSelectResultCallback callback) {
        PickFragment fragment = new PickFragment();
        fragment.callback = callback;
        fragment.mime = config.type == 2 ? "video/*" : "image/*";
        boolean single = config.selectMode == 2;
        fragment.max = single ? 1 : config.maxSelectNum;
        fragment.picked = single ? new ArrayList<>() : new ArrayList<>(config.selectMedia);
        ((Activity) context).getFragmentManager().beginTransaction().add(fragment, "picture").commit();
    }

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);
    }

    /** Starts the picker from the caller's activity and receives its result. */
    public static class PickFragment extends Fragment {
        private OnSelectResultCallback callback;
        private String mime;
        private int max;
        private List<LocalMedia> picked;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mime)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max - picked.size() > 1);
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null) {
                return;
            }
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            File dir = new File(activity.getCacheDir(), "picture");
            dir.mkdirs();
            ContentResolver resolver = activity.getContentResolver();
            for (Uri uri : uris) {
                // Unlike the library's gallery, which stops the user at the maximum, picks past it
                // are dropped here without notice.
                if (picked.size() >= max) {
                    break;
                }
                String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
                File file = new File(dir, System.currentTimeMillis() + "_" + picked.size() + "." + (ext == null ? "jpg" : ext));
                try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    // an unreadable pick is left out
                    continue;
                }
                picked.add(new LocalMedia(file.getPath()));
            }
            callback.onSelectSuccess(picked);
        }
    }
}
