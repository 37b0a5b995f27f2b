/*
 * Attaches StoreActivity's thirteen view fields to its layout and sends clicks on five of them,
 * the province text, the three image views and the submit button, to the one onViewClicked(View),
 * which tells them apart by id. The back row is bound as a field but gets no listener here, and
 * the header and input fields get none either. unbind nulls every field and detaches the five
 * listeners, and throws if called twice.
 */
package com.ixvera.qichenglive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * Binds the store certification form and routes the picker, photo and submit clicks to onViewClicked.
 */
public class StoreActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; once it is null, the binding counts as spent.
   */
  private StoreActivity target;

  /**
   * These five fields hold the clicked views only so unbind can remove their listeners.
   */
  private View tvStoreProvinceView;

  private View ivStoreLicenseView;

  private View ivIdCardZhengView;

  private View ivIdCardFanView;

  private View btnSubmitView;

  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    // rlBack is only looked up here; no click listener is attached to it.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // One lookup feeds the field, the cast to TextView and the listener.
    view = Utils.findRequiredView(source, R.id.tv_store_province, "field 'tvStoreProvince' and method 'onViewClicked'");
    target.tvStoreProvince = Utils.castView(view, R.id.tv_store_province, "field 'tvStoreProvince'", TextView.class);
    tvStoreProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The inputs are found by type only; a view of another type under the id makes the binding
    // fail.
    target.edtStoreId = Utils.findRequiredViewAsType(source, R.id.edt_store_id, "field 'edtStoreId'", EditText.class);
    target.edtStoreName = Utils.findRequiredViewAsType(source, R.id.edt_store_name, "field 'edtStoreName'", EditText.class);
    // Each of the three image views is both a field and a click target, bound in the same order as
    // the fields are cleared in unbind.
    view = Utils.findRequiredView(source, R.id.iv_store_license, "field 'ivStoreLicense' and method 'onViewClicked'");
    target.ivStoreLicense = Utils.castView(view, R.id.iv_store_license, "field 'ivStoreLicense'", ImageView.class);
    ivStoreLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same single lookup for field and listener, cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_id_card_zheng, "field 'ivIdCardZheng' and method 'onViewClicked'");
    target.ivIdCardZheng = Utils.castView(view, R.id.iv_id_card_zheng, "field 'ivIdCardZheng'", ImageView.class);
    ivIdCardZhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the two image views above.
    view = Utils.findRequiredView(source, R.id.iv_id_card_fan, "field 'ivIdCardFan' and method 'onViewClicked'");
    target.ivIdCardFan = Utils.castView(view, R.id.iv_id_card_fan, "field 'ivIdCardFan'", ImageView.class);
    ivIdCardFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain inputs again, with no listener.
    target.edtFuzerenName = Utils.findRequiredViewAsType(source, R.id.edt_fuzeren_name, "field 'edtFuzerenName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    // The submit button is fetched once and used for both the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener drops a second tap that lands before the first has been handled on
    // the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreActivity target = this.target;
    // A second unbind throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields are nulled so the activity no longer holds its views.
    target.imgBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.rlBack = null;
    target.tvStoreProvince = null;
    target.edtStoreId = null;
    target.edtStoreName = null;
    target.ivStoreLicense = null;
    target.ivIdCardZheng = null;
    target.ivIdCardFan = null;
    target.edtFuzerenName = null;
    target.edtPhone = null;
    target.btnSubmit = null;

    // Only these five views got listeners, so only they need them removed.
    tvStoreProvinceView.setOnClickListener(null);
    tvStoreProvinceView = null;
    ivStoreLicenseView.setOnClickListener(null);
    ivStoreLicenseView = null;
    ivIdCardZhengView.setOnClickListener(null);
    ivIdCardZhengView = null;
    ivIdCardFanView.setOnClickListener(null);
    ivIdCardFanView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
