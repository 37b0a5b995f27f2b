package com.ixvera.qichenglive;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab and list fragments: the view comes from {@link #bindLayout}, is bound, then
 * {@link #initView()} and {@link #initData()} run once per view; {@link #loadData()} runs the
 * first time the fragment is visible with its view built.
 */
public abstract class LazyBaseFragments extends Fragment {

    protected View mRootView;

    protected Activity mContext;

    private Unbinder mUnbinder;

    private boolean mPrepared;

    private boolean mLoaded;

    public abstract View bindLayout(LayoutInflater inflater);

    public abstract void initView();

    public abstract void initData();

    protected abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = bindLayout(inflater);
        // Some subclasses never bind themselves; binding again in a subclass is harmless.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        mPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (mPrepared && !mLoaded && getUserVisibleHint()) {
            mLoaded = true;
            loadData();
        }
    }

    /**
     * Colours the status bar of the host with a colour resource.
     */
    protected void setThemeColor(int colorRes) {
        if (mContext != null) {
            mContext.getWindow().setStatusBarColor(getResources().getColor(colorRes));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPrepared = false;
        mLoaded = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
