/*
 * Connects SearchCommodityFragment's list, refresh layout and empty-data view fields to the views
 * with matching ids under a given root view. unbind nulls those fields and throws if called a
 * second time, so each binding is released exactly once.
 */
package com.ixvera.qichenglive.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.qichenglive.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchCommodityFragment_ViewBinding implements Unbinder {
  private SearchCommodityFragment target;

  @UiThread
  public SearchCommodityFragment_ViewBinding(SearchCommodityFragment target, View source) {
    this.target = target;

    target.rlvSearch = Utils.findRequiredViewAsType(source, R.id.rlv_search, "field 'rlvSearch'", RecyclerView.class);
    target.stfLayout = Utils.findRequiredViewAsType(source, R.id.stf_layout, "field 'stfLayout'", SmartRefreshLayout.class);
    // The empty-data view is kept as a plain View, so any view type with that id is accepted.
    target.lyViewNoData = Utils.findRequiredView(source, R.id.ly_view_no_data, "field 'lyViewNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCommodityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvSearch = null;
    target.stfLayout = null;
    target.lyViewNoData = null;
  }
}
