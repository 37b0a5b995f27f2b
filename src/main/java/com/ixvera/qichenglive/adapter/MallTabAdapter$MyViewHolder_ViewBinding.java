/*
 * ButterKnife binding for MallTabAdapter.MyViewHolder. The constructor finds tab_category in the
 * item view and assigns it to tabCategory, and fails if that view is missing or is not a
 * CommonTabLayout. unbind clears the field again.
 */
package com.ixvera.qichenglive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.qichenglive.R;
import com.flyco.tablayout.CommonTabLayout;

public class MallTabAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MallTabAdapter.MyViewHolder target;

  @UiThread
  public MallTabAdapter$MyViewHolder_ViewBinding(MallTabAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tabCategory = Utils.findRequiredViewAsType(source, R.id.tab_category, "field 'tabCategory'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallTabAdapter.MyViewHolder target = this.target;
    // The first unbind sets target to null, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabCategory = null;
  }
}
