/*
 * Holds only a city name string, which is null until setCityName is called.
 */
package com.ixvera.qichenglive.bean;

public class GeocodingEntity {
    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
