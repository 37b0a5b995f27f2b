/*
 * Acts as the gift-animation callback for a GiftAnimLayout. It supplies the inflated bar layout
 * for each gift, loads the sender's face and the gift image into the holder, and sets and reports
 * the count to show. Most other callbacks only log the model under the tag GiftBarAdapter. The
 * count is state shared through the model: onGiftAnimOver writes 3 into it and
 * onRequestShowGiftCount reads it back. Both casts require each GiftModelI passed in to be a
 * GiftDemoModel, otherwise a ClassCastException is thrown.
 */
package com.ixvera.qichenglive.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.qssq666.giftmodule.bean.GiftDemoModel;
import cn.qssq666.giftmodule.interfacei.GiftModelI;
import cn.qssq666.giftmodule.interfacei.UserInfoI;
import cn.qssq666.giftmodule.periscope.GiftAnimLayout;
import cn.qssq666.giftmodule.ui.StrokeTextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.qichenglive.R;

public class LookLiveGiftBarAdapter implements GiftAnimLayout.GiftCallBack {
    private Context mContext;

    public LookLiveGiftBarAdapter(Activity context){
        this.mContext = context;
    }

    private static final String TAG = "GiftBarAdapter";

    @Override
    public void onGiftAnimOver(GiftModelI giftModel) {
        final GiftDemoModel giftDemoModel = (GiftDemoModel) giftModel;
        // After the animation ends, the model's show count becomes 3, and onRequestShowGiftCount
        // returns that value the next time this model is asked for.
        giftDemoModel.setShowcount(3);
        Log.e(TAG, "onGiftAnimOver:" + giftModel);
    }

    @Override
    public void onFindExistGiftAnim(GiftModelI giftModel) {
        Log.e(TAG, "onFindExistGiftAnim:" + giftModel);
    }


    @Override
    public void onAddNewGift(GiftModelI giftModel) {
        Log.e(TAG, "onAddNewGift:" + giftModel);
    }


    @Override
    public void onAddWaitUnique(GiftModelI giftModel) {
        Log.e(TAG, "onAddWaitUnique:" + giftModel);
    }

    @Override
    public int onRequestShowGiftCount(GiftModelI giftModel, StrokeTextView textView) {
        int showCount = ((GiftDemoModel) giftModel).getShowcount();
        Log.e(TAG, "onRequestShowGiftCount :showCount:" + showCount);
        return showCount;
    }



    @Override
    public ViewGroup getGiftLayout(GiftAnimLayout animLayout) {
        // Inflating against animLayout with attachToRoot false gives the bar layout params from
        // the gift layout without adding the bar to it.
        return (ViewGroup) LayoutInflater.from(animLayout.getContext()).inflate(R.layout.layout_live_gift_bar_prescro, animLayout, false);
    }

    @Override
    public boolean onBindPic(UserInfoI userInfo, GiftModelI gift, GiftAnimLayout.GiftHolder holder) {
        // Both images load with the mContext saved in the constructor. The face passes the default
        // avatar mipmap and the gift passes the default picture mipmap.
        ImageUtils.getPic(userInfo.getFace(),holder.ivFace,mContext,R.mipmap.icon_default_avatar);
        ImageUtils.getPic(gift.getGiftImage(),holder.ivGift,mContext,R.mipmap.ic_default_pic);

        return true;
    }
}
