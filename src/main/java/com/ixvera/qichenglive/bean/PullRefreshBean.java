package com.ixvera.qichenglive.bean;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Paging state of a pull-to-refresh list: pages count from 1, and a page shorter than pageSize
 * is the last (see DealRefreshHelper).
 */
public class PullRefreshBean {
    public int pageIndex = 1;
    public int pageSize = 10;
    public boolean isRefreshing;
    public boolean isLoadMoreing;

    public void setRefresh(PullRefreshBean bean, SmartRefreshLayout layout) {
        bean.pageIndex = 1;
        bean.isRefreshing = true;
        layout.setEnableLoadMore(true);
    }

    public void setLoardMore(PullRefreshBean bean, SmartRefreshLayout layout) {
        bean.pageIndex++;
        bean.isLoadMoreing = true;
    }
}
