/*
 * Builds the four tab fragments into a ViewPager and keeps the bottom tab bar and the pager in
 * step. A tab tap moves the pager, a page change moves the tab highlight, and a SWITCH_PAGE event
 * on EventBus moves the pager from elsewhere. The screen stays registered on EventBus from
 * initData until onDestroy, and it passes a granted location permission to the home fragment it
 * keeps.
 */
package com.ixvera.qichenglive;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixvera.qichenglive.adapter.MainViewPagerAdapter;
import com.ixvera.qichenglive.bean.MessageEvent;
import com.ixvera.qichenglive.bean.StateMessage;
import com.ixvera.qichenglive.bean.TabBean;
import com.ixvera.qichenglive.frag.MainHomeFragment;
import com.ixvera.qichenglive.frag.MainPersionalCenterFragment;
import com.ixvera.qichenglive.frag.MainShoppingCartFragment;
import com.ixvera.qichenglive.frag.MainShoppingMallFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * The launcher: the home, mall, cart and "me" tabs on pages 0 to 3, switched by the bottom bar
 * or by a SWITCH_PAGE event carrying the page.
 */
public class MainActivity extends BaseActivity {

    /**
     * vpMain and tabMain are set by ButterKnife.bind in BaseActivity.onCreate, which runs before
     * initData uses them.
     */
    @BindView(R.id.vp_main)
    ViewPager vpMain;
    @BindView(R.id.tab_main)
    CommonTabLayout tabMain;

    /**
     * The home fragment is kept apart from the list so the permission result can reach it
     * directly.
     */
    private MainHomeFragment mHomeFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // The list order is the page order and must match the titles array: page 0 is home, 1
        // mall, 2 cart and 3 mine.
        mHomeFragment = MainHomeFragment.getInstance();
        List<LazyBaseFragments> fragments = new ArrayList<>();
        fragments.add(mHomeFragment);
        fragments.add(MainShoppingMallFragment.getInstance());
        fragments.add(MainShoppingCartFragment.getInstance());
        fragments.add(MainPersionalCenterFragment.getInstance());
        // Every tab keeps its view, so its lists and paging survive a switch.
        vpMain.setOffscreenPageLimit(fragments.size() - 1);
        vpMain.setAdapter(new MainViewPagerAdapter(getSupportFragmentManager(), fragments));

        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        // The titles are in page order, so tab i and page i name the same fragment.
        int[] titles = {R.string.tab_home, R.string.tab_mall, R.string.tab_cart, R.string.tab_mine};
        for (int i = 0; i < titles.length; i++) {
            tabs.add(new TabBean(i, getString(titles[i])));
        }
        tabMain.setTabData(tabs);
        tabMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false switches pages without the slide animation.
                vpMain.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight correct when the page changes by a swipe or by an event.
                tabMain.setCurrentTab(position);
            }
        });
        // Registration here is paired with unregister in onDestroy, so events reach only a live
        // screen.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Other event types and payloads that are not an Integer are ignored.
        if (event.getStateMessage() == StateMessage.SWITCH_PAGE && event.getObject() instanceof Integer) {
            vpMain.setCurrentItem((Integer) event.getObject(), false);
        }
    }

    /**
     * The home tab asks for the location permission with request 336 and goes on when granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of the first permission counts; a denial or an empty result from a
        // cancelled request does nothing.
        if (requestCode == 336 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mHomeFragment.toLocationAddr();
        }
    }

    @Override
    protected void onDestroy() {
        // The screen is unregistered before super.onDestroy, so no event is delivered while it is
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
