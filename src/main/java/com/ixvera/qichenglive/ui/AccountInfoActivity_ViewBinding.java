/*
 * Wires AccountInfoActivity to its layout with ButterKnife. The constructor looks up each view by
 * id, casts it into the activity's fields, and gives each clickable row a debounced listener that
 * forwards to target.onViewClicked. It keeps its own reference to each clickable view, so unbind
 * can detach the listeners after the activity's fields are cleared. unbind may run only once; a
 * second call throws.
 */
package com.ixvera.qichenglive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.qichenglive.R;

/**
 * Binds the account screen's views and routes its rows' clicks to onViewClicked.
 */
public class AccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AccountInfoActivity target;

  /**
   * Clickable views are held here, apart from the target's fields, so unbind can still reach them
   * after nulling those fields.
   */
  private View rlBackView;

  private View rightTitleView;

  private View llIconView;

  private View llAreaView;

  private View llAddressView;

  private View llPhoneView;

  private View llEmallView;

  private View llytNicknameView;

  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws when the id is missing from the layout, and the quoted
    // description names the field in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener ignores further taps on any ButterKnife-bound view until its
    // re-enable, posted to the main thread, has run. A fast double tap therefore reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable row funnels into the same onViewClicked, which has to tell the rows
        // apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.civUserPhoto = Utils.findRequiredViewAsType(source, R.id.civ_user_photo, "field 'civUserPhoto'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_icon, "field 'llIcon' and method 'onViewClicked'");
    target.llIcon = Utils.castView(view, R.id.ll_icon, "field 'llIcon'", LinearLayout.class);
    llIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Nickname, area and email are bound as EditText, while birthday, address and phone are
    // TextView. castView fails at bind time if the layout uses another type.
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onViewClicked'");
    target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmall = Utils.findRequiredViewAsType(source, R.id.tv_emall, "field 'tvEmall'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_emall, "field 'llEmall' and method 'onViewClicked'");
    target.llEmall = Utils.castView(view, R.id.ll_emall, "field 'llEmall'", LinearLayout.class);
    llEmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nickname row has a click handler but no field on the activity, so only this local
    // reference keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.llyt_nickname, "method 'onViewClicked'");
    llytNicknameView = view;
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
    AccountInfoActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to its views, so it no longer holds them after unbinding.
    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.civUserPhoto = null;
    target.llIcon = null;
    target.tvNick = null;
    target.tvArea = null;
    target.llArea = null;
    target.tvBirthday = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.tvEmall = null;
    target.llEmall = null;

    // Detaches every listener, since each anonymous listener holds the activity as target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    llIconView.setOnClickListener(null);
    llIconView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llEmallView.setOnClickListener(null);
    llEmallView = null;
    llytNicknameView.setOnClickListener(null);
    llytNicknameView = null;
  }
}
