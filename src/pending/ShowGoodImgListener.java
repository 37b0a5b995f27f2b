// Build placeholder, not app code: the live room (issue 9) names this class of issue 5 (the spec dialog, in
// sku/ of branch issue5). Delete this file when that class joins the build.
package com.ixvera.qichenglive.sku.listener;

import android.widget.ImageView;

public interface ShowGoodImgListener {
    void displayImg(ImageView ivGoodImg, String imgUrl);
}
