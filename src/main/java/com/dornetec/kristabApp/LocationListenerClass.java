/*
 * Receives fixes from the platform LocationManager, files each under gpsLocation or
 * networkLocation by provider name, and recomputes the shared coordinates through
 * LocationGetTaskDelegate.updateLocation.
 */
package com.dornetec.kristabApp;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class LocationListenerClass implements LocationListener {
    String thisprovider;
    Context thisContext;
    public LocationListenerClass(Context context) {
        thisContext = context;
    }
    @Override
    public void onLocationChanged(Location location) {
        ApplicaitonClass.crashlyticsLog("LocationListenerClass", "onLocationChanged", "");
        if (location.getProvider().equalsIgnoreCase(LocationManager.GPS_PROVIDER)) {
            ApplicaitonClass.gpsLocation = location;
        } else {
            ApplicaitonClass.networkLocation = location;
        }
        LocationGetTaskDelegate.updateLocation();
        // following is the code to removeUpdates.....
        LocationGetTaskDelegate locationGetTaskDelegate=new LocationGetTaskDelegate(thisContext);
        locationGetTaskDelegate.removeLocationUpdate();
    }
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
    @Override
    public void onProviderEnabled(String provider) {
        thisprovider = provider;

    }
    @Override
    public void onProviderDisabled(String provider) {
    }
}
