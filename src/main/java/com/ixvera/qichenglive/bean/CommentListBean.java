/*
 * Holds one page of CommentBean items in lists, plus total_page, the page count reported alongside
 * them. lists is null until set.
 */
package com.ixvera.qichenglive.bean;

import java.util.List;

public  class CommentListBean {

    List<CommentBean> lists;

    int total_page;

    public List<CommentBean> getLists() {
        return lists;
    }

    public void setLists(List<CommentBean> lists) {
        this.lists = lists;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
