/*
 * A plain RecyclerView holder that the adapters here extend as their common row type.
 */
package com.ixvera.qichenglive.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

}
