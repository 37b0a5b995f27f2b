// Build placeholder, not app code: issue 5's screens name the chat screen, which issue 10 (messages and chat)
// brings in as the stand-in stubs/android/com/hyphenate/helper/ui/ChatActivity.java. Delete this file when that class joins the build.
package com.hyphenate.helper.ui;

import android.app.Activity;

public class ChatActivity extends Activity {}
