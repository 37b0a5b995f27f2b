/*
 * Connects ForgotActivity to its layout. It looks up each required view by id, fills the
 * activity's fields, and sends clicks on the code button, eye icon, back area and confirm button
 * to the activity's onViewClicked. The back area and the confirm button are bound for clicks only
 * and have no field on the activity. Each clickable view is kept here so that unbind can detach
 * its listener, and unbind may run only once.
 */
package com.ixvera.qichenglive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.widget.VerifyCodeButton;

public class ForgotActivity_ViewBinding implements Unbinder {
  private ForgotActivity target;

  private View btnConfirmView;

  private View imgEyeView;

  private View btnRegisterGetVerifyCodeView;

  private View rlBackView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  @UiThread
  public ForgotActivity_ViewBinding(ForgotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotActivity_ViewBinding(final ForgotActivity target, View source) {
    this.target = target;

    View view;
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.edtRegisterMobile = Utils.findRequiredViewAsType(source, R.id.edt_register_mobile, "field 'edtRegisterMobile'", EditText.class);
    target.edtRegisterVCode = Utils.findRequiredViewAsType(source, R.id.edt_register_v_code, "field 'edtRegisterVCode'", EditText.class);
    // The view is looked up as a plain View and then cast to VerifyCodeButton, so a different
    // widget at this id fails at bind time with the field name in the message.
    view = Utils.findRequiredView(source, R.id.btn_register_get_verify_code, "field 'btnRegisterGetVerifyCode' and method 'onViewClicked'");
    target.btnRegisterGetVerifyCode = Utils.castView(view, R.id.btn_register_get_verify_code, "field 'btnRegisterGetVerifyCode'", VerifyCodeButton.class);
    btnRegisterGetVerifyCodeView = view;
    // Debounced, so a quick double tap on the code button reaches onViewClicked once and starts a
    // single code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtRegisterPwd = Utils.findRequiredViewAsType(source, R.id.edt_register_pwd, "field 'edtRegisterPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_eye, "field 'imgEye' and method 'onViewClicked'");
    target.imgEye = Utils.castView(view, R.id.img_eye, "field 'imgEye'", ImageView.class);
    imgEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up only for its listener; rlBackView is the only reference kept to this view.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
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
    ForgotActivity target = this.target;
    // A second call fails here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerTitle = null;
    target.edtRegisterMobile = null;
    target.edtRegisterVCode = null;
    target.btnRegisterGetVerifyCode = null;
    target.edtRegisterPwd = null;
    target.imgEye = null;

    // Detaching all four listeners ends their hold on the activity once the screen is torn down.
    btnRegisterGetVerifyCodeView.setOnClickListener(null);
    btnRegisterGetVerifyCodeView = null;
    imgEyeView.setOnClickListener(null);
    imgEyeView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
