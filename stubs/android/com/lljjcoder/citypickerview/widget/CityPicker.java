// Stand-in for com.lljjcoder.citypickerview.widget.CityPicker (not served): show() asks for the
// province, then the city, then the district in plain list dialogs, from the small region list
// below, with the builder's values (then the last choice) checked; the choice or a cancel goes to
// the listener.
package com.lljjcoder.citypickerview.widget;

import android.app.AlertDialog;
import android.content.Context;

import java.util.Arrays;
import java.util.function.Consumer;

public class CityPicker {
    /** Province|city:district,district|city:... */
    private static final String[] REGIONS = {
            "北京市|北京市:东城区,西城区,朝阳区,海淀区",
            "上海市|上海市:黄浦区,徐汇区,浦东新区",
            "浙江省|杭州市:上城区,西湖区,滨江区|宁波市:海曙区,江北区,鄞州区",
            "广东省|广州市:越秀区,海珠区,天河区|深圳市:罗湖区,福田区,南山区",
            "河南省|郑州市:中原区,二七区,金水区,管城回族区|洛阳市:老城区,西工区,涧西区",
    };

    private final Context context;
    private String province;
    private String city;
    private String district;
    private OnCityItemClickListener listener;

    private CityPicker(Builder builder) {
        context = builder.context;
        province = builder.province;
        city = builder.city;
        district = builder.district;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Walks through three list dialogs over the few provinces in REGIONS, unlike the library,
     * which shows one popup of three linked wheels over the whole country's regions loaded from
     * its assets.
     */
    public void show() {
        String[] provinces = new String[REGIONS.length];
        for (int i = 0; i < REGIONS.length; i++) {
            provinces[i] = REGIONS[i].substring(0, REGIONS[i].indexOf('|'));
        }
        choose("选择省份", provinces, province, p -> {
            String[] cities = REGIONS[Arrays.asList(provinces).indexOf(p)].split("\\|");
            String[] cityNames = new String[cities.length - 1];
            for (int i = 1; i < cities.length; i++) {
                cityNames[i - 1] = cities[i].substring(0, cities[i].indexOf(':'));
            }
            choose("选择城市", cityNames, city, c -> {
                String districts = cities[Arrays.asList(cityNames).indexOf(c) + 1];
                choose("选择区县", districts.substring(districts.indexOf(':') + 1).split(","), district, d -> {
                    province = p;
                    city = c;
                    district = d;
                    listener.onSelected(p, c, d);
                });
            });
        });
    }

    private void choose(String title, String[] items, String checked, Consumer<String> next) {
        new AlertDialog.Builder(context).setTitle(title)
                .setSingleChoiceItems(items, Arrays.asList(items).indexOf(checked), (dialog, which) -> {
                    dialog.dismiss();
                    next.accept(items[which]);
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private String province;
        private String city;
        private String district;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
