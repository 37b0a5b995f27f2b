/*
 * Binds the five view fields of a red packet receipt row holder to the views with matching ids
 * under a row view, and clears them again on unbind. The constructor fills each field from the
 * source view, and unbind() nulls both the fields and the held target, so a second unbind fails.
 */
package com.ixvera.qichenglive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.qichenglive.R;

public class RedPacketReceiptDetailsAdapter$RedPacketReceiptDetailsViewHoler_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are bound. It is set by the constructor and nulled by the first
   * unbind.
   */
  private RedPacketReceiptDetailsAdapter.RedPacketReceiptDetailsViewHoler target;

  @UiThread
  public RedPacketReceiptDetailsAdapter$RedPacketReceiptDetailsViewHoler_ViewBinding(RedPacketReceiptDetailsAdapter.RedPacketReceiptDetailsViewHoler target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source, so a layout missing any of these
    // five views fails here rather than later.
    target.civUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_user_avatar, "field 'civUserAvatar'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llytLuckyBoy = Utils.findRequiredViewAsType(source, R.id.llyt_lucky_boy, "field 'llytLuckyBoy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketReceiptDetailsAdapter.RedPacketReceiptDetailsViewHoler target = this.target;
    // The first unbind nulls target, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civUserAvatar = null;
    target.tvUserName = null;
    target.tvDate = null;
    target.tvMoney = null;
    target.llytLuckyBoy = null;
  }
}
