/*
 * Assigns the five views of MainTuiJianLiveListAdapter.MyViewHolder from the row view, including
 * the preview badge tv_predict, and nulls them in unbind.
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

public class MainTuiJianLiveListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MainTuiJianLiveListAdapter.MyViewHolder target;

  @UiThread
  public MainTuiJianLiveListAdapter$MyViewHolder_ViewBinding(
      MainTuiJianLiveListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when an id is missing or the view
    // is not of the given class. The item layout must therefore contain all five ids.
    target.ivLiveFacePic = Utils.findRequiredViewAsType(source, R.id.iv_live_face_pic, "field 'ivLiveFacePic'", ImageView.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
    target.tvPredict = Utils.findRequiredViewAsType(source, R.id.tv_predict, "field 'tvPredict'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTuiJianLiveListAdapter.MyViewHolder target = this.target;
    // A null target marks an already-unbound object. Clearing it before the fields keeps a second
    // call from nulling the views again and makes that call throw instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLiveFacePic = null;
    target.tvLiveTitle = null;
    target.tvUserName = null;
    target.tvPlayCount = null;
    target.tvPredict = null;
  }
}
