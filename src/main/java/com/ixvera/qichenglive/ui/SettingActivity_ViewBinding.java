/*
 * Attaches SettingActivity's thirteen view fields to its layout and sends clicks on ten views to
 * the one onViewClicked(View), which must branch on the view's id. Eight views are both field and
 * click target, the two privacy rows are click targets only, and the rest, such as the cache size
 * and version texts, are fields only. Each clicked view is also kept in a private field so that
 * unbind can detach it. unbind sets target to null first, so a second call fails.
 */
package com.ixvera.qichenglive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.qichenglive.R;

/**
 * Binds the settings screen's views and routes its rows' clicks to onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is what marks the binding as already cleared.
   */
  private SettingActivity target;

  /**
   * Each of these *View fields holds a clicked view only so unbind can remove its listener; they
   * are set in the two-argument constructor and cleared in unbind.
   */
  private View rlBackView;

  private View tvUpdatePwdView;

  private View tvCallPhoneView;

  private View rlDeleteCacheView;

  private View tvFeedbackView;

  private View tvQrCodeView;

  private View rlNowVersionView;

  private View btnExitView;

  private View tvUserPrivacyView;

  private View tvPrivacyView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Defaults to the decor view, so views anywhere in the window are found; the content view must
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // is not of the given type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    // The back row is fetched once, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same single lookup, cast and listener pattern repeats for every clickable row below that
    // has a field.
    view = Utils.findRequiredView(source, R.id.tv_update_pwd, "field 'tvUpdatePwd' and method 'onViewClicked'");
    target.tvUpdatePwd = Utils.castView(view, R.id.tv_update_pwd, "field 'tvUpdatePwd'", TextView.class);
    tvUpdatePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tvCallPhone' and method 'onViewClicked'");
    target.tvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    tvCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCacheSize only shows text and gets no listener; the cache row rlDeleteCache below takes
    // the click.
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_delete_cache, "field 'rlDeleteCache' and method 'onViewClicked'");
    target.rlDeleteCache = Utils.castView(view, R.id.rl_delete_cache, "field 'rlDeleteCache'", RelativeLayout.class);
    rlDeleteCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onViewClicked'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr_code, "field 'tvQrCode' and method 'onViewClicked'");
    target.tvQrCode = Utils.castView(view, R.id.tv_qr_code, "field 'tvQrCode'", TextView.class);
    tvQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNowVersion is text only; the click goes to rlNowVersion just below.
    target.tvNowVersion = Utils.findRequiredViewAsType(source, R.id.tv_now_version, "field 'tvNowVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_now_version, "field 'rlNowVersion' and method 'onViewClicked'");
    target.rlNowVersion = Utils.castView(view, R.id.rl_now_version, "field 'rlNowVersion'", RelativeLayout.class);
    rlNowVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exit button is routed to the same onViewClicked as the rows, so it too is told apart
    // only by its id.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two privacy rows have no fields, so the activity can reach them only through the view
    // passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_user_privacy, "method 'onViewClicked'");
    tvUserPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    tvPrivacyView = view;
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
    SettingActivity target = this.target;
    // Throws on a second unbind, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all thirteen fields lets the activity let go of its views.
    target.imgBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.rlBack = null;
    target.tvUpdatePwd = null;
    target.tvCallPhone = null;
    target.tvCacheSize = null;
    target.rlDeleteCache = null;
    target.tvFeedback = null;
    target.tvQrCode = null;
    target.tvNowVersion = null;
    target.rlNowVersion = null;
    target.btnExit = null;

    // All ten listeners are removed, including those of the two privacy rows that have no field.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvUpdatePwdView.setOnClickListener(null);
    tvUpdatePwdView = null;
    tvCallPhoneView.setOnClickListener(null);
    tvCallPhoneView = null;
    rlDeleteCacheView.setOnClickListener(null);
    rlDeleteCacheView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvQrCodeView.setOnClickListener(null);
    tvQrCodeView = null;
    rlNowVersionView.setOnClickListener(null);
    rlNowVersionView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    tvUserPrivacyView.setOnClickListener(null);
    tvUserPrivacyView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
  }
}
