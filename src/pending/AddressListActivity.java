// Build placeholder, not app code: the account screen of issue 8 names this screen, which issue 6 (addresses)
// brings in as ui/AddressListActivity.java. Delete this file when that class joins the build.
package com.ixvera.qichenglive.ui;

import android.app.Activity;

public class AddressListActivity extends Activity {}
