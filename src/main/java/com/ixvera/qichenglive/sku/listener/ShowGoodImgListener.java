package com.ixvera.qichenglive.sku.listener;

import android.widget.ImageView;

/**
 * Loads the goods picture of the spec dialog (the goods thumb, or the chosen value's picture).
 */
public interface ShowGoodImgListener {
    void displayImg(ImageView ivGoodImg, String imgUrl);
}
