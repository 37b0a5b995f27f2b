/*
 * Binds the avatar view of LiveEnterRoomUserAdapter.MyViewHolder when ButterKnife.bind runs in the
 * holder's constructor, and clears it again on unbind.
 */
package com.ixvera.qichenglive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.qichenglive.R;

public class LiveEnterRoomUserAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LiveEnterRoomUserAdapter.MyViewHolder target;

  @UiThread
  public LiveEnterRoomUserAdapter$MyViewHolder_ViewBinding(LiveEnterRoomUserAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks up civ_user_photo under the row view and casts it to
    // CircleImageView. If the id is absent from the layout it throws, quoting the field name.
    target.civUserPhoto = Utils.findRequiredViewAsType(source, R.id.civ_user_photo, "field 'civUserPhoto'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target before touching the field, so a second unbind call hits the null
    // check and throws.
    LiveEnterRoomUserAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civUserPhoto = null;
  }
}
