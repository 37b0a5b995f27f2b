/*
 * Stand-in for HiPermission, a permission-request helper: explains with its title and message,
 * then asks for the permissions not yet granted through Android's own runtime-permission request.
 */
package me.weyye.hipermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class HiPermission {

    private final FragmentActivity mActivity;
    private String mTitle;
    private String mMsg;
    private List<PermissionItem> mItems = new ArrayList<>();

    private HiPermission(Context context) {
        mActivity = (FragmentActivity) context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission title(String title) {
        mTitle = title;
        return this;
    }

    public HiPermission msg(String msg) {
        mMsg = msg;
        return this;
    }

    public HiPermission permissions(List<PermissionItem> items) {
        mItems = items;
        return this;
    }

    public void checkMutiPermission(final PermissionCallback callback) {
        final ArrayList<String> missing = new ArrayList<>();
        final ArrayList<Integer> positions = new ArrayList<>();
        for (int i = 0; i < mItems.size(); i++) {
            if (ContextCompat.checkSelfPermission(mActivity, mItems.get(i).mPermission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(mItems.get(i).mPermission);
                positions.add(i);
            }
        }
        if (missing.isEmpty()) {
            callback.onFinish();
            return;
        }
        // The dialog shows only the title and message, with fixed button labels, unlike
        // HiPermission, whose dialog also shows each permission being asked for with its name and
        // icon.
        new AlertDialog.Builder(mActivity).setTitle(mTitle).setMessage(mMsg)
                .setPositiveButton("去授权", (dialog, which) -> {
                    Request request = new Request();
                    request.mPermissions = missing;
                    request.mPositions = positions;
                    request.mCallback = callback;
                    mActivity.getSupportFragmentManager().beginTransaction().add(request, null).commitAllowingStateLoss();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> callback.onClose())
                .show();
    }

    /** A fragment without a view that makes the request and receives its answer. */
    public static class Request extends Fragment {
        ArrayList<String> mPermissions;
        ArrayList<Integer> mPositions;
        PermissionCallback mCallback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mCallback == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(mPermissions.toArray(new String[0]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (permissions.length == 0) {
                mCallback.onClose();
                return;
            }
            boolean all = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    all = false;
                    mCallback.onDeny(permissions[i], mPositions.get(i));
                }
            }
            if (all) {
                mCallback.onFinish();
            }
        }
    }
}
