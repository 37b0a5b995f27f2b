/*
 * Copies the fragment's three layout views into its fields by id, and on unbind sets those fields
 * back to null. Each lookup throws when the id is absent from the given view. The RecyclerView and
 * SmartRefreshLayout lookups also check the view's type.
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

public class SearchLiveFragment_ViewBinding implements Unbinder {
  private SearchLiveFragment target;

  @UiThread
  public SearchLiveFragment_ViewBinding(SearchLiveFragment target, View source) {
    this.target = target;

    target.rlvSearch = Utils.findRequiredViewAsType(source, R.id.rlv_search, "field 'rlvSearch'", RecyclerView.class);
    target.stfLayout = Utils.findRequiredViewAsType(source, R.id.stf_layout, "field 'stfLayout'", SmartRefreshLayout.class);
    target.lyViewNoData = Utils.findRequiredView(source, R.id.ly_view_no_data, "field 'lyViewNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLiveFragment target = this.target;
    // A second unbind throws, because the first call has already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvSearch = null;
    target.stfLayout = null;
    target.lyViewNoData = null;
  }
}
