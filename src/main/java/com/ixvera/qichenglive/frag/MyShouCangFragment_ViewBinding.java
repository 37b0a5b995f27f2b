/*
 * Finds the collection fragment's list, refresh layout, select bar, empty-state view, select-all
 * box and delete button by id under a root view, and stores them in the fragment's fields. Clicks
 * on the box and on the button are routed to the fragment's onClick. The constructor must run on
 * the UI thread, and unbind, allowed once, clears the fields and removes both click listeners.
 */
package com.ixvera.qichenglive.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.qichenglive.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyShouCangFragment_ViewBinding implements Unbinder {
  private MyShouCangFragment target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View checkGoodsView;

  private View btnDeleteView;

  @UiThread
  public MyShouCangFragment_ViewBinding(final MyShouCangFragment target, View source) {
    this.target = target;

    target.rlvComment = Utils.findRequiredViewAsType(source, R.id.rlv_comment, "field 'rlvComment'", RecyclerView.class);
    target.stfLayout = Utils.findRequiredViewAsType(source, R.id.stf_layout, "field 'stfLayout'", SmartRefreshLayout.class);
    View view;
    // The view is first found untyped, so the same reference can be cast into the field and also
    // given the click listener. The quoted text names both the field and the method in any error.
    view = Utils.findRequiredView(source, R.id.check_goods, "field 'checkGoods' and method 'onClick'");
    target.checkGoods = Utils.castView(view, R.id.check_goods, "field 'checkGoods'", CheckBox.class);
    checkGoodsView = view;
    // The debouncing listener drops repeat clicks that arrive while one is already being handled,
    // then passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llytSelect = Utils.findRequiredViewAsType(source, R.id.llyt_select, "field 'llytSelect'", LinearLayout.class);
    target.lyViewNoData = Utils.findRequiredView(source, R.id.ly_view_no_data, "field 'lyViewNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShouCangFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvComment = null;
    target.stfLayout = null;
    target.checkGoods = null;
    target.btnDelete = null;
    target.llytSelect = null;
    target.lyViewNoData = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    checkGoodsView.setOnClickListener(null);
    checkGoodsView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
