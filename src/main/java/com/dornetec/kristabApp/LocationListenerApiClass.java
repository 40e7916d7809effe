/*
 * Keeps a continuous fused location subscription through Play services and routes every fix into
 * the shared ApplicaitonClass fields read by LocationGetTaskDelegate.updateLocation. The
 * constructor builds and connects the client stored in ApplicaitonClass.mGoogleApiClient; once
 * connected, onConnected subscribes this object, and each onLocationChanged files the fix and
 * recomputes the published coordinates.
 */
package com.dornetec.kristabApp;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class LocationListenerApiClass implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    Context thisContext;
    LocationRequest mLocationRequest;

    public LocationListenerApiClass(Context context) {
        thisContext = context;
        buildGoogleApiClient();
    }

    /**
     * Replaces any client ApplicaitonClass.mGoogleApiClient held before; connect is asynchronous,
     * and the outcome arrives through onConnected or onConnectionFailed.
     */
    protected synchronized void buildGoogleApiClient() {
        ApplicaitonClass.crashlyticsLog("LocationListenerApiClass", "buildGoogleApiClient", "");
        try {
            ApplicaitonClass.mGoogleApiClient = new GoogleApiClient.Builder(thisContext).addConnectionCallbacks(this).
                    addOnConnectionFailedListener(this).addApi(LocationServices.API).addApi(Auth.CREDENTIALS_API).build();
            ApplicaitonClass.mGoogleApiClient.connect();

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        ApplicaitonClass.crashlyticsLog("LocationListenerApiClass", "onConnected", "");
        try {
            if (ActivityCompat.checkSelfPermission(thisContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(thisContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // The returned last location is discarded; only the subscription below feeds data.
            LocationServices.FusedLocationApi.getLastLocation(ApplicaitonClass.mGoogleApiClient);
            mLocationRequest = new LocationRequest();
            // Updates every 5 s, never faster than every 3 s, and only after at least 1 m of
            // movement.
            mLocationRequest.setInterval(5000);
            mLocationRequest.setFastestInterval(3000);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            mLocationRequest.setSmallestDisplacement(1);
            LocationServices.FusedLocationApi.requestLocationUpdates(ApplicaitonClass.mGoogleApiClient, mLocationRequest, this);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {
        ApplicaitonClass.crashlyticsLog("LocationListenerApiClass", "onLocationChanged", "");
        try {
            // Only a provider named "gps" goes to gpsLocation; any other provider string counts as
            // a network fix, which matters for the GPS preference in updateLocation.
            if (location.getProvider().equalsIgnoreCase(LocationManager.GPS_PROVIDER)) {
                ApplicaitonClass.gpsLocation = location;
            } else {
                ApplicaitonClass.networkLocation = location;
            }
            LocationGetTaskDelegate.updateLocation();

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public void removeLocationUpdates() {

    }
}
