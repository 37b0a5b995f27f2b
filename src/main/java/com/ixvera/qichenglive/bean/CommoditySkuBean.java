/*
 * Holds a product's SKU data as received (base goods info, a list of spec groups each with its
 * values, and a list of SKU combinations) and converts it into the SpecBean shape from the sku
 * package. beanToSpecBean maps each spec group to an AttrsBean and each SKU to a CombsBean,
 * keeping input order. Anything that reads the result sees groups, values and combinations in the
 * same order the source lists hold them. IDs and prices that arrive as strings become numbers
 * through Arith during that conversion.
 */
package com.ixvera.qichenglive.bean;

import com.ixvera.qichenglive.sku.bean.SpecBean;
import com.ixvera.qichenglive.utils.Arith;

import java.util.ArrayList;
import java.util.List;

public class CommoditySkuBean {

    private GoodsInfoBean goods_info;
    private List<SpecListsBean> spec_lists;
    private List<SkuBean> sku;

    /**
     * Works on the argument, not on this instance, so it can be called on any CommoditySkuBean. A
     * null argument yields null. A null spec_lists, sku or value list makes the matching loop
     * throw NullPointerException, so the source must fill all three. goods_info is not read here.
     */
    public SpecBean beanToSpecBean(CommoditySkuBean commoditySkuBean) {
        if (commoditySkuBean == null) {
            return null;
        }
        SpecBean specBean = new SpecBean();
        List<SpecBean.AttrsBean> attrsBeans = new ArrayList<>();
        List<SpecBean.CombsBean> combsBeans = new ArrayList<>();

        // Example: a group with guige_name "颜色" and values 白色 (id 1) and 黑色 (id 2) becomes an
        // AttrsBean keyed "颜色" holding two ValueBeans, with ids 1 and 2, in that order.
        for (SpecListsBean specList : commoditySkuBean.getSpec_lists()) {
            SpecBean.AttrsBean attrsBean = new SpecBean.AttrsBean();
            attrsBean.setKey(specList.getGuige_name());
            List<SpecBean.AttrsBean.ValueBean> valueBeans = new ArrayList<>();
            for (SpecListsBean.GetGoodsSpecAttrBean specAttrBean : specList.getGet_goods_spec_attr()) {
                SpecBean.AttrsBean.ValueBean valueBean = new SpecBean.AttrsBean.ValueBean();
                valueBean.setId(specAttrBean.getGoods_attr_id());
                valueBean.setName(specAttrBean.getShuxing_name());
                // Only attr_img_url is copied. attr_img, shuxing_price and shuxing_stock are not
                // carried into the value.
                valueBean.setImgUrl(specAttrBean.getAttr_img_url());
                valueBeans.add(valueBean);
            }
            attrsBean.setValue(valueBeans);
            attrsBeans.add(attrsBean);
        }
        specBean.setAttrs(attrsBeans);

        // Example from the field docs: key "1_2", key_name "颜色:白色;尺码:大" and market_price "1.00"
        // become comb "1_2", desc "颜色:白色;尺码:大" and price 1.0.
        for (SkuBean skuBean : commoditySkuBean.getSku()) {
            SpecBean.CombsBean combsBean = new SpecBean.CombsBean();
            combsBean.setId(Arith.strToLong(skuBean.getSku_id()));
            combsBean.setComb(skuBean.getKey());
            combsBean.setDesc(skuBean.getKey_name());
            // Only market_price feeds the combination price. What a malformed price or sku_id
            // string turns into is decided by Arith.
            combsBean.setPrice(Arith.strToDouble(skuBean.getMarket_price()));
            combsBean.setStock(skuBean.getStock());
            combsBeans.add(combsBean);
        }
        specBean.setCombs(combsBeans);
        return specBean;
    }

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(GoodsInfoBean goods_info) {
        this.goods_info = goods_info;
    }

    public List<SpecListsBean> getSpec_lists() {
        return spec_lists;
    }

    public void setSpec_lists(List<SpecListsBean> spec_lists) {
        this.spec_lists = spec_lists;
    }

    public List<SkuBean> getSku() {
        return sku;
    }

    public void setSku(List<SkuBean> sku) {
        this.sku = sku;
    }

    /**
     * Per-product header. The field doc shows prices as decimal strings such as "1.00" and stock
     * as an int. None of these fields is used by beanToSpecBean.
     */
    public static class GoodsInfoBean {
        /**
         * id : 3
         * thumb :
         * market_price : 1.00
         * marked_price : 1.00
         * stock : 100
         */

        private String id;
        private String thumb;
        private String market_price;
        private String marked_price;
        private int stock;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getMarked_price() {
            return marked_price;
        }

        public void setMarked_price(String marked_price) {
            this.marked_price = marked_price;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }

    /**
     * One spec group: guige_name becomes the AttrsBean key and get_goods_spec_attr supplies its
     * values in order. id and goods_id are kept but not used by the conversion.
     */
    public static class SpecListsBean {

        private String id;
        private String guige_name;
        private String goods_id;
        private List<GetGoodsSpecAttrBean> get_goods_spec_attr;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGuige_name() {
            return guige_name;
        }

        public void setGuige_name(String guige_name) {
            this.guige_name = guige_name;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public List<GetGoodsSpecAttrBean> getGet_goods_spec_attr() {
            return get_goods_spec_attr;
        }

        public void setGet_goods_spec_attr(List<GetGoodsSpecAttrBean> get_goods_spec_attr) {
            this.get_goods_spec_attr = get_goods_spec_attr;
        }

        /**
         * One value inside a group. goods_attr_id is already an int and is copied directly as the
         * value id, unlike sku_id, which has to be parsed.
         */
        public static class GetGoodsSpecAttrBean {
            private int goods_attr_id;
            private String goods_id;
            private String shuxing_name;
            private String shuxing_price;
            private String shuxing_stock;
            private String attr_img;
            private String attr_img_url;

            public String getAttr_img_url() {
                return attr_img_url;
            }

            public void setAttr_img_url(String attr_img_url) {
                this.attr_img_url = attr_img_url;
            }

            public String getAttr_img() {
                return attr_img;
            }

            public void setAttr_img(String attr_img) {
                this.attr_img = attr_img;
            }

            public String getShuxing_stock() {
                return shuxing_stock;
            }

            public void setShuxing_stock(String shuxing_stock) {
                this.shuxing_stock = shuxing_stock;
            }

            public int getGoods_attr_id() {
                return goods_attr_id;
            }

            public void setGoods_attr_id(int goods_attr_id) {
                this.goods_attr_id = goods_attr_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getShuxing_name() {
                return shuxing_name;
            }

            public void setShuxing_name(String shuxing_name) {
                this.shuxing_name = shuxing_name;
            }

            public String getShuxing_price() {
                return shuxing_price;
            }

            public void setShuxing_price(String shuxing_price) {
                this.shuxing_price = shuxing_price;
            }
        }
    }

    /**
     * One purchasable combination. sku_id is a string parsed to a long for the CombsBean id, while
     * stock is passed through as an int unchanged.
     */
    public static class SkuBean {
        /**
         * key : 1_2
         * market_price : 1.00
         * key_name : 颜色:白色;尺码:大
         */

        private String sku_id;
        private String key;
        private String market_price;
        private String key_name;
        private int stock;

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getKey_name() {
            return key_name;
        }

        public void setKey_name(String key_name) {
            this.key_name = key_name;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }
}
