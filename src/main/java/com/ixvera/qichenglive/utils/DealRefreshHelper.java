/*
 * Merges one fetched page into a RecyclerView's backing list and updates the SmartRefreshLayout to
 * match: it stops both spinners, replaces or appends items, turns off load-more once a page comes
 * back short, and toggles an empty-state view. The PullRefreshBean carries the paging state
 * between calls; the caller sets isRefreshing or isLoadMoreing before fetching, and this method
 * clears both at the end.
 */
package com.ixvera.qichenglive.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvera.qichenglive.bean.PullRefreshBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class DealRefreshHelper<T> {

    /**
     * A null dataList counts as a failed fetch. Returns early, leaving the request flags set, when
     * refreshLayout, adapter or list is null.
     */
    public void dealDataToUI(SmartRefreshLayout refreshLayout, RecyclerView.Adapter adapter,
                             View nodataView, List<T> dataList,
                             List<T> list, PullRefreshBean request) {
        if (refreshLayout == null || adapter == null || list == null) {
            return;
        }
        // Both finish calls run because the caller may be in either a refresh or a load-more.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (dataList != null) {
            if (dataList.size() == 0) {
                refreshLayout.setEnableLoadMore(false);
            }
            if (request.isRefreshing) {
                list.clear();
            }
            list.addAll(dataList);
            adapter.notifyDataSetChanged();
            // A short page means the server has no more items; with pageSize 10 and 7 items
            // returned, load-more is switched off.
            if (dataList.size() < request.pageSize) {
                refreshLayout.setEnableLoadMore(false);
            }

        } else {
            // A failed load-more steps pageIndex back by one, leaving the page count as it was
            // before the failed fetch.
            if (request.isLoadMoreing) {
                request.pageIndex--;//页数减一
            }
        }

        // The empty view follows the merged list, so a failed refresh that leaves old items keeps
        // it hidden.
        if (list.size() == 0) {
            if (nodataView != null) {
                nodataView.setVisibility(View.VISIBLE);
            }

        } else {
            if (nodataView != null) {
                nodataView.setVisibility(View.GONE);
            }
        }

        request.isLoadMoreing = false;
        request.isRefreshing = false;

    }

}
