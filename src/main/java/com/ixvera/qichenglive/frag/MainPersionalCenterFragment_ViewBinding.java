/*
 * Fills MainPersionalCenterFragment's view fields from its inflated layout and wires each
 * clickable row to the fragment's single onViewClicked handler. Construction looks up every view
 * at once and fails on the first id missing from source. The fragment gets this object from
 * ButterKnife.bind in onCreateView and calls unbind from onDestroyView. unbind nulls the
 * fragment's fields, detaches the listeners and clears the target, after which a second unbind
 * throws.
 */
package com.ixvera.qichenglive.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.qichenglive.R;

public class MainPersionalCenterFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses its null state to detect a
     * repeated call.
     */
    private MainPersionalCenterFragment target;

    /**
     * The ten clickable views are kept so unbind can detach their listeners. llytUserView
     * (llyt_user) has no target field, so this class holds the only reference to it.
     */
    private View llSuccesspayView;
    private View llSuccessjudgeView;
    private View llReturngoodsView;
    private View llAllorderView;
    private View llMyjudgeView;
    private View llCallmeView;
    private View llSetttingView;
    private View llCollectView;
    private View tvCheckinliveView;
    private View llytUserView;

    @UiThread
    public MainPersionalCenterFragment_ViewBinding(final MainPersionalCenterFragment target, View source) {
        this.target = target;

        View view;
        // Views without a click handler are found and cast in one call. If the layout holds a
        // different widget type, this fails with the field name in the message.
        target.civUserPhoto = Utils.findRequiredViewAsType(source, R.id.civ_user_photo, "field 'civUserPhoto'", CircleImageView.class);
        target.tvMyorder = Utils.findRequiredViewAsType(source, R.id.tv_myorder, "field 'tvMyorder'", TextView.class);
        // Clickable views are found first with a description naming both the field and the method,
        // so the error for a missing id mentions both uses, and only then cast to the field type.
        view = Utils.findRequiredView(source, R.id.ll_successpay, "field 'llSuccesspay' and method 'onViewClicked'");
        target.llSuccesspay = Utils.castView(view, R.id.ll_successpay, "field 'llSuccesspay'", LinearLayout.class);
        llSuccesspayView = view;
        // The listener calls the constructor's final target, not this.target, so clearing that
        // field in unbind does not stop it; only removing the listener does. The debouncing base
        // class ignores a rapid second click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_successjudge, "field 'llSuccessjudge' and method 'onViewClicked'");
        target.llSuccessjudge = Utils.castView(view, R.id.ll_successjudge, "field 'llSuccessjudge'", LinearLayout.class);
        llSuccessjudgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_returngoods, "field 'llReturngoods' and method 'onViewClicked'");
        target.llReturngoods = Utils.castView(view, R.id.ll_returngoods, "field 'llReturngoods'", LinearLayout.class);
        llReturngoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_allorder, "field 'llAllorder' and method 'onViewClicked'");
        target.llAllorder = Utils.castView(view, R.id.ll_allorder, "field 'llAllorder'", LinearLayout.class);
        llAllorderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvServer is bound without a listener, so clicks on it reach no handler.
        target.tvServer = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tvServer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_myjudge, "field 'llMyjudge' and method 'onViewClicked'");
        target.llMyjudge = Utils.castView(view, R.id.ll_myjudge, "field 'llMyjudge'", LinearLayout.class);
        llMyjudgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_callme, "field 'llCallme' and method 'onViewClicked'");
        target.llCallme = Utils.castView(view, R.id.ll_callme, "field 'llCallme'", LinearLayout.class);
        llCallmeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_settting, "field 'llSettting' and method 'onViewClicked'");
        target.llSettting = Utils.castView(view, R.id.ll_settting, "field 'llSettting'", LinearLayout.class);
        llSetttingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
        target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
        llCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_checkinlive, "field 'tvCheckinlive' and method 'onViewClicked'");
        target.tvCheckinlive = Utils.castView(view, R.id.tv_checkinlive, "field 'tvCheckinlive'", TextView.class);
        tvCheckinliveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        // Bound for clicks only, so the description names just the method. The fragment sees this
        // view only as the argument passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.llyt_user, "method 'onViewClicked'");
        llytUserView = view;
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
        MainPersionalCenterFragment target = this.target;
        // A second unbind throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets the old view tree be collected after onDestroyView
        // while the fragment itself lives on. Fragment code that runs later must check these
        // fields for null, as refreshUI does.
        target.civUserPhoto = null;
        target.tvMyorder = null;
        target.llSuccesspay = null;
        target.llSuccessjudge = null;
        target.llReturngoods = null;
        target.llAllorder = null;
        target.tvServer = null;
        target.llMyjudge = null;
        target.llCallme = null;
        target.llSettting = null;
        target.llCollect = null;
        target.tvCheckinlive = null;
        target.tvNickname = null;

        // Each listener is removed before its reference is dropped. The listeners hold the
        // fragment, so leaving them set would keep the fragment reachable from the views.
        llSuccesspayView.setOnClickListener(null);
        llSuccesspayView = null;
        llSuccessjudgeView.setOnClickListener(null);
        llSuccessjudgeView = null;
        llReturngoodsView.setOnClickListener(null);
        llReturngoodsView = null;
        llAllorderView.setOnClickListener(null);
        llAllorderView = null;
        llMyjudgeView.setOnClickListener(null);
        llMyjudgeView = null;
        llCallmeView.setOnClickListener(null);
        llCallmeView = null;
        llSetttingView.setOnClickListener(null);
        llSetttingView = null;
        llCollectView.setOnClickListener(null);
        llCollectView = null;
        tvCheckinliveView.setOnClickListener(null);
        tvCheckinliveView = null;
        llytUserView.setOnClickListener(null);
        llytUserView = null;
    }
}
