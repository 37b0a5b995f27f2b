/*
 * Holds a shop page's data as nested beans: the shop's details, a thumbnail, its goods categories
 * and a play-back list. With JSONUtils the property names are the JSON keys, so shop_info,
 * goods_type and play_back must keep their snake_case names for the nested objects to be filled.
 * Any part the JSON lacks stays null, and a missing list is null rather than empty, so callers
 * check before iterating.
 */
package com.ixvera.qichenglive.bean;

import java.util.List;

public class AnchorShopInfoBean {
    /**
     * AnchorInfoBean is filled from this object.
     */
    private ShopInfoBean shop_info;
    /**
     * This top-level thumb is separate from the thumb of each play-back entry.
     */
    private String thumb;
    /**
     * This is null, not empty, when the JSON has no goods_type.
     */
    private List<GoodsTypeBean> goods_type;
    private PlayBackBean play_back;

    public ShopInfoBean getShop_info() {
        return shop_info;
    }

    public void setShop_info(ShopInfoBean shop_info) {
        this.shop_info = shop_info;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public List<GoodsTypeBean> getGoods_type() {
        // Returns the list it holds, so changes made through it change this bean.
        return goods_type;
    }

    public void setGoods_type(List<GoodsTypeBean> goods_type) {
        this.goods_type = goods_type;
    }

    public PlayBackBean getPlay_back() {
        return play_back;
    }

    public void setPlay_back(PlayBackBean play_back) {
        this.play_back = play_back;
    }

    /**
     * is_focus is the one int; all the other fields, the counts included, are strings, so numeric
     * use needs parsing, which throws on text that is not a number.
     */
    public static class ShopInfoBean {
        private String avatar;
        private String name;
        private String city;
        private String store_grade;
        private String grade;
        private String description;
        /**
         * volume, fans_number and comment_number arrive as text, so they must be parsed, for
         * example with Double.parseDouble, before they go into StringUtils.getWanStr.
         */
        private String volume;
        private String fans_number;
        private String comment_number;
        /**
         * is_focus is 0 when the JSON omits it, since an int field cannot be null.
         */
        private int is_focus;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getStore_grade() {
            return store_grade;
        }

        public void setStore_grade(String store_grade) {
            this.store_grade = store_grade;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getFans_number() {
            return fans_number;
        }

        public void setFans_number(String fans_number) {
            this.fans_number = fans_number;
        }

        public String getComment_number() {
            return comment_number;
        }

        public void setComment_number(String comment_number) {
            this.comment_number = comment_number;
        }

        public int getIs_focus() {
            return is_focus;
        }

        public void setIs_focus(int is_focus) {
            this.is_focus = is_focus;
        }
    }

    /**
     * A goods category's id and name; the id is kept as text even when it is numeric, so compare
     * ids with equals.
     */
    public static class GoodsTypeBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Wraps the entries under the key lists, following the JSON nesting play_back.lists[].
     */
    public static class PlayBackBean {
        /**
         * This is null when play_back has no lists key.
         */
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * One play-back entry: its user id, stream, title, start time text, counts and thumb, all
         * as text.
         */
        public static class ListsBean {
            private String user_id;
            private String stream;
            private String title;
            /**
             * start_time_text is display text; this bean does not parse any time.
             */
            private String start_time_text;
            /**
             * view_number and goods_number are strings like the shop counts, so parse them before
             * any arithmetic.
             */
            private String view_number;
            private String goods_number;
            /**
             * Each entry has its own thumb, separate from the top-level thumb.
             */
            private String thumb;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getStream() {
                return stream;
            }

            public void setStream(String stream) {
                this.stream = stream;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getStart_time_text() {
                return start_time_text;
            }

            public void setStart_time_text(String start_time_text) {
                this.start_time_text = start_time_text;
            }

            public String getView_number() {
                return view_number;
            }

            public void setView_number(String view_number) {
                this.view_number = view_number;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public void setGoods_number(String goods_number) {
                this.goods_number = goods_number;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }
    }
}
