/*
 * Wraps comments as rows for an adapter that picks a layout from getItemType. Each row carries a
 * CommentBean list, which starts empty, and a single CommentBean, which starts null. The caller
 * chooses which of the two a row uses and keys it by itemType.
 */
package com.ixvera.qichenglive.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MultiItemBean implements MultiItemEntity {

    /**
     * The constructor and setItemType accept any int, so nothing limits itemType to these two
     * values.
     */
    public static final int TYPE_SERIES = 1;//系列
    public static final int TYPE_PESALE = 2;//单个

    public List<CommentBean> list = new ArrayList<CommentBean>();

    public CommentBean commentOne;

    private int itemType;

    public MultiItemBean(int itemType) {
        this.itemType = itemType;
    }

    public List<CommentBean> getList() {
        return list;
    }

    public void setList(List<CommentBean> list) {
        this.list = list;
    }

    public CommentBean getCommentOne() {
        return commentOne;
    }

    public void setCommentOne(CommentBean commentOne) {
        this.commentOne = commentOne;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
