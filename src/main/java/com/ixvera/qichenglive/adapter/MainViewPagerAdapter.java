/*
 * Feeds the caller's fragment list to a FragmentPagerAdapter; the page count is the list size.
 */
package com.ixvera.qichenglive.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixvera.qichenglive.LazyBaseFragments;

import java.util.List;

/**
 * One page per fragment of the list, in its order.
 */
public class MainViewPagerAdapter extends FragmentPagerAdapter {

    private List<LazyBaseFragments> mFragments;

    public MainViewPagerAdapter(FragmentManager fm, List<LazyBaseFragments> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it has no fragment for that position yet,
        // and reuses that fragment afterwards.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
