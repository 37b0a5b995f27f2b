/*
 * Connects CommodityDetailActivity's fields to the views of its layout and sends taps on nine
 * views to the activity's onViewClicked. A view that is both a field and a click target is found
 * once and then cast. Views that are only click targets are kept in this object's private fields,
 * and every click view gets the same listener. unbind reverses all of it: it nulls the 27 activity
 * fields and detaches and forgets each listener, and it can run only once.
 */
package com.ixvera.qichenglive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.widget.StarBar;
import com.youth.banner.Banner;

public class CommodityDetailActivity_ViewBinding implements Unbinder {
  private CommodityDetailActivity target;

  /**
   * These nine fields hold each view that carries the shared listener, so unbind can clear it.
   * Five of them, buy-now, add-cart, shop, chat and cart, are not activity fields at all.
   */
  private View tvBuyNowView;

  private View rlytCommentView;

  private View rlytSkuView;

  private View rlBackView;

  private View tvAddCartView;

  private View llytShopView;

  private View llytChatView;

  private View ctrytCartView;

  private View imgCollectView;

  @UiThread
  public CommodityDetailActivity_ViewBinding(CommodityDetailActivity target) {
    // Binding against the decor view lets the lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityDetailActivity_ViewBinding(final CommodityDetailActivity target, View source) {
    this.target = target;

    View view;
    // One debouncing listener serves every clickable view; it hands the view to onViewClicked.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the activity can branch on its id.
        target.onViewClicked(p0);
      }
    };
    // Each lookup throws an IllegalStateException naming the field if the id is missing or the
    // view is not of the expected type. A layout edit that drops or retypes one of these views
    // therefore fails here, not later.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'tvCommodityName'", TextView.class);
    target.tabCategory = Utils.findRequiredViewAsType(source, R.id.tab_category, "field 'tabCategory'", CommonTabLayout.class);
    target.scrollRoot = Utils.findRequiredViewAsType(source, R.id.scroll_root, "field 'scrollRoot'", ScrollView.class);
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
    target.tvSellNumber = Utils.findRequiredViewAsType(source, R.id.tv_sell_number, "field 'tvSellNumber'", TextView.class);
    target.tvDistributionFee = Utils.findRequiredViewAsType(source, R.id.tv_distribution_fee, "field 'tvDistributionFee'", TextView.class);
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
    // viewSku is taken as a plain View, so its type in the layout is free.
    target.viewSku = Utils.findRequiredView(source, R.id.view_sku, "field 'viewSku'");
    // For views that are both a field and a click target, the view is found once and cast for the
    // field. The uncast reference is kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.rlyt_sku, "field 'rlytSku' and method 'onViewClicked'");
    target.rlytSku = Utils.castView(view, R.id.rlyt_sku, "field 'rlytSku'", RelativeLayout.class);
    rlytSkuView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.rlyt_comment, "field 'rlytComment' and method 'onViewClicked'");
    target.rlytComment = Utils.castView(view, R.id.rlyt_comment, "field 'rlytComment'", RelativeLayout.class);
    rlytCommentView = view;
    view.setOnClickListener(click);
    target.tvDetailIntro = Utils.findRequiredViewAsType(source, R.id.tv_detail_intro, "field 'tvDetailIntro'", TextView.class);
    target.llytDetailImgs = Utils.findRequiredViewAsType(source, R.id.llyt_detail_imgs, "field 'llytDetailImgs'", LinearLayout.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvCommentTag = Utils.findRequiredViewAsType(source, R.id.tv_comment_tag, "field 'tvCommentTag'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_people_name, "field 'tvPeopleName'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.flexlayoutPhoto = Utils.findRequiredViewAsType(source, R.id.flexlayout_photo, "field 'flexlayoutPhoto'", FlexboxLayout.class);
    target.llytComment = Utils.findRequiredViewAsType(source, R.id.llyt_comment, "field 'llytComment'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onViewClicked'");
    target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    imgCollectView = view;
    view.setOnClickListener(click);
    // rlytMsg is only a field; it gets no listener, so taps on it do not reach onViewClicked.
    target.rlytMsg = Utils.findRequiredViewAsType(source, R.id.rlyt_msg, "field 'rlytMsg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(click);
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'tvCartCount'", TextView.class);
    // The remaining five views are bound only as click targets; the activity holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "method 'onViewClicked'");
    tvBuyNowView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "method 'onViewClicked'");
    tvAddCartView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.llyt_shop, "method 'onViewClicked'");
    llytShopView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.llyt_chat, "method 'onViewClicked'");
    llytChatView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ctryt_cart, "method 'onViewClicked'");
    ctrytCartView = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityDetailActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the layout views once unbinding
    // starts.
    target.banner = null;
    target.tvCommodityName = null;
    target.tabCategory = null;
    target.scrollRoot = null;
    target.tvKey = null;
    target.tvSellNumber = null;
    target.tvDistributionFee = null;
    target.tvCommentNumber = null;
    target.viewSku = null;
    target.rlytSku = null;
    target.rlytComment = null;
    target.tvDetailIntro = null;
    target.llytDetailImgs = null;
    target.tvDetail = null;
    target.tvCommentTag = null;
    target.imgHead = null;
    target.tvPeopleName = null;
    target.starBar = null;
    target.tvComment = null;
    target.flexlayoutPhoto = null;
    target.llytComment = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.imgCollect = null;
    target.rlytMsg = null;
    target.rlBack = null;
    target.tvCartCount = null;

    // Each of the nine views loses the shared listener before its reference is dropped. Skipping
    // one would leave that view still able to call onViewClicked after unbind.
    tvBuyNowView.setOnClickListener(null);
    tvBuyNowView = null;
    rlytCommentView.setOnClickListener(null);
    rlytCommentView = null;
    rlytSkuView.setOnClickListener(null);
    rlytSkuView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvAddCartView.setOnClickListener(null);
    tvAddCartView = null;
    llytShopView.setOnClickListener(null);
    llytShopView = null;
    llytChatView.setOnClickListener(null);
    llytChatView = null;
    ctrytCartView.setOnClickListener(null);
    ctrytCartView = null;
    imgCollectView.setOnClickListener(null);
    imgCollectView = null;
  }
}
