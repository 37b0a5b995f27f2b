/*
 * Connects GoodsEvaluateActivity's view fields to the views with matching ids under a root view,
 * and sends clicks on the back area and the submit button to the activity's onViewClicked. The
 * constructor does every lookup at once. unbind reverses this: it nulls the fields and detaches
 * the two listeners, and it may run only once per binding.
 */
package com.ixvera.qichenglive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.widget.CustomRecyclerView;
import com.ixvera.qichenglive.widget.StarBar;

public class GoodsEvaluateActivity_ViewBinding implements Unbinder {
  private GoodsEvaluateActivity target;

  /**
   * The two clickable views are kept here, apart from the activity's fields, so that unbind can
   * still remove their listeners after the fields have been nulled.
   */
  private View rlBackView;
  private View btnSubmitView;

  @UiThread
  public GoodsEvaluateActivity_ViewBinding(GoodsEvaluateActivity target) {
    // With no explicit root, lookups search the window's decor view, so the activity's layout must
    // already be in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsEvaluateActivity_ViewBinding(final GoodsEvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // If the layout lacks the id, the lookup fails with an exception whose message contains this
    // description. The same view backs both the rlBack field and the click handler.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession. Both
    // listeners call the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.rlvGoods = Utils.findRequiredViewAsType(source, R.id.rlv_goods, "field 'rlvGoods'", RecyclerView.class);
    target.tvShopjudge = Utils.findRequiredViewAsType(source, R.id.tv_shopjudge, "field 'tvShopjudge'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
    target.rlGoodsmoneycount = Utils.findRequiredViewAsType(source, R.id.rl_goodsmoneycount, "field 'rlGoodsmoneycount'", RelativeLayout.class);
    target.edtFeedback = Utils.findRequiredViewAsType(source, R.id.edt_feedback, "field 'edtFeedback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsEvaluateActivity target = this.target;
    // A second call is rejected here instead of dereferencing a null target, because target is
    // cleared right below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.rlvGoods = null;
    target.tvShopjudge = null;
    target.starBar = null;
    target.rlGoodsmoneycount = null;
    target.edtFeedback = null;
    target.btnSubmit = null;
    target.rvPhoto = null;

    // Each anonymous listener captured the activity, so detaching them stops these views from
    // keeping it reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
