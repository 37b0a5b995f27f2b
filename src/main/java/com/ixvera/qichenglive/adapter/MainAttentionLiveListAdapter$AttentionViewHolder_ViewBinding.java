/*
 * Connects the four views of MainAttentionLiveListAdapter.AttentionViewHolder to its fields on
 * construction and releases them in unbind, which may run only once per binding object.
 */
package com.ixvera.qichenglive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.qichenglive.R;

public class MainAttentionLiveListAdapter$AttentionViewHolder_ViewBinding implements Unbinder {
  private MainAttentionLiveListAdapter.AttentionViewHolder target;

  @UiThread
  public MainAttentionLiveListAdapter$AttentionViewHolder_ViewBinding(
      MainAttentionLiveListAdapter.AttentionViewHolder target, View source) {
    this.target = target;

    // Each call finds the id under source, checks its type against the given class, and throws
    // naming the quoted field if the view is missing. As a result the holder never gets a null
    // view from this constructor.
    target.ivLiveFacePic = Utils.findRequiredViewAsType(source, R.id.iv_live_face_pic, "field 'ivLiveFacePic'", ImageView.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAttentionLiveListAdapter.AttentionViewHolder target = this.target;
    // target is read into a local and the field cleared before the views are nulled, so a second
    // call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLiveFacePic = null;
    target.tvLiveTitle = null;
    target.tvUserName = null;
    target.tvPlayCount = null;
  }
}
