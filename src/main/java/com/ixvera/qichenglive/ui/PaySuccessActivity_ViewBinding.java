/*
 * Wires PaySuccessActivity's views to its fields and sends clicks on the back bar, the back-home
 * text and the look-order text to its one onViewClicked handler. The constructor finds each
 * required view in the source tree and assigns it to the activity's field. It also keeps its own
 * reference to each clickable view, which unbind later uses to detach the listeners after clearing
 * every field. A binding serves one bind and unbind cycle: once unbind has run, the target is null
 * and a second call throws.
 */
package com.ixvera.qichenglive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.qichenglive.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind. A null value here is what marks the binding
   * as spent.
   */
  private PaySuccessActivity target;

  /**
   * The three views with listeners are kept here as plain Views, so unbind can still remove their
   * listeners after the activity's typed fields are nulled.
   */
  private View rlBackClick;
  private View tvBackHomeClick;
  private View tvLookOrderClick;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent. The description
    // string names the field and method so that error is readable.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClick = view;
    // The debouncing listener drops a second click that arrives before it resets, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this handler, which has to tell them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_home, "field 'tvBackHome' and method 'onViewClicked'");
    target.tvBackHome = Utils.castView(view, R.id.tv_back_home, "field 'tvBackHome'", TextView.class);
    tvBackHomeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_order, "field 'tvLookOrder' and method 'onViewClicked'");
    target.tvLookOrder = Utils.castView(view, R.id.tv_look_order, "field 'tvLookOrder'", TextView.class);
    tvLookOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // Guards against a second unbind, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.centerTitle = null;
    target.tvOrderNumber = null;
    target.tvPayMoney = null;
    target.tvBackHome = null;
    target.tvLookOrder = null;

    // Removing the listeners stops these views from holding anonymous listeners that still
    // reference the activity.
    rlBackClick.setOnClickListener(null);
    rlBackClick = null;
    tvBackHomeClick.setOnClickListener(null);
    tvBackHomeClick = null;
    tvLookOrderClick.setOnClickListener(null);
    tvLookOrderClick = null;
  }
}
