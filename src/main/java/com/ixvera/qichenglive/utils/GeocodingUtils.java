package com.ixvera.qichenglive.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.blankj.utilcode.util.Utils;
import com.ixvera.qichenglive.bean.GeocodingEntity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Place names for a position: getLocality asks Android's Geocoder. makeGeocodeSearch stands in
 * for a web geocoding service, which can't be reached from here: it reports failure.
 */
public class GeocodingUtils {

    public interface OnGeocodingCompleteListener {
        void onGeocodingSuccess(GeocodingEntity entity);

        void onGeocodignFailure();
    }

    /**
     * The locality of the first address the Geocoder finds, or "" when it finds none.
     */
    public static String getLocality(double latitude, double longitude, Locale locale) {
        try {
            List<Address> addresses = new Geocoder(Utils.getApp(), locale).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                return addresses.get(0).getLocality();
            }
        } catch (IOException | IllegalArgumentException e) {
            // no geocoder answer: no name
        }
        return "";
    }

    /**
     * Whether every character is a Chinese (CJK unified) ideograph.
     */
    public static boolean isChinese(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (Character.UnicodeScript.of(text.codePointAt(i)) != Character.UnicodeScript.HAN) {
                return false;
            }
        }
        return !text.isEmpty();
    }

    public static void makeGeocodeSearch(Context context, double longitude, double latitude, Locale locale,
                                         OnGeocodingCompleteListener listener) {
        listener.onGeocodignFailure();
    }
}
