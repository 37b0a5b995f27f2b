// Build placeholder, not app code: the tabs of issue 4 name this screen, which issue 6 (confirming an order)
// brings in as the first commit's ui/ConfirmOrderActivity.java (excluded in pom.xml). Delete this file when that class joins the build.
package com.ixvera.qichenglive.ui;

import android.app.Activity;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;

public class ConfirmOrderActivity extends Activity {
    public static void startConfirmOrderActivity(Bundle bundle) {
        ActivityUtils.startActivity(bundle, ConfirmOrderActivity.class);
    }
}
