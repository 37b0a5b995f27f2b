// Build placeholder, not app code: the tabs of issue 4 name this screen, which issue 9 (the live room)
// brings in as the first commit's ui/live/LookLiveActivity.java (excluded in pom.xml). Delete this file when that class joins the build.
package com.ixvera.qichenglive.ui.live;

import android.app.Activity;

public class LookLiveActivity extends Activity {}
