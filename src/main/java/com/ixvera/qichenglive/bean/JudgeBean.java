/*
 * Wraps a list of ListsBean rows, each holding strings for id, nickname, avatar, time, content,
 * star, product name and product image, an image list, and a local checked flag. The outer getter
 * returns the stored list itself, so toggling checked on a row changes the same objects the caller
 * displays.
 */
package com.ixvera.qichenglive.bean;

import java.util.List;

public class JudgeBean {
    /**
     * May be null rather than empty when unset, so callers that iterate it must check first.
     */
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    /**
     * checked is the delete mode's selection, not a server field.
     */
    public static class ListsBean {
        private String id;
        private String nickname;
        private String avatar;
        private String create_time;
        private String content;
        /**
         * star stays a string and needs parsing for any numeric use.
         */
        private String star;
        private String goods_name;
        /**
         * thumb_goods is a single image string while thumb below is a list, so the two are read
         * differently.
         */
        private String thumb_goods;
        private List<String> thumb;
        /**
         * Defaults to false for every new row; only the setter changes it, so a caller leaving
         * delete mode must reset each row itself.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getThumb_goods() {
            return thumb_goods;
        }

        public void setThumb_goods(String thumb_goods) {
            this.thumb_goods = thumb_goods;
        }

        public List<String> getThumb() {
            return thumb;
        }

        public void setThumb(List<String> thumb) {
            this.thumb = thumb;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
