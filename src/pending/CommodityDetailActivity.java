// Build placeholder, not app code: the tabs of issue 4 name this screen, which issue 5 (commodity detail)
// brings in as the first commit's ui/CommodityDetailActivity.java (excluded in pom.xml). Delete this file when that class joins the build.
package com.ixvera.qichenglive.ui;

import android.app.Activity;

public class CommodityDetailActivity extends Activity {}
