/*
 * Shows each saved search string as a row. The delete icon and the whole row both report through
 * the item child click listener, so the listener must tell them apart by view id.
 */
package com.ixvera.qichenglive.adapter;

import android.support.annotation.Nullable;

import com.ixvera.qichenglive.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_search_text, item);
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.rlyt_item_root);
    }
}
