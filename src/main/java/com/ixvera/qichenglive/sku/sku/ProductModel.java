package com.ixvera.qichenglive.sku.sku;

import com.ixvera.qichenglive.sku.bean.SpecBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The spec dialog's model: the spec groups with their values, and the combination (SKU) that a
 * full choice names. A combination's key is the chosen values' ids in group order joined by "_",
 * for example "1_4".
 */
public class ProductModel {
    private final List<AttributesEntity> attributes = new ArrayList<>();
    private final Map<String, SpecBean.CombsBean> combs = new HashMap<>();

    public ProductModel(SpecBean spec) {
        for (SpecBean.AttrsBean attr : spec.getAttrs()) {
            AttributesEntity group = new AttributesEntity(attr.getKey());
            for (SpecBean.AttrsBean.ValueBean value : attr.getValue()) {
                group.attributeMembers.add(new AttributesEntity.AttributeMembersEntity(
                        value.getId(), value.getName(), value.getImgUrl()));
            }
            attributes.add(group);
        }
        for (SpecBean.CombsBean comb : spec.getCombs()) {
            combs.put(comb.getComb(), comb);
        }
    }

    public List<AttributesEntity> getAttributes() {
        return attributes;
    }

    public List<SpecBean.CombsBean> getCombs() {
        return new ArrayList<>(combs.values());
    }

    /**
     * The combination of the chosen values (one per group, in group order), or null while a group
     * has no choice or when no combination has that key.
     */
    public SpecBean.CombsBean getComb(List<AttributesEntity.AttributeMembersEntity> chosen) {
        StringBuilder key = new StringBuilder();
        for (AttributesEntity.AttributeMembersEntity member : chosen) {
            if (member == null) {
                return null;
            }
            if (key.length() > 0) {
                key.append('_');
            }
            key.append(member.getAttributeMemberId());
        }
        return combs.get(key.toString());
    }

    public static class AttributesEntity {
        private final String name;
        private final List<AttributeMembersEntity> attributeMembers = new ArrayList<>();

        AttributesEntity(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public List<AttributeMembersEntity> getAttributeMembers() {
            return attributeMembers;
        }

        public static class AttributeMembersEntity {
            private final int attributeMemberId;
            private final String name;
            private final String imgUrl;

            AttributeMembersEntity(int attributeMemberId, String name, String imgUrl) {
                this.attributeMemberId = attributeMemberId;
                this.name = name;
                this.imgUrl = imgUrl;
            }

            public int getAttributeMemberId() {
                return attributeMemberId;
            }

            public String getName() {
                return name;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
