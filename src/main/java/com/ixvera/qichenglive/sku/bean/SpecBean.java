/*
 * Plain data holder for the spec picker. attrs lists each spec group with its values, and combs
 * lists each sellable combination with its price and stock; ProductModel turns both into its
 * lookup tables.
 */
package com.ixvera.qichenglive.sku.bean;

import java.util.List;

/**
 * The spec picker's model: the spec groups and the priced combinations (see
 * CommoditySkuBean.beanToSpecBean).
 */
public class SpecBean {
    /**
     * Spec groups in display order. Their order also sets the order of ids in each combination
     * key.
     */
    private List<AttrsBean> attrs;
    /**
     * ProductModel indexes these by their comb string.
     */
    private List<CombsBean> combs;

    public List<AttrsBean> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<AttrsBean> attrs) {
        this.attrs = attrs;
    }

    public List<CombsBean> getCombs() {
        return combs;
    }

    public void setCombs(List<CombsBean> combs) {
        this.combs = combs;
    }

    public static class AttrsBean {
        /**
         * Group name, shown above the group's values in the dialog.
         */
        private String key;
        private List<ValueBean> value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        public void setValue(List<ValueBean> value) {
            this.value = value;
        }

        public static class ValueBean {
            /**
             * ProductModel joins this id with the other groups' chosen ids using "_" to form the
             * key matched against CombsBean.comb.
             */
            private int id;
            private String name;
            /**
             * Optional. When a chosen value has a non-empty picture, the dialog shows it instead
             * of the goods thumb.
             */
            private String imgUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }

    public static class CombsBean {
        private long id;
        /**
         * Must equal the chosen ids exactly as ProductModel.getComb joins them, or this
         * combination can never be picked.
         */
        private String comb;
        /**
         * Shown in the dialog's selected text once this combination is chosen.
         */
        private String desc;
        private double price;
        /**
         * Caps the quantity in the dialog, and is summed into the total shown before a full choice
         * is made.
         */
        private int stock;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getComb() {
            return comb;
        }

        public void setComb(String comb) {
            this.comb = comb;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }
}
