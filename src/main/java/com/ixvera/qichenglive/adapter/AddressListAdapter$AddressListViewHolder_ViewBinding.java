/*
 * Binds the address row holder's view fields to the views with matching ids inside the given row,
 * and clears those fields again on unbind. The constructor looks up nine views with required
 * lookups, which throw if an id is missing or the view has the wrong type. unbind works once per
 * binding: it clears the target reference first, so a second call throws instead of nulling fields
 * twice.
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

public class AddressListAdapter$AddressListViewHolder_ViewBinding implements Unbinder {
  private AddressListAdapter.AddressListViewHolder target;

  @UiThread
  public AddressListAdapter$AddressListViewHolder_ViewBinding(AddressListAdapter.AddressListViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name goes into the lookup's error message when the view cannot be found or
    // cast.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddressLabelDefault = Utils.findRequiredViewAsType(source, R.id.tv_address_label_default, "field 'tvAddressLabelDefault'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // vLine is kept as a plain View, so no type check is made for it.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvAddressIsDefault = Utils.findRequiredViewAsType(source, R.id.tv_address_is_default, "field 'tvAddressIsDefault'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.rlytItemView = Utils.findRequiredViewAsType(source, R.id.rlyt_itemView, "field 'rlytItemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListAdapter.AddressListViewHolder target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields makes any later unbind call fail at the
    // check above.
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddressLabelDefault = null;
    target.tvAddress = null;
    target.vLine = null;
    target.tvAddressIsDefault = null;
    target.tvDelete = null;
    target.tvEdit = null;
    target.rlytItemView = null;
  }
}
