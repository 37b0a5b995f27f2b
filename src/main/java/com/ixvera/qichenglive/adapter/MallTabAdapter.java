/*
 * Shows one row of two text tabs in a vlayout page and reports the selected tab index to an
 * OnButtonClickListener. The tab titles are built once in the constructor from string resources.
 * The selected index is kept in mCurrentTab and pushed to the CommonTabLayout on every bind, so
 * callers move the selection with setCurrentTab and the rebind it triggers. ButterKnife fills the
 * holder's tab view through the generated binding class.
 */
package com.ixvera.qichenglive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.SearchTabEntityBean;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class MallTabAdapter extends DelegateAdapter.Adapter<MallTabAdapter.MyViewHolder> {

    private LayoutHelper mLayoutHelper;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Only initTabData adds to this list, and nothing ever clears it, so the set of tabs stays
     * fixed for the life of the adapter.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();//用来装tab临时的标题
    /**
     * Index into mTabEntities: 0 is the tab titled by text_recommend_commodity and 1 is the tab
     * titled by text_recommend_liver.
     */
    private int mCurrentTab = 0;
    private OnButtonClickListener mOnButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        notifyDataSetChanged();
    }

    public MallTabAdapter(Context context, LayoutHelper layoutHelper) {
        this.mContext = context;
        if (mInflater == null) {
            mInflater = LayoutInflater.from(mContext);
        }
        this.mLayoutHelper = layoutHelper;
        // mContext must already be set at this point, because the titles are read from its
        // resources.
        initTabData();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.mLayoutHelper;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_mall_tab, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tabCategory.setTabData(mTabEntities);
        holder.tabCategory.setCurrentTab(mCurrentTab);
        holder.tabCategory.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passes the tab position, 0 or 1, as the type argument. Reselecting the current
                // tab does nothing.
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onClickItem(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public static class MyViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tab_category)
        CommonTabLayout tabCategory;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnButtonClickListener {
        void onClickItem(int type);
    }

    private void initTabData() {
        List<SearchTabEntityBean> entityBeans = new ArrayList<>();
        entityBeans.add(new SearchTabEntityBean(mContext.getResources().getString(R.string.text_recommend_commodity)));
        entityBeans.add(new SearchTabEntityBean(mContext.getResources().getString(R.string.text_recommend_liver)));
        int size = entityBeans.size();
        for (int i = 0; i < size; i++) {
            // The bean is copied into a final local so that each anonymous CustomTabEntity
            // captures its own bean and returns its own title.
            final SearchTabEntityBean tabEntityBean = entityBeans.get(i);
            mTabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return tabEntityBean.getTitle();
                }

                @Override
                public int getTabSelectedIcon() {
                    // Neither the selected nor the unselected state has an icon resource.
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });

        }
    }
}
