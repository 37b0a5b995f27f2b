/*
 * Finds the fragment's views by id in the inflated layout, assigns them to its annotated fields
 * and routes clicks on the delete text and submit button to onViewClicked. unbind reverses this:
 * it clears the fields and click listeners, and a second call throws. Butterknife's findRequired*
 * helpers throw when an id is missing.
 */
package com.ixvera.qichenglive.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.qichenglive.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainShoppingCartFragment_ViewBinding implements Unbinder {
  private MainShoppingCartFragment target;

  /**
   * These click views are kept so unbind can remove their listeners later.
   */
  private View tvDeleteView;
  private View btnSubmitView;

  @UiThread
  public MainShoppingCartFragment_ViewBinding(final MainShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not delete or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rylvCart = Utils.findRequiredViewAsType(source, R.id.rylv_cart, "field 'rylvCart'", RecyclerView.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", SmartRefreshLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    // Bound as a plain View, so no cast is made.
    target.lyViewNoData = Utils.findRequiredView(source, R.id.ly_view_no_data, "field 'lyViewNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainShoppingCartFragment target = this.target;
    // Calling unbind a second time fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDelete = null;
    target.rylvCart = null;
    target.srlLayout = null;
    target.tvMoney = null;
    target.btnSubmit = null;
    target.layoutTitle = null;
    target.lyViewNoData = null;

    // The click listeners are removed so the views no longer hold a reference to the fragment.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
