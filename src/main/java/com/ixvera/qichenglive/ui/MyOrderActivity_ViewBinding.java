/*
 * Connects MyOrderActivity's annotated fields to its views by id and wires the back area's click
 * to onViewClicked. The constructor looks up each required view, casts it to the field's type and
 * assigns it. unbind clears every field and the click listener so the views are no longer
 * referenced.
 */
package com.ixvera.qichenglive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.qichenglive.R;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View rlBackView;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // The window's decor view is used as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener forwards the click to target.onViewClicked, which finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.ctlAccompanyTab = Utils.findRequiredViewAsType(source, R.id.ctl_accompany_tab, "field 'ctlAccompanyTab'", CommonTabLayout.class);
    target.rlvOrderList = Utils.findRequiredViewAsType(source, R.id.rlv_comment, "field 'rlvOrderList'", RecyclerView.class);
    target.stfOrderList = Utils.findRequiredViewAsType(source, R.id.stf_layout, "field 'stfOrderList'", SmartRefreshLayout.class);
    target.lyViewNoData = Utils.findRequiredView(source, R.id.ly_view_no_data, "field 'lyViewNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.ctlAccompanyTab = null;
    target.rlvOrderList = null;
    target.stfOrderList = null;
    target.lyViewNoData = null;

    // The listener is removed so the view no longer holds a reference to the activity through it.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
