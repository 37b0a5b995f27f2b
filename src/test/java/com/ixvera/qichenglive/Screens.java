package com.ixvera.qichenglive;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixvera.qichenglive.adapter.MainViewPagerAdapter;

/**
 * What the tests of the tab screens do as a user would: tap a tab, drag a list.
 */
public final class Screens {

    /** Taps tab i of a FlycoTabLayout CommonTabLayout. */
    public static void tapTab(View commonTabLayout, int i) {
        ((ViewGroup) ((ViewGroup) commonTabLayout).getChildAt(0)).getChildAt(i).performClick();
    }

    /** The fragment on page i of the main or search pager. */
    public static Fragment page(ViewPager pager, int i) {
        return ((MainViewPagerAdapter) pager.getAdapter()).getItem(i);
    }

    /** Drags a finger dy pixels over the view (down when positive, up when negative) and lets go. */
    public static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
