// Build placeholder, not app code: the tabs of issue 4 name this screen, which issue 10 (messages)
// brings in as the first commit's ui/MessageActivity.java (excluded in pom.xml). Delete this file when that class joins the build.
package com.ixvera.qichenglive.ui;

import android.app.Activity;

public class MessageActivity extends Activity {}
