/*
 * Shows report categories in rows inflated from item_report_category and puts each category's name
 * into the row. Taps go to the optional listener held by the base adapter.
 */
package com.ixvera.qichenglive.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.ReportCategoryBean;

/**
 * The report categories, one name per row; a tap goes to the item click listener.
 */
public class ReportCategoryListAdapter extends AFinalRecyclerViewAdapter<ReportCategoryBean> {

    public ReportCategoryListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(m_Inflater.inflate(R.layout.item_report_category, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ReportCategoryBean item = getItem(position);
        ((TextView) holder.itemView).setText(item.getName());
        // The listener is read at click time, so a listener set after binding still gets taps; the
        // position passed is the one captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position, item);
            }
        });
    }
}
