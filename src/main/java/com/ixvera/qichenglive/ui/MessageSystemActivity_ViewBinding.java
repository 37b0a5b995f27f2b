/*
 * Connects MessageSystemActivity's three view fields to the views of its layout and sends clicks
 * on the back row to its onViewClicked, through ButterKnife's Unbinder; unbind undoes both and may
 * run only once.
 */
package com.ixvera.qichenglive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.qichenglive.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageSystemActivity_ViewBinding implements Unbinder {
  private MessageSystemActivity target;

  private View rlBackView;

  @UiThread
  public MessageSystemActivity_ViewBinding(MessageSystemActivity target) {
    // With no root given, views are searched in the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSystemActivity_ViewBinding(final MessageSystemActivity target, View source) {
    this.target = target;

    View view;
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.stfLayout = Utils.findRequiredViewAsType(source, R.id.stf_layout, "field 'stfLayout'", SmartRefreshLayout.class);
    target.rlvSystemMsg = Utils.findRequiredViewAsType(source, R.id.rlv_system_msg, "field 'rlvSystemMsg'", RecyclerView.class);
    // The back row has no field, only a click handler, so the view is kept in rlBackView just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSystemActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerTitle = null;
    target.stfLayout = null;
    target.rlvSystemMsg = null;

    // Removing the listener stops the row from holding on to the activity after unbind.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
