/*
 * Connects RegisterActivity's input fields and buttons to the views in its layout and forwards
 * clicks from four views to onViewClicked. The three edit texts and two buttons are assigned to
 * the activity's fields, while the back icon and the agreement text only get a listener, so the
 * activity holds no field for them. Each clicked view is also stored here so unbind can remove its
 * listener after clearing the activity's fields. After one unbind the binding is spent and another
 * call throws.
 */
package com.ixvera.qichenglive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.widget.VerifyCodeButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private RegisterActivity target;

  /**
   * Held as plain Views, one per listener, including the two that have no field in the activity.
   */
  private View btnRegisterConfirmClick;
  private View btnRegisterGetVerifyCodeClick;
  private View ivBackClick;
  private View tvRegisterAgreementClick;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the decor view, which contains the whole content layout of the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, and it throws if the id is missing or the view
    // is not an EditText.
    target.edtRegisterMobile = Utils.findRequiredViewAsType(source, R.id.edt_register_mobile, "field 'edtRegisterMobile'", EditText.class);
    target.edtRegisterVCode = Utils.findRequiredViewAsType(source, R.id.edt_register_v_code, "field 'edtRegisterVCode'", EditText.class);
    target.edtRegisterPwd = Utils.findRequiredViewAsType(source, R.id.edt_register_pwd, "field 'edtRegisterPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_confirm, "field 'btnRegisterConfirm' and method 'onViewClicked'");
    target.btnRegisterConfirm = Utils.castView(view, R.id.btn_register_confirm, "field 'btnRegisterConfirm'", Button.class);
    btnRegisterConfirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_get_verify_code, "field 'btnRegisterGetVerifyCode' and method 'onViewClicked'");
    // Cast to VerifyCodeButton so the activity can call startTimer on it. A view of another type
    // under this id would fail the cast.
    target.btnRegisterGetVerifyCode = Utils.castView(view, R.id.btn_register_get_verify_code, "field 'btnRegisterGetVerifyCode'", VerifyCodeButton.class);
    btnRegisterGetVerifyCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, because this view has no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "method 'onViewClicked'");
    tvRegisterAgreementClick = view;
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
    RegisterActivity target = this.target;
    // A second unbind finds target null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtRegisterMobile = null;
    target.edtRegisterVCode = null;
    target.edtRegisterPwd = null;
    target.btnRegisterConfirm = null;
    target.btnRegisterGetVerifyCode = null;

    // Only the five field-backed references were cleared above. Here all four listener views are
    // detached, including the two without fields.
    btnRegisterConfirmClick.setOnClickListener(null);
    btnRegisterConfirmClick = null;
    btnRegisterGetVerifyCodeClick.setOnClickListener(null);
    btnRegisterGetVerifyCodeClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvRegisterAgreementClick.setOnClickListener(null);
    tvRegisterAgreementClick = null;
  }
}
