/*
 * Connects CallWeActivity's annotated fields and click handler to the views of its layout, and
 * undoes that connection. The constructor looks up each view by id and assigns it straight into
 * the activity's package-visible fields. It then installs debouncing click listeners on the back
 * and phone rows. unbind must be called later, once only, to clear those fields and listeners.
 */
package com.ixvera.qichenglive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.qichenglive.R;

/**
 * Binds the contact rows and routes the back and phone clicks to onViewClicked.
 */
public class CallWeActivity_ViewBinding implements Unbinder {
  private CallWeActivity target;

  /**
   * These two views are kept only so that unbind can remove the listener from the same view it was
   * set on.
   */
  private View rlBackView;

  private View llContactTelView;

  @UiThread
  public CallWeActivity_ViewBinding(CallWeActivity target) {
    // With no explicit root, the window's decor view is searched, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallWeActivity_ViewBinding(final CallWeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws an IllegalStateException whose message names
    // the field, so a layout change fails here at bind time.
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvContactTel = Utils.findRequiredViewAsType(source, R.id.tv_contact_tel, "field 'tvContactTel'", TextView.class);
    target.tvContactGmail = Utils.findRequiredViewAsType(source, R.id.tv_contact_gmail, "field 'tvContactGmail'", TextView.class);
    target.tvContactGtalk = Utils.findRequiredViewAsType(source, R.id.tv_contact_gtalk, "field 'tvContactGtalk'", TextView.class);
    target.tvContactMsn = Utils.findRequiredViewAsType(source, R.id.tv_contact_msn, "field 'tvContactMsn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_tel, "method 'onViewClicked'");
    llContactTelView = view;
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
    CallWeActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerTitle = null;
    target.tvContactTel = null;
    target.tvContactGmail = null;
    target.tvContactGtalk = null;
    target.tvContactMsn = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llContactTelView.setOnClickListener(null);
    llContactTelView = null;
  }
}
