/*
 * Connects the live-viewing screen's layout to a LookLiveActivity. The two-argument constructor
 * finds each view by id, casts it to the type of the matching activity field, and hooks fifteen
 * clickable views to the activity's single onClick method through debounced listeners. The binder
 * keeps its own reference to every clickable view, including three that have no activity field.
 * This lets unbind null the activity's fields and then still detach each listener. The constructor
 * must run after the layout is inflated, and unbind may run only once per binder.
 */
package com.ixvera.qichenglive.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.qssq666.giftmodule.periscope.GiftAnimLayout;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.qichenglive.R;
import com.king.view.flutteringlayout.view.HeartHonorLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.limlee.hiframeanimationlib.FrameAnimationView;

public class LookLiveActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private LookLiveActivity target;

  /**
   * This field and the View fields after it hold each view that received a click listener. unbind
   * removes the listeners through them without relying on the activity's fields, which it nulls
   * first.
   */
  private View civUserPhotoView;

  private View rlytGuanzhuView;

  private View rlytCloseView;

  private View ivHuodongView;

  private View ivMoreView;

  private View ivGouwucheView;

  private View ivLiwuView;

  private View rlytShoucangView;

  private View rlytShareView;

  private View rlytJubaoView;

  private View rlytPopMoreView;

  private View imgSendCommentView;

  /**
   * Together with imgLoveLiveView and rlytShopView, this is the only reference the binder holds to
   * a view bound for clicks alone, with no matching activity field.
   */
  private View rlytOptionsPhotoView;

  private View imgLoveLiveView;

  private View rlytShopView;

  @UiThread
  public LookLiveActivity_ViewBinding(LookLiveActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set;
    // before that, every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookLiveActivity_ViewBinding(final LookLiveActivity target, View source) {
    // Stored first so that unbind can reach the activity. If a later lookup throws, the
    // constructor never returns, yet the fields and listeners assigned up to that point stay on
    // the activity and its views.
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the described field when the id is
    // absent. The cast throws the same way when the view's class does not match, so a layout
    // missing this player view fails at bind time rather than with a later NullPointerException.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    // The description names both the field and the method, so an error for a missing view points
    // at both uses of this id.
    view = Utils.findRequiredView(source, R.id.civ_user_photo, "field 'civUserPhoto' and method 'onClick'");
    target.civUserPhoto = Utils.castView(view, R.id.civ_user_photo, "field 'civUserPhoto'", CircleImageView.class);
    civUserPhotoView = view;
    // The debouncing listener drops clicks that arrive before the re-enable it posts to the main
    // thread has run, so a fast double tap on this photo reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this constructor calls the same onClick, so the activity must branch
        // on the clicked view to know which control fired.
        target.onClick(clicked);
      }
    });
    // Plain findRequiredViewAsType lines like this bind display-only views that get no listener,
    // so they need no binder field.
    target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
    target.tvOtherInfo = Utils.findRequiredViewAsType(source, R.id.tv_other_info, "field 'tvOtherInfo'", TextView.class);
    target.llytUserInfo = Utils.findRequiredViewAsType(source, R.id.llyt_user_info, "field 'llytUserInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlyt_guanzhu, "field 'rlytGuanzhu' and method 'onClick'");
    target.rlytGuanzhu = Utils.castView(view, R.id.rlyt_guanzhu, "field 'rlytGuanzhu'", RelativeLayout.class);
    rlytGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_close, "field 'rlytClose' and method 'onClick'");
    target.rlytClose = Utils.castView(view, R.id.rlyt_close, "field 'rlytClose'", RelativeLayout.class);
    rlytCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlytTop = Utils.findRequiredViewAsType(source, R.id.rlyt_top, "field 'rlytTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_huodong, "field 'ivHuodong' and method 'onClick'");
    target.ivHuodong = Utils.castView(view, R.id.iv_huodong, "field 'ivHuodong'", ImageView.class);
    ivHuodongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlvChatInfo = Utils.findRequiredViewAsType(source, R.id.rlv_chat_info, "field 'rlvChatInfo'", RecyclerView.class);
    target.rlytJinbiInfo = Utils.findRequiredViewAsType(source, R.id.rlyt_jinbi_info, "field 'rlytJinbiInfo'", RelativeLayout.class);
    target.edtInputContent = Utils.findRequiredViewAsType(source, R.id.edt_input_content, "field 'edtInputContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gouwuche, "field 'ivGouwuche' and method 'onClick'");
    target.ivGouwuche = Utils.castView(view, R.id.iv_gouwuche, "field 'ivGouwuche'", ImageView.class);
    ivGouwucheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_liwu, "field 'ivLiwu' and method 'onClick'");
    target.ivLiwu = Utils.castView(view, R.id.iv_liwu, "field 'ivLiwu'", ImageView.class);
    ivLiwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llytOptions = Utils.findRequiredViewAsType(source, R.id.llyt_options, "field 'llytOptions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlyt_shoucang, "field 'rlytShoucang' and method 'onClick'");
    target.rlytShoucang = Utils.castView(view, R.id.rlyt_shoucang, "field 'rlytShoucang'", RelativeLayout.class);
    rlytShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_share, "field 'rlytShare' and method 'onClick'");
    target.rlytShare = Utils.castView(view, R.id.rlyt_share, "field 'rlytShare'", RelativeLayout.class);
    rlytShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_jubao, "field 'rlytJubao' and method 'onClick'");
    target.rlytJubao = Utils.castView(view, R.id.rlyt_jubao, "field 'rlytJubao'", RelativeLayout.class);
    rlytJubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llytMore = Utils.findRequiredViewAsType(source, R.id.llyt_more, "field 'llytMore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlyt_pop_more, "field 'rlytPopMore' and method 'onClick'");
    target.rlytPopMore = Utils.castView(view, R.id.rlyt_pop_more, "field 'rlytPopMore'", RelativeLayout.class);
    rlytPopMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    target.llytRoot = Utils.findRequiredViewAsType(source, R.id.llyt_root, "field 'llytRoot'", LinearLayout.class);
    target.rlvUserPhoto = Utils.findRequiredViewAsType(source, R.id.rlv_user_photo, "field 'rlvUserPhoto'", RecyclerView.class);
    // The inflated view must be an instance of the requested widget class, here GiftAnimLayout, or
    // the cast check throws at bind time.
    target.galtLittleGift = Utils.findRequiredViewAsType(source, R.id.galt_little_gift, "field 'galtLittleGift'", GiftAnimLayout.class);
    target.frameAnimation = Utils.findRequiredViewAsType(source, R.id.frame_animation, "field 'frameAnimation'", FrameAnimationView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_send_comment, "field 'imgSendComment' and method 'onClick'");
    target.imgSendComment = Utils.castView(view, R.id.img_send_comment, "field 'imgSendComment'", ImageView.class);
    imgSendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imgShareLive = Utils.findRequiredViewAsType(source, R.id.img_share_live, "field 'imgShareLive'", ImageView.class);
    target.flutteringLayout = Utils.findRequiredViewAsType(source, R.id.flutteringLayout, "field 'flutteringLayout'", HeartHonorLayout.class);
    target.tvHeartCount = Utils.findRequiredViewAsType(source, R.id.tv_heart_count, "field 'tvHeartCount'", TextView.class);
    target.rlytHeartCount = Utils.findRequiredViewAsType(source, R.id.rlyt_heart_count, "field 'rlytHeartCount'", RelativeLayout.class);
    // No activity field receives this view. Only the click binding is needed, so the description
    // mentions just the method.
    view = Utils.findRequiredView(source, R.id.rlyt_options_photo, "method 'onClick'");
    rlytOptionsPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_love_live, "method 'onClick'");
    imgLoveLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This is the last click binding. After it, the activity holds every field that unbind clears,
    // and all fifteen listeners are attached.
    view = Utils.findRequiredView(source, R.id.rlyt_shop, "method 'onClick'");
    rlytShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fields below can still be nulled
    // through it.
    LookLiveActivity target = this.target;
    // Guards against a second call; without it, the already-null listener views below would throw
    // NullPointerException instead of this clearer error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds any bound view, and any later use of
    // these fields in the activity sees null.
    target.videoView = null;
    target.civUserPhoto = null;
    target.tvUserNickname = null;
    target.tvOtherInfo = null;
    target.llytUserInfo = null;
    target.rlytGuanzhu = null;
    target.rlytClose = null;
    target.rlytTop = null;
    target.ivHuodong = null;
    target.rlvChatInfo = null;
    target.rlytJinbiInfo = null;
    target.edtInputContent = null;
    target.ivMore = null;
    target.ivGouwuche = null;
    target.ivLiwu = null;
    target.llytOptions = null;
    target.rlytShoucang = null;
    target.rlytShare = null;
    target.rlytJubao = null;
    target.llytMore = null;
    target.rlytPopMore = null;
    target.tvGuanzhu = null;
    target.llytRoot = null;
    target.rlvUserPhoto = null;
    target.galtLittleGift = null;
    target.frameAnimation = null;
    target.tvCountDown = null;
    target.tvGoodsCount = null;
    target.imgSendComment = null;
    target.imgShareLive = null;
    target.flutteringLayout = null;
    target.tvHeartCount = null;
    target.rlytHeartCount = null;

    // Listeners are removed through the binder's own references because the target's fields were
    // nulled above, and three of these views never had a target field. Each removed listener
    // captured the activity.
    civUserPhotoView.setOnClickListener(null);
    civUserPhotoView = null;
    rlytGuanzhuView.setOnClickListener(null);
    rlytGuanzhuView = null;
    rlytCloseView.setOnClickListener(null);
    rlytCloseView = null;
    ivHuodongView.setOnClickListener(null);
    ivHuodongView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivGouwucheView.setOnClickListener(null);
    ivGouwucheView = null;
    ivLiwuView.setOnClickListener(null);
    ivLiwuView = null;
    rlytShoucangView.setOnClickListener(null);
    rlytShoucangView = null;
    rlytShareView.setOnClickListener(null);
    rlytShareView = null;
    rlytJubaoView.setOnClickListener(null);
    rlytJubaoView = null;
    rlytPopMoreView.setOnClickListener(null);
    rlytPopMoreView = null;
    imgSendCommentView.setOnClickListener(null);
    imgSendCommentView = null;
    rlytOptionsPhotoView.setOnClickListener(null);
    rlytOptionsPhotoView = null;
    imgLoveLiveView.setOnClickListener(null);
    imgLoveLiveView = null;
    rlytShopView.setOnClickListener(null);
    // With the last stored view cleared, the binder holds neither views nor the activity.
    rlytShopView = null;
  }
}
