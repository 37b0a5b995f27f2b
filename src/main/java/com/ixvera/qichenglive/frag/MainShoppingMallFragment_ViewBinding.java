/*
 * Looks up each of the shopping mall fragment's views by id under a given root view and stores
 * them in the fragment's package-visible fields. On unbind it clears those fields so the fragment
 * stops holding the views. The constructor must run on the UI thread before the fragment uses any
 * of these fields, and unbind may be called only once per binding.
 */
package com.ixvera.qichenglive.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.qichenglive.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class MainShoppingMallFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the binding as already cleared.
   */
  private MainShoppingMallFragment target;

  @UiThread
  public MainShoppingMallFragment_ViewBinding(MainShoppingMallFragment target, View source) {
    this.target = target;

    target.stfLayout = Utils.findRequiredViewAsType(source, R.id.stf_layout, "field 'stfLayout'", SmartRefreshLayout.class);
    target.rlvAd = Utils.findRequiredViewAsType(source, R.id.rlv_ad, "field 'rlvAd'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llytSearch = Utils.findRequiredViewAsType(source, R.id.llyt_search, "field 'llytSearch'", LinearLayout.class);
    target.rlvCenter = Utils.findRequiredViewAsType(source, R.id.rlv_center, "field 'rlvCenter'", RecyclerView.class);
    target.cardCenter = Utils.findRequiredViewAsType(source, R.id.card_center, "field 'cardCenter'", CardView.class);
    target.rlytCenter = Utils.findRequiredViewAsType(source, R.id.rlyt_center, "field 'rlytCenter'", RelativeLayout.class);
    target.tabCategory = Utils.findRequiredViewAsType(source, R.id.tab_category, "field 'tabCategory'", TabLayout.class);
    target.llytBannerDot = Utils.findRequiredViewAsType(source, R.id.llyt_banner_dot, "field 'llytBannerDot'", LinearLayout.class);
    // Kept as a plain View, so no cast is made for this field.
    target.viewCustomStatusBar = Utils.findRequiredView(source, R.id.view_custom_status_bar, "field 'viewCustomStatusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainShoppingMallFragment target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be garbage collected while the fragment object itself
    // stays alive.
    target.stfLayout = null;
    target.rlvAd = null;
    target.banner = null;
    target.llytSearch = null;
    target.rlvCenter = null;
    target.cardCenter = null;
    target.rlytCenter = null;
    target.tabCategory = null;
    target.llytBannerDot = null;
    target.viewCustomStatusBar = null;
  }
}
