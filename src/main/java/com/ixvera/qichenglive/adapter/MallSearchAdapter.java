/*
 * Supplies a single search-bar row for a vlayout page. It holds no data and only reports taps on
 * the bar to an OnButtonClickListener. The listener is read at click time, so it can be set either
 * before or after the row is bound.
 */
package com.ixvera.qichenglive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.ixvera.qichenglive.R;

public class MallSearchAdapter extends DelegateAdapter.Adapter<MallSearchAdapter.MyViewHolder> {

    private LayoutHelper mLayoutHelper;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnButtonClickListener mOnButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
    }

    public MallSearchAdapter(Context context, LayoutHelper layoutHelper) {
        this.mContext = context;
        // The inflater is built once from the given context and reused by every onCreateViewHolder
        // call.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(mContext);
        }
        this.mLayoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.mLayoutHelper;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_mall_search, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //点击搜索栏时回调
        holder.llytSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener is registered, the tap is ignored.
                if(mOnButtonClickListener==null){
                    return;
                }
                mOnButtonClickListener.onClickItem();
            }
        });
    }


    @Override
    public int getItemCount() {
        // There is one fixed row, with no list behind it.
        return 1;
    }

    public static class MyViewHolder extends BaseRecyclerViewHolder {
        LinearLayout llytSearch;

        public MyViewHolder(View itemView) {
            super(itemView);
            llytSearch = itemView.findViewById(R.id.llyt_search);
        }
    }

    public interface OnButtonClickListener {
        /**
         * The method takes no arguments because the row has only one clickable target.
         */
        void onClickItem();
    }
}
