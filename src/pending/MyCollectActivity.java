// Build placeholder, not app code: the tabs of issue 4 name this screen, which issue 10 (my collections)
// brings in as the real MyCollectActivity. Delete this file when that class joins the build.
package com.ixvera.qichenglive.ui;

import android.app.Activity;

public class MyCollectActivity extends Activity {}
