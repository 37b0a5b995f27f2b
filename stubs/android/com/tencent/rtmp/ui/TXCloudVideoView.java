// Stand-in for Tencent LiteAV's TXCloudVideoView (com.tencent.rtmp, a video renderer not available
// here): an empty view; nothing is rendered in it.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onDestroy() {
    }
}
