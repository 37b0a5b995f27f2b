/*
 * Looks up the four views of LogiticsAdapter.LogiticsViewHolder under its row view, assigns them
 * to the holder's fields, and nulls them again on unbind.
 */
package com.ixvera.qichenglive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.qichenglive.R;

public class LogiticsAdapter$LogiticsViewHolder_ViewBinding implements Unbinder {
  private LogiticsAdapter.LogiticsViewHolder target;

  @UiThread
  public LogiticsAdapter$LogiticsViewHolder_ViewBinding(LogiticsAdapter.LogiticsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the message. A layout edit that drops one of these ids therefore fails when the holder is
    // created.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvUpLine = Utils.findRequiredViewAsType(source, R.id.tv_up_line, "field 'tvUpLine'", TextView.class);
    target.tvDownLine = Utils.findRequiredViewAsType(source, R.id.tv_down_line, "field 'tvDownLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogiticsAdapter.LogiticsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeat call fails the null check above instead of
    // running twice.
    this.target = null;

    target.tvTime = null;
    target.tvAddress = null;
    target.tvUpLine = null;
    target.tvDownLine = null;
  }
}
