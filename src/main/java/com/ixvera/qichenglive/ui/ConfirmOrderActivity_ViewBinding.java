/*
 * Connects ConfirmOrderActivity's fields to the views of its layout and routes taps on five views
 * to onViewClicked: back, address, the Alipay and WeChat rows, and submit. Each of them gets its
 * own debouncing listener. The constructor finds each view by id and casts those that are also
 * fields. unbind later clears the 19 activity fields and the five listeners, and it can run only
 * once.
 */
package com.ixvera.qichenglive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.qichenglive.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;
  /**
   * References to the five click views, kept so that unbind can remove their listeners.
   */
  private View rlBackView;
  private View rlytAddressView;
  private View llytAlipayView;
  private View llytWechatPayView;
  private View btnSubmitView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Binding against the decor view lets the lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once, cast to RelativeLayout for the field, and kept uncast for unbind. A
    // missing id or another view type throws an IllegalStateException whose message names the
    // field and method.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Every click view passes itself to onViewClicked, so the activity tells the five apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvPleaseSelectAddr = Utils.findRequiredViewAsType(source, R.id.tv_please_select_addr, "field 'tvPleaseSelectAddr'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_address, "field 'rlytAddress' and method 'onViewClicked'");
    target.rlytAddress = Utils.castView(view, R.id.rlyt_address, "field 'rlytAddress'", RelativeLayout.class);
    rlytAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check boxes get no listener here; only the rows llytAlipay and llytWechatPay are click
    // targets.
    target.checkAlipay = Utils.findRequiredViewAsType(source, R.id.check_alipay, "field 'checkAlipay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.llyt_alipay, "field 'llytAlipay' and method 'onViewClicked'");
    target.llytAlipay = Utils.castView(view, R.id.llyt_alipay, "field 'llytAlipay'", LinearLayout.class);
    llytAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkWechat = Utils.findRequiredViewAsType(source, R.id.check_wechat, "field 'checkWechat'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.llyt_wechat_pay, "field 'llytWechatPay' and method 'onViewClicked'");
    target.llytWechatPay = Utils.castView(view, R.id.llyt_wechat_pay, "field 'llytWechatPay'", LinearLayout.class);
    llytWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commodity container and the price and remark text views are plain fields with no
    // listener.
    target.llytCommodity = Utils.findRequiredViewAsType(source, R.id.llyt_commodity, "field 'llytCommodity'", LinearLayout.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'tvSubtotal'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llyt_paypal and check_paypal are plain fields with no listener set here, unlike the Alipay
    // and WeChat rows.
    target.llyt_paypal = Utils.findRequiredViewAsType(source, R.id.llyt_paypal, "field 'llyt_paypal'", LinearLayout.class);
    target.check_paypal = Utils.findRequiredViewAsType(source, R.id.check_paypal, "field 'check_paypal'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // target is nulled before clearing, so a second unbind throws rather than touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.centerTitle = null;
    target.tvPleaseSelectAddr = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvDetail = null;
    target.rlytAddress = null;
    target.checkAlipay = null;
    target.llytAlipay = null;
    target.checkWechat = null;
    target.llytWechatPay = null;
    target.llytCommodity = null;
    target.tvFreight = null;
    target.tvSubtotal = null;
    target.tvMoney = null;
    target.tvRemark = null;
    target.btnSubmit = null;
    target.llyt_paypal = null;
    target.check_paypal = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // onViewClicked on the unbound activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlytAddressView.setOnClickListener(null);
    rlytAddressView = null;
    llytAlipayView.setOnClickListener(null);
    llytAlipayView = null;
    llytWechatPayView.setOnClickListener(null);
    llytWechatPayView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
