/*
 * Connects AddressNewActivity's annotated view fields and its onViewClicked handler to the views
 * in its layout. The constructor looks up each id under the given root and stores the result into
 * the activity's fields. For the three clickable views it also keeps a reference, so unbind can
 * detach their listeners. unbind clears every bound field and listener, and it can succeed only
 * once.
 */
package com.ixvera.qichenglive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.qichenglive.R;

public class AddressNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private AddressNewActivity target;

  /**
   * Held only so unbind can remove the click listeners set on these views.
   */
  private View rlBackClick;
  private View rightTitleClick;
  private View tvSelectAreaClick;

  @UiThread
  public AddressNewActivity_ViewBinding(AddressNewActivity target) {
    // Looks views up under the window's decor view, which contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressNewActivity_ViewBinding(final AddressNewActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // This view is both a field and a click target, so it is fetched as a plain View and then
    // cast; the description names both for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClick = view;
    // All three click targets call the same onViewClicked, which switches on the view id; the
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", TextView.class);
    target.cbAddressDefault = Utils.findRequiredViewAsType(source, R.id.cb_address_default, "field 'cbAddressDefault'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_select_area, "field 'tvSelectArea' and method 'onViewClicked'");
    target.tvSelectArea = Utils.castView(view, R.id.tv_select_area, "field 'tvSelectArea'", TextView.class);
    tvSelectAreaClick = view;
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
    AddressNewActivity target = this.target;
    // A second unbind fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.tvNick = null;
    target.etPhone = null;
    target.etAddress = null;
    target.btnExit = null;
    target.cbAddressDefault = null;
    target.tvSelectArea = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    rlBackClick.setOnClickListener(null);
    rlBackClick = null;
    rightTitleClick.setOnClickListener(null);
    rightTitleClick = null;
    tvSelectAreaClick.setOnClickListener(null);
    tvSelectAreaClick = null;
  }
}
