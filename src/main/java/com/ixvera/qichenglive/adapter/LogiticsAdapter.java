/*
 * Shows a logistics tracking timeline. Each LogiticsBean row gets its time and address text, plus
 * two connector lines above and below whose visibility depends on whether the bean is marked first
 * or last. The base adapter supplies items through getItem and creates one LogiticsViewHolder per
 * row. ButterKnife binds that holder's views in its constructor.
 */
package com.ixvera.qichenglive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.bean.LogiticsBean;

public class LogiticsAdapter extends AFinalRecyclerViewAdapter<LogiticsBean> {
    public LogiticsAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new LogiticsViewHolder(m_Inflater.inflate(R.layout.item_logistics_layout, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((LogiticsViewHolder) holder).setContent(position, getItem(position));
    }

    public class LogiticsViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_up_line)
        TextView tvUpLine;
        @BindView(R.id.tv_down_line)
        TextView tvDownLine;

        public LogiticsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * position is not read; only the bean's flags decide the lines. A middle entry shows both
         * lines, and a one-item list with both flags set shows neither.
         */
        public void setContent(int position, LogiticsBean logiticsBean) {
            tvTime.setText(logiticsBean.getTime());
            tvAddress.setText(logiticsBean.getAddress());

            // Both branches set visibility because recycled holders keep the state of the previous
            // item. Without the else, a row reused from the first entry would keep its upper line
            // hidden.
            if (logiticsBean.isFrist()) {
                tvUpLine.setVisibility(View.GONE);
            } else {
                tvUpLine.setVisibility(View.VISIBLE);
            }
            if (logiticsBean.isLast()) {
                tvDownLine.setVisibility(View.GONE);
            } else {
                tvDownLine.setVisibility(View.VISIBLE);
            }
        }
    }
}
