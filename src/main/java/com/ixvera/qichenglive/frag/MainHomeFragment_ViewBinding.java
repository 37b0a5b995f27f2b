/*
 * Binds the home fragment's header, category tabs, category list, refresh layout, empty-state view
 * and status-bar view from an inflated layout into the fragment's fields. It also routes clicks on
 * the address, message and search views to the fragment's single onViewClicked handler. The
 * constructor does every lookup at once. unbind reverses that work and may run only once: a second
 * call finds the target already cleared and throws.
 */
package com.ixvera.qichenglive.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.qichenglive.R;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainHomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is what marks the bindings as
     * cleared.
     */
    private MainHomeFragment target;

    /**
     * The three clickable views are kept here rather than read back from the fragment, so unbind
     * can still detach their listeners after it has nulled the fragment's fields.
     */
    private View tvAddrView;
    private View ivMsgView;
    private View ivSearchView;

    @UiThread
    public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the description string only
        // feeds that error message. The view is then cast to the field's widget type.
        view = Utils.findRequiredView(source, R.id.tv_addr, "field 'tvAddr' and method 'onViewClicked'");
        target.tvAddr = Utils.castView(view, R.id.tv_addr, "field 'tvAddr'", TextView.class);
        tvAddrView = view;
        // Each listener calls the constructor's final target, so it keeps the fragment reachable
        // until unbind removes it. The debouncing base class ignores a rapid second click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
        target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
        ivMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are looked up and cast in one step.
        target.rllvHomeHead = Utils.findRequiredViewAsType(source, R.id.rllv_home_head, "field 'rllvHomeHead'", RelativeLayout.class);
        target.tabCategory = Utils.findRequiredViewAsType(source, R.id.tab_category, "field 'tabCategory'", CommonTabLayout.class);
        target.rlvCategory = Utils.findRequiredViewAsType(source, R.id.rlv_category, "field 'rlvCategory'", RecyclerView.class);
        target.stfLayout = Utils.findRequiredViewAsType(source, R.id.stf_home_layout, "field 'stfLayout'", SmartRefreshLayout.class);
        target.lyViewNoData = Utils.findRequiredView(source, R.id.ly_view_no_data, "field 'lyViewNoData'");
        target.viewCustomStatusBar = Utils.findRequiredView(source, R.id.view_custom_status_bar, "field 'viewCustomStatusBar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MainHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any repeated call fails at the check above instead of
        // touching the views again.
        this.target = null;

        target.tvAddr = null;
        target.ivMsg = null;
        target.ivSearch = null;
        target.rllvHomeHead = null;
        target.tabCategory = null;
        target.rlvCategory = null;
        target.stfLayout = null;
        target.lyViewNoData = null;
        target.viewCustomStatusBar = null;

        // Removing the listeners drops the views' references to the fragment, which they hold
        // through the anonymous listener classes.
        tvAddrView.setOnClickListener(null);
        tvAddrView = null;
        ivMsgView.setOnClickListener(null);
        ivMsgView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
    }
}
