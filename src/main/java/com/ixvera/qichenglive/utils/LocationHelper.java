/*
 * Streams location fixes to one listener. startRequestLocationUpdates registers this object with
 * whichever of the GPS and network providers are enabled at that moment. Every fix from either
 * provider is passed on unchanged to the listener through onLocationChanged.
 * stopRequestLocationUpdates removes the registration from all providers at once.
 */
package com.ixvera.qichenglive.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Asks Android's LocationManager for fixes from its enabled GPS and network providers and hands
 * each to the listener, until stopped. The caller holds the location permission.
 */
public class LocationHelper implements LocationListener {

    public interface OnLocationLoadedListener {
        void locationLoaded(Location location);
    }

    private final LocationManager mLocationManager;
    private final OnLocationLoadedListener mListener;

    public LocationHelper(Context context, OnLocationLoadedListener listener) {
        // The LocationManager is taken from the application context, so this helper doesn't hold
        // the context it was given.
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        mListener = listener;
    }

    @SuppressLint("MissingPermission")
    public void startRequestLocationUpdates() {
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // A provider that is off at start is never added later, because onProviderEnabled does
            // nothing; turning it on afterwards needs another start call.
            if (mLocationManager.isProviderEnabled(provider)) {
                // Each request asks for updates at most every 1000 ms with no minimum distance,
                // delivered on the main looper so the listener runs on the UI thread.
                mLocationManager.requestLocationUpdates(provider, 1000, 0, this, Looper.getMainLooper());
            }
        }
    }

    public void stopRequestLocationUpdates() {
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        mListener.locationLoaded(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
