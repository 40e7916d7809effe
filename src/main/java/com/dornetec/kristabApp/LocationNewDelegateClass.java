/*
 * Subscribes one LocationListenerClass to continuous updates from the GPS and network providers
 * and pushes each provider's last known fix through LocationGetTaskDelegate.updateLocation at
 * once. Later fixes arrive through the listener; stopUsingGPSListner ends the subscription and
 * clears ApplicaitonClass.locationNewDelegateClass.
 */
package com.dornetec.kristabApp;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

public class LocationNewDelegateClass {
    public LocationManager locationManager;
    static Context thisContext;
    ToastClass toastClass = new ToastClass();
    /**
     * One listener serves both providers, so the single removeUpdates in stopUsingGPSListner ends
     * both subscriptions.
     */
    public LocationListenerClass locationListenerClass;

    public LocationNewDelegateClass(Context context){
        ApplicaitonClass.crashlyticsLog("LocationNewDelegateClass", "LocationGetTaskDelegate", "");
        thisContext=context;
        getLocationCoordinates(context);
    }
    // Registers continuous updates on every enabled provider and reads their last known locations
    public  void getLocationCoordinates(Context context){
        thisContext=context;
        ApplicaitonClass.crashlyticsLog("LocationNewDelegateClass", "getLocationCoordinates", "");
        // Without either location permission nothing is registered and isLocationEnable is left
        // unchanged.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        locationListenerClass=new LocationListenerClass(thisContext);
        ApplicaitonClass.isLocationEnable=isNetworkEnabled;
        // The GPS value overwrites the network one, so the flag reflects GPS only.
        ApplicaitonClass.isLocationEnable=isGPSEnabled;
        if (isGPSEnabled || isNetworkEnabled) {
            if (isGPSEnabled) {
                // Minimum time 1 ms and minimum distance 10 m, so movement rather than time limits
                // updates; registering without a Looper requires the calling thread to have one.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 10, locationListenerClass);
                if (locationManager != null) {
                    ApplicaitonClass.gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    LocationGetTaskDelegate.updateLocation();
                }
            }
            if (isNetworkEnabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1, 10, locationListenerClass);
                if (locationManager != null) {
                    // The last known network fix overwrites networkLocation even when null, and
                    // updateLocation runs again with both fixes in place.
                    ApplicaitonClass.networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    LocationGetTaskDelegate.updateLocation();
                }
            }
        }
    }
    /**
     * Does nothing once already stopped; the manager and the application-wide reference are
     * cleared together.
     */
    public void stopUsingGPSListner() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListenerClass);
            locationManager = null;
            ApplicaitonClass.locationNewDelegateClass=null;
        }
    }

}
