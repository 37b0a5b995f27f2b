/*
 * Finds the two views that MyViewHolder declares in the row by id and assigns them to its fields.
 * The lookup fails when a view is missing or of the wrong type. unbind clears those fields and may
 * be called only once per binding.
 */
package com.ixvera.qichenglive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.qichenglive.R;

public class LiveChatMessageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LiveChatMessageAdapter.MyViewHolder target;

  @UiThread
  public LiveChatMessageAdapter$MyViewHolder_ViewBinding(LiveChatMessageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view is absent or mistyped.
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
    target.rlytMessage = Utils.findRequiredViewAsType(source, R.id.rlyt_message, "field 'rlytMessage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveChatMessageAdapter.MyViewHolder target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessageContent = null;
    target.rlytMessage = null;
  }
}
