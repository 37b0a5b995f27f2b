/*
 * Looks up the shop screen's views by resource ID inside a root view, stores them in fields of the
 * given AnchorShopActivity, and sends clicks on the back icon, avatar, follow row and contact
 * button to the activity's onViewClicked. The constructor does every lookup at once, so each
 * listed ID must exist in the layout with the expected type, or findRequiredView/castView throws
 * during construction. The four clickable views are also kept here so that unbind can detach their
 * listeners after nulling the activity's fields. unbind may run only once.
 */
package com.ixvera.qichenglive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AnchorShopActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private AnchorShopActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the other three clickable-view
   * fields below serve the same purpose.
   */
  private View ivBackView;

  private View ivHeadView;

  private View rlytToAttentionView;

  private View btnContactBusinessView;

  @UiThread
  public AnchorShopActivity_ViewBinding(AnchorShopActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorShopActivity_ViewBinding(final AnchorShopActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used only to build the exception message when the ID is missing or
    // the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A debouncing listener ignores further clicks that arrive before the current click has been
    // handled, so a burst of taps reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four clickable views pass themselves to the same onViewClicked, so the handler gets
        // the clicked view to tell them apart.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tvFansNumber'", TextView.class);
    target.tvScoreCount = Utils.findRequiredViewAsType(source, R.id.tv_score_count, "field 'tvScoreCount'", TextView.class);
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
    target.imgAttention = Utils.findRequiredViewAsType(source, R.id.img_attention, "field 'imgAttention'", ImageView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_to_attention, "field 'rlytToAttention' and method 'onViewClicked'");
    target.rlytToAttention = Utils.castView(view, R.id.rlyt_to_attention, "field 'rlytToAttention'", LinearLayout.class);
    rlytToAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlytHead = Utils.findRequiredViewAsType(source, R.id.rlyt_head, "field 'rlytHead'", RelativeLayout.class);
    target.flyt_head = Utils.findRequiredViewAsType(source, R.id.flyt_head, "field 'flyt_head'", FrameLayout.class);
    target.tabCategory = Utils.findRequiredViewAsType(source, R.id.tab_category, "field 'tabCategory'", TabLayout.class);
    target.cardTab = Utils.findRequiredViewAsType(source, R.id.card_tab, "field 'cardTab'", CardView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", SmartRefreshLayout.class);
    target.iv_shop_bg = Utils.findRequiredViewAsType(source, R.id.iv_shop_bg, "field 'iv_shop_bg'", ImageView.class);
    // Bound as a plain View, since no cast type is requested for this field.
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
    // This button has no field on the activity; it is looked up only to attach the click handler,
    // which is why its description names just the method.
    view = Utils.findRequiredView(source, R.id.btn_contact_business, "method 'onViewClicked'");
    btnContactBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorShopActivity target = this.target;
    // Rejects a repeated call, because the fields and listeners below would already be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call trips the check above.
    this.target = null;

    target.ivBack = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvAddr = null;
    target.tvFansNumber = null;
    target.tvScoreCount = null;
    target.tvCommentNumber = null;
    target.imgAttention = null;
    target.tvAttention = null;
    target.rlytToAttention = null;
    target.rlytHead = null;
    target.flyt_head = null;
    target.tabCategory = null;
    target.cardTab = null;
    target.recycle = null;
    target.srlLayout = null;
    target.iv_shop_bg = null;
    target.status_bar_view = null;

    // Removing the listeners drops the references each anonymous listener holds to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    rlytToAttentionView.setOnClickListener(null);
    rlytToAttentionView = null;
    btnContactBusinessView.setOnClickListener(null);
    btnContactBusinessView = null;
  }
}
