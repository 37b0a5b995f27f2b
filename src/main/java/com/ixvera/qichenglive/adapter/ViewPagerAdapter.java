/*
 * Pages through a fixed list of prebuilt views. Each page object is the view itself, which is
 * added to the container when instantiated and removed when destroyed, so isViewFromObject
 * compares by identity.
 */
package com.ixvera.qichenglive.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter  extends PagerAdapter {

    private List<View> mViewList ;
    private Context mContext;

    public ViewPagerAdapter(List<View> viewList, Context context) {
        this.mViewList = viewList;
        this.mContext = context;
    }

    @Override
    public int getItemPosition(Object object) {
        // The base returns POSITION_UNCHANGED, so notifyDataSetChanged never recreates pages
        // already shown.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        if(mViewList==null)
            return 0;
        else
            return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
