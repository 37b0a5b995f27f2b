/*
 * Binds the phone-binding login screen's views to fields of a WeiXinLoginBindPhoneActivity, and
 * sends clicks on the code text and the confirm button to its onViewClicked method. The
 * constructor looks up each view by id, casts it to the field's type and attaches a debounced
 * click listener where one is needed. unbind later clears those fields and detaches the listeners.
 * Construct it once the content view is set, and call unbind at most once.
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

public class WeiXinLoginBindPhoneActivity_ViewBinding implements Unbinder {
  private WeiXinLoginBindPhoneActivity target;

  /**
   * Kept apart from target.tvCode so that unbind can still detach the listener after it has nulled
   * the target's fields.
   */
  private View tvCodeView;

  private View btnLoginConfirmView;

  @UiThread
  public WeiXinLoginBindPhoneActivity_ViewBinding(WeiXinLoginBindPhoneActivity target) {
    // Searches from the window's decor view, so every bound id must already be in the window's
    // hierarchy; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiXinLoginBindPhoneActivity_ViewBinding(final WeiXinLoginBindPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // Both clickable views share onViewClicked, so the handler can only tell them apart through
    // the clicked view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login_confirm, "field 'btnLoginConfirm' and method 'onViewClicked'");
    target.btnLoginConfirm = Utils.castView(view, R.id.btn_login_confirm, "field 'btnLoginConfirm'", Button.class);
    btnLoginConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiXinLoginBindPhoneActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the listener views that the first
    // call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.tvCode = null;
    target.edtCode = null;
    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.btnLoginConfirm = null;

    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnLoginConfirmView.setOnClickListener(null);
    btnLoginConfirmView = null;
  }
}
