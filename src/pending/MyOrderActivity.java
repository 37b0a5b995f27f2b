// Build placeholder, not app code: the tabs of issue 4 name this screen, which issue 7 (my orders)
// brings in as the first commit's ui/MyOrderActivity.java (excluded in pom.xml). Delete this file when that class joins the build.
package com.ixvera.qichenglive.ui;

import android.app.Activity;

public class MyOrderActivity extends Activity {}
