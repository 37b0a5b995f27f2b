/*
 * Wires LoginActivity's view fields and five click targets to the views under a root view, and
 * every click goes to one onViewClicked that switches on the view id. Six fields are assigned. The
 * WeChat and back icons get listeners but no field, so the activity reaches them only through
 * clicks. unbind may run once per binding; it clears the fields first, then every listener.
 */
package com.ixvera.qichenglive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.qichenglive.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * One reference is kept per clickable view so that unbind can detach each listener, including
   * those of the two views with no activity field.
   */
  private View btnLoginConfirmView;
  private View tvLoginRegisterView;
  private View tvLoginForgotPwdView;
  private View ivWechatLoginView;
  private View ivBackView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edtLoginAccount = Utils.findRequiredViewAsType(source, R.id.edt_login_account, "field 'edtLoginAccount'", EditText.class);
    target.edtLoginPwd = Utils.findRequiredViewAsType(source, R.id.edt_login_pwd, "field 'edtLoginPwd'", EditText.class);
    target.llytLoginPwd = Utils.findRequiredViewAsType(source, R.id.llyt_login_pwd, "field 'llytLoginPwd'", LinearLayout.class);
    // The confirm button needs both a field and a click handler, so the view is fetched once, cast
    // for the field and then given the listener. A missing id or a wrong view type fails with the
    // description string in the message.
    view = Utils.findRequiredView(source, R.id.btn_login_confirm, "field 'btnLoginConfirm' and method 'onViewClicked'");
    target.btnLoginConfirm = Utils.castView(view, R.id.btn_login_confirm, "field 'btnLoginConfirm'", Button.class);
    btnLoginConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onViewClicked'");
    target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
    tvLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forgot_pwd, "field 'tvLoginForgotPwd' and method 'onViewClicked'");
    target.tvLoginForgotPwd = Utils.castView(view, R.id.tv_login_forgot_pwd, "field 'tvLoginForgotPwd'", TextView.class);
    tvLoginForgotPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is bound here; the description names no field because LoginActivity declares
    // none for this icon.
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "method 'onViewClicked'");
    ivWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    LoginActivity target = this.target;
    // Rejects a second unbind, since target is nulled right after the first one passes this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtLoginAccount = null;
    target.edtLoginPwd = null;
    target.llytLoginPwd = null;
    target.btnLoginConfirm = null;
    target.tvLoginRegister = null;
    target.tvLoginForgotPwd = null;

    // Each listener captured the activity, so removing all five, including those on the back and
    // WeChat icons, drops those references.
    btnLoginConfirmView.setOnClickListener(null);
    btnLoginConfirmView = null;
    tvLoginRegisterView.setOnClickListener(null);
    tvLoginRegisterView = null;
    tvLoginForgotPwdView.setOnClickListener(null);
    tvLoginForgotPwdView = null;
    ivWechatLoginView.setOnClickListener(null);
    ivWechatLoginView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
