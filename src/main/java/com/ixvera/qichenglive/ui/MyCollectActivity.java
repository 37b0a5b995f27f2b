/*
 * Shows the user's collected goods and shops as two tabs over a ViewPager, each page a
 * MyShouCangFragment. mIsDeleting is one flag for the whole screen: the right title flips it for
 * the page in view and sets its own text, and a swipe while it is on turns it off and hides delete
 * on the page just left. The order of mFragments fixes both the tab labels and which fragment each
 * call reaches.
 */
package com.ixvera.qichenglive.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.qichenglive.BaseActivity;
import com.ixvera.qichenglive.LazyBaseFragments;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.adapter.MainViewPagerAdapter;
import com.ixvera.qichenglive.frag.MyShouCangFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: the collected goods and shops, a MyShouCangFragment each. The right title turns the
 * delete mode of the page shown on and off.
 */
public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.tab_collect)
    TabLayout tabCollect;
    @BindView(R.id.vp_collect)
    ViewPager vpCollect;

    private final List<LazyBaseFragments> mFragments = new ArrayList<>();
    /**
     * True while the page in view is in delete mode; the right title reads 取消 then and 编辑
     * otherwise.
     */
    private boolean mIsDeleting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initData() {
        setThemeColorWhite();
        centerTitle.setText("我的收藏");
        rightTitle.setText("编辑");
        // "1" lists the shops; the goods list takes any other type.
        mFragments.add(MyShouCangFragment.getInstance("2"));
        mFragments.add(MyShouCangFragment.getInstance("1"));
        vpCollect.setAdapter(new MainViewPagerAdapter(getSupportFragmentManager(), mFragments));
        tabCollect.setupWithViewPager(vpCollect);
        // Tabs exist only after setupWithViewPager has made one per page, so the labels must be
        // set after that call; tab 0 is the "2" fragment, tab 1 the "1" fragment.
        tabCollect.getTabAt(0).setText("商品");
        tabCollect.getTabAt(1).setText("店铺");
        vpCollect.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With exactly two pages, 1 - position is the page left behind: selecting page 1
                // hides delete on page 0, and selecting page 0 hides it on page 1.
                if (mIsDeleting) {
                    mIsDeleting = false;
                    rightTitle.setText("编辑");
                    ((MyShouCangFragment) mFragments.get(1 - position)).hintDelete();
                }
            }
        });
    }

    /**
     * Turns the delete mode of the page shown on or off; MyShouCangFragment calls it after a
     * delete.
     */
    public void toggleDeleteMode() {
        // The page is read before the flag flips, so showDelete or hintDelete goes to the page in
        // view.
        MyShouCangFragment fragment = (MyShouCangFragment) mFragments.get(vpCollect.getCurrentItem());
        mIsDeleting = !mIsDeleting;
        rightTitle.setText(mIsDeleting ? "取消" : "编辑");
        if (mIsDeleting) {
            fragment.showDelete();
        } else {
            fragment.hintDelete();
        }
    }

    @OnClick({R.id.rl_back, R.id.right_title})
    public void onViewClicked(View view) {
        // Any click other than back is the right title, the only other id bound to this method.
        if (view.getId() == R.id.rl_back) {
            finish();
        } else {
            toggleDeleteMode();
        }
    }
}
