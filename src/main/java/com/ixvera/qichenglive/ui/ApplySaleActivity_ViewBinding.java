/*
 * Binds the return-request screen's views from a root view into fields of the given
 * ApplySaleActivity and sends clicks on the back row, reason row and submit button to its onClick.
 * Every lookup happens in the constructor and throws if a listed ID is missing or has another
 * type. The three clickable views are kept so that unbind can detach their listeners after nulling
 * the activity's fields. A second unbind throws.
 */
package com.ixvera.qichenglive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.widget.CustomRecyclerView;

public class ApplySaleActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the check that rejects a repeated unbind.
   */
  private ApplySaleActivity target;

  /**
   * Held only to remove the listener in unbind, as are the next two fields.
   */
  private View rlBackView;

  private View rlytSelectRefundReasonView;

  private View btnSubmitView;

  @UiThread
  public ApplySaleActivity_ViewBinding(ApplySaleActivity target) {
    // Searches the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplySaleActivity_ViewBinding(final ApplySaleActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The text names both the field and the method only for the error message when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Debounced, so taps that arrive before the current click has been handled are ignored; this
    // also stops a rapid double tap on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three views share onClick, which switches on the clicked view's ID.
        target.onClick(clicked);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", CustomRecyclerView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_select_refund_reason, "field 'rlytSelectRefundReason' and method 'onClick'");
    target.rlytSelectRefundReason = Utils.castView(view, R.id.rlyt_select_refund_reason, "field 'rlytSelectRefundReason'", RelativeLayout.class);
    rlytSelectRefundReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.tvRefundDesc = Utils.findRequiredViewAsType(source, R.id.tv_refund_desc, "field 'tvRefundDesc'", TextView.class);
    target.edtFeedback = Utils.findRequiredViewAsType(source, R.id.edt_feedback, "field 'edtFeedback'", EditText.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", CustomRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplySaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call throws.
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.lvGoods = null;
    target.tvRefundReason = null;
    target.rlytSelectRefundReason = null;
    target.tvRefundAmount = null;
    target.tvRefundDesc = null;
    target.edtFeedback = null;
    target.rvPhoto = null;
    target.btnSubmit = null;

    // Detaching the listeners drops the reference from each view to the activity held by its
    // anonymous listener.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlytSelectRefundReasonView.setOnClickListener(null);
    rlytSelectRefundReasonView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
