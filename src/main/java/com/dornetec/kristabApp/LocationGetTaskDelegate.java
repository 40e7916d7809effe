/*
 * Gathers device location from the GPS and network providers and publishes the chosen fix into
 * shared static fields of ApplicaitonClass (latitude, longitude, accuracy, time, provider), then
 * stores it and notifies a registered listener. Constructing an instance runs
 * getLocationCoordinates at once. That method captures the hosting Activity into a static field,
 * reads the last known fixes, calls the static updateLocation and asks each enabled provider for
 * one more update. Listeners such as LocationListenerClass feed later fixes back into
 * updateLocation, which does nothing until some instance has captured an Activity.
 * displayLocationSettingsRequest prompts the user to enable location, guarded by the shared
 * isSettingsAlertDisplayed flag.
 */
package com.dornetec.kristabApp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class LocationGetTaskDelegate {
    /**
     * Static, so the delegate most recently set through any instance receives every
     * updatedLocationMethod call, including calls triggered by other instances or by the listener
     * classes.
     */
    private static LocationTaskDelegate locationTaskDelegate;
    public LocationManager gpsLocationManager;
    public LocationManager networkLocationManager;
    /**
     * Shared with the static updateLocation, which returns early while this is null, ties its
     * fused-location callbacks to this Activity and passes it to startResolutionForResult.
     */
    static Activity thisActivity;
    static Context thisContext;
    ToastClass toastClass = new ToastClass();
    private LocationListener gpsLocationListner;
    private LocationListener networkLocationListner;

    /**
     * Callback for screens that react after updateLocation has stored new coordinates.
     */
    public interface LocationTaskDelegate {
        public void updatedLocationMethod();
    }

    /**
     * The Context is cast to LocationTaskDelegate, so a context that does not implement the
     * interface throws ClassCastException here.
     */
    public void setLocationUpdateDelegate(Context delegate) {
        ApplicaitonClass.crashlyticsLog("LocationGetTaskDelegate", "setLocationUpdateDelegate", "");
        locationTaskDelegate = (LocationTaskDelegate) delegate;
    }

    /**
     * Starts location gathering at once; the context must be, or wrap, an Activity, or
     * getLocationCoordinates returns without doing anything.
     */
    public LocationGetTaskDelegate(Context context) {
        ApplicaitonClass.crashlyticsLog("LocationGetTaskDelegate", "LocationGetTaskDelegate", "");
        thisContext = context;
        getLocationCoordinates(context);
    }

    // Reads the last known GPS and network locations and requests a single update from each enabled provider
    public void getLocationCoordinates(Context context) {
        thisContext = context;
        // Unwraps the context to its Activity; without one the fused callbacks and the settings
        // resolution have nothing to attach to, so the whole pass is skipped.
        thisActivity = getActivity(context);
        if (thisActivity == null) {
            return;
        }
        ApplicaitonClass.crashlyticsLog("LocationGetTaskDelegate", "getLocationCoordinates", "");
        // Either fine or coarse permission is enough to continue; with neither, no last-known read
        // or update request is made, so the location calls never run without permission.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The settings prompt starts at most once while the shared flag is set, and only while
        // isApplicationBackground is 0.
        if (!ApplicaitonClass.isSettingsAlertDisplayed && ApplicaitonClass.isApplicationBackground == 0) {
            displayLocationSettingsRequest(context);
        }
        // Both manager fields hold the same system LOCATION_SERVICE; they are kept apart so
        // removeLocationUpdate can pair each with its own listener.
        gpsLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = gpsLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        gpsLocationListner = new LocationListenerClass(thisContext);
        if (gpsLocationManager != null) {
            // The last known GPS fix goes through updateLocation straight away so coordinates
            // exist before any fresh update arrives; a null fix lets updateLocation fall through
            // to the network branch.
            ApplicaitonClass.gpsLocation = gpsLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            updateLocation();
        }
        if (isGPSEnabled && gpsLocationManager != null) {
            // One-shot request; a null Looper delivers the callback on the calling thread's
            // Looper, so this must run on a thread that has one, such as the main thread.
            gpsLocationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, gpsLocationListner, null);
        }
        networkLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isNetworkEnabled = gpsLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        networkLocationListner = new LocationListenerClass(thisContext);
        if (networkLocationManager != null) {
            ApplicaitonClass.networkLocation = networkLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // updateLocation runs a second time now that both fixes have been read, so its
            // GPS-versus-network comparison sees both values.
            updateLocation();
        }
        ApplicaitonClass.isLocationEnable = isNetworkEnabled;
        // The second assignment wins, so isLocationEnable reflects only the GPS provider; with GPS
        // off and network on it ends up false.
        ApplicaitonClass.isLocationEnable = isGPSEnabled;
        if (isNetworkEnabled && networkLocationManager != null) {
            networkLocationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, networkLocationListner, null);
        }
        ApplicaitonClass.crashlyticsLog("LocationGetTaskDelegate", "getLocationCoordinates", ": GPS Enable : " + ApplicaitonClass.isLocationEnable);
    }

    /**
     * After the first call both managers are null, so a repeated call does nothing; any exception
     * from removeUpdates is logged instead of thrown.
     */
    public void removeLocationUpdate() {
        ApplicaitonClass.crashlyticsLog("LocationGetTaskDelegate", "removeLocationUpdate", "");
        try {
            if (gpsLocationManager != null) {
                gpsLocationManager.removeUpdates(gpsLocationListner);
                gpsLocationManager = null;
                gpsLocationListner = null;
            }
            if (networkLocationManager != null) {
                networkLocationManager.removeUpdates(networkLocationListner);
                networkLocationManager = null;
                networkLocationListner = null;
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Chooses between ApplicaitonClass.gpsLocation and networkLocation, copies the chosen fix into
     * the shared string fields, then stores the coordinates and notifies the delegate. Callers set
     * gpsLocation or networkLocation first; this method reads them and may clear gpsLocation.
     */
    public static void updateLocation() {
        ApplicaitonClass.crashlyticsLog("LocationGetTaskDelegate", "updateLocation", "");
        if(thisActivity==null){
            return;
        }
        try {
            // Prefer the GPS fix unless the network fix is newer
            if (ApplicaitonClass.gpsLocation != null && ApplicaitonClass.networkLocation != null) {
                // Times are epoch milliseconds: with GPS at 1000 and network at 1150, 1000 + 150
                // <= 1150, so the GPS fix is dropped and the network branch runs; with network at
                // 1149 the GPS fix is kept.
                if (ApplicaitonClass.gpsLocation.getTime() + 150 <= ApplicaitonClass.networkLocation.getTime()) {
                    ApplicaitonClass.gpsLocation = null;
                }
            }
            if (ApplicaitonClass.gpsLocation != null) {
                Crashlytics.log("LocationGetTaskDelegate > getLocationCoordinates : GPS : " + ApplicaitonClass.gpsLocation + " Login :" + ApplicaitonClass.loginID);
                // Coordinates are kept as strings via String.valueOf, so a zero latitude becomes
                // "0.0", which is normalized further down.
                ApplicaitonClass.newLatitude = String.valueOf(ApplicaitonClass.gpsLocation.getLatitude());
                ApplicaitonClass.newLongitude = String.valueOf(ApplicaitonClass.gpsLocation.getLongitude());
                ApplicaitonClass.locationAccuracy = String.valueOf(ApplicaitonClass.gpsLocation.getAccuracy());
                ApplicaitonClass.locationTime = locationTimeConverter(ApplicaitonClass.gpsLocation.getTime());
                ApplicaitonClass.locationProvider = ApplicaitonClass.gpsLocation.getProvider();
                ApplicaitonClass.locationTimeLong = ApplicaitonClass.gpsLocation.getTime();
            } else if (ApplicaitonClass.networkLocation != null) {
                Crashlytics.log("LocationGetTaskDelegate > getLocationCoordinates : NETWORK : " + ApplicaitonClass.networkLocation + " Login :" + ApplicaitonClass.loginID);
                // When no GPS fix is used, the network fix is not taken directly; the fused
                // provider's last location is requested first, and the network fix is only the
                // failure fallback.
                FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(ApplicaitonClass.applicaitoncontext);
                if (ActivityCompat.checkSelfPermission(ApplicaitonClass.applicaitoncontext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ApplicaitonClass.applicaitoncontext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // The result arrives asynchronously, after this method has already stored and
                // notified below, and the listeners are bound to thisActivity's lifecycle.
                fusedLocationProviderClient.getLastLocation().addOnSuccessListener(thisActivity, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        Crashlytics.log("LocationGetTaskDelegate > getLocationCoordinates : FUSED : " + location + " Login :" + ApplicaitonClass.loginID);
                        // A null fused location leaves the shared fields unchanged and triggers no
                        // second store or notification.
                        if (location != null) {
                            ApplicaitonClass.networkLocation = location;
                            ApplicaitonClass.newLatitude = String.valueOf(ApplicaitonClass.networkLocation.getLatitude());
                            ApplicaitonClass.newLongitude = String.valueOf(ApplicaitonClass.networkLocation.getLongitude());
                            ApplicaitonClass.locationAccuracy = String.valueOf(ApplicaitonClass.networkLocation.getAccuracy());
                            ApplicaitonClass.locationTime = locationTimeConverter(ApplicaitonClass.networkLocation.getTime());
                            ApplicaitonClass.locationProvider = ApplicaitonClass.networkLocation.getProvider();
                            ApplicaitonClass.locationTimeLong = ApplicaitonClass.networkLocation.getTime();
                            try {
                                // Stores and notifies again because the synchronous store at the
                                // end of updateLocation ran before this fused result existed.
                                ApplicaitonClass.storeCoordinatesData(ApplicaitonClass.applicaitoncontext, 3);
                                if (locationTaskDelegate != null) {
                                    locationTaskDelegate.updatedLocationMethod();
                                }
                            } catch (Exception e) {
                                Crashlytics.logException(e);
                            }
                        }
                    }
                }).addOnFailureListener(thisActivity, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Crashlytics.log("LocationGetTaskDelegate > getLocationCoordinates : Failed to load fusedLocationProviderClient : " + ApplicaitonClass.networkLocation + " Login :" + ApplicaitonClass.loginID);
                        // On failure the earlier network fix is copied into the shared fields, but
                        // nothing is stored or notified from here.
                        if (ApplicaitonClass.networkLocation != null) {
                            ApplicaitonClass.newLatitude = String.valueOf(ApplicaitonClass.networkLocation.getLatitude());
                            ApplicaitonClass.newLongitude = String.valueOf(ApplicaitonClass.networkLocation.getLongitude());
                            ApplicaitonClass.locationAccuracy = String.valueOf(ApplicaitonClass.networkLocation.getAccuracy());
                            ApplicaitonClass.locationTime = locationTimeConverter(ApplicaitonClass.networkLocation.getTime());
                            ApplicaitonClass.locationProvider = ApplicaitonClass.networkLocation.getProvider();
                            ApplicaitonClass.locationTimeLong = ApplicaitonClass.networkLocation.getTime();
                        }
                    }
                });
            }
            // Turns "0.0" into "0" for both coordinates, the same marker radiusDifference reads as
            // no location; only the latitude is tested.
            if (ApplicaitonClass.newLatitude.equalsIgnoreCase("0.0")) {
                ApplicaitonClass.newLatitude = "0";
                ApplicaitonClass.newLongitude = "0";
            }
        } catch (Exception e) {
            // Any exception above, for example equalsIgnoreCase on a null newLatitude, falls back
            // to the current network fix if there is one.
            Crashlytics.logException(e);
            if (ApplicaitonClass.networkLocation != null) {
                ApplicaitonClass.newLatitude = String.valueOf(ApplicaitonClass.networkLocation.getLatitude());
                ApplicaitonClass.newLongitude = String.valueOf(ApplicaitonClass.networkLocation.getLongitude());
                ApplicaitonClass.locationAccuracy = String.valueOf(ApplicaitonClass.networkLocation.getAccuracy());
                ApplicaitonClass.locationTime = locationTimeConverter(ApplicaitonClass.networkLocation.getTime());
                ApplicaitonClass.locationProvider = ApplicaitonClass.networkLocation.getProvider();
                ApplicaitonClass.locationTimeLong = ApplicaitonClass.networkLocation.getTime();
            }
        }
        try {
            // Runs on every update, so a disabled location setting prompts again whenever the
            // settings flag is clear and the app is in the foreground.
            if (!ApplicaitonClass.isLocationEnable && !ApplicaitonClass.isSettingsAlertDisplayed && ApplicaitonClass.isApplicationBackground == 0) {
                displayLocationSettingsRequest(ApplicaitonClass.applicaitoncontext);
            }
            // Runs after either branch, so in the fused case it stores whatever values were set
            // before the asynchronous result arrives.
            ApplicaitonClass.storeCoordinatesData(ApplicaitonClass.applicaitoncontext, 3);
            if (locationTaskDelegate != null) {
                locationTaskDelegate.updatedLocationMethod();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in a fixed GMT+5:30 zone whatever the
     * device zone is; for example 0 becomes "1970-01-01 05:30:00".
     */
    public static String locationTimeConverter(Long time) {
        ApplicaitonClass.crashlyticsLog("LocationGetTaskDelegate", "locationTimeConverter", "");
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
        // Formatted time using the set time zone
        return sdf.format(date);
    }

    /**
     * Returns the distance in kilometres from the current shared coordinates to a mapped point, or
     * -1 when the mapped latitude is "0" or blank; the longitude is not checked. All four strings
     * are parsed as float, so non-numeric text throws NumberFormatException; 2500 m from
     * distanceBetween returns 2.5.
     */
    public static float radiusDifference(String mappedLatitude, String mappedLongitude) {
        ApplicaitonClass.crashlyticsLog("LocationGetTaskDelegate", "radiusDifference", "");
        // distanceBetween writes the distance into index 0 and the initial bearing into index 1;
        // only index 0 is read.
        float[] distance = new float[2];
        if (mappedLatitude.equalsIgnoreCase("0") || mappedLatitude.trim().length() == 0) {
            return -1f; // 0 means , no location mapped
        } else {
            Location.distanceBetween(Float.parseFloat(ApplicaitonClass.newLatitude), Float.parseFloat(ApplicaitonClass.newLongitude), Float.parseFloat(mappedLatitude), Float.parseFloat(mappedLongitude), distance);
            return distance[0] / 1000; // convert to KM
        }
    }

    /**
     * Same calculation for two arbitrary points, without the "0" or blank check, so an empty
     * string throws NumberFormatException; returns kilometres.
     */
    public static float radiusDifferenceWithTwo(String latitude1, String longitude1, String latitude2, String longitude2) {
        ApplicaitonClass.crashlyticsLog("LocationGetTaskDelegate", "radiusDifferenceWithTwo", "");
        float[] distance = new float[2];
        Location.distanceBetween(Float.parseFloat(latitude1), Float.parseFloat(longitude1), Float.parseFloat(latitude2), Float.parseFloat(longitude2), distance);
        return distance[0] / 1000; // convert to KM
    }

    /**
     * Metre variant of radiusDifferenceWithTwo; a distance returned there as 0.75 comes back here
     * as 750.
     */
    public static float radiusDifferenceInMeters(String latitude1, String longitude1, String latitude2, String longitude2) {
        ApplicaitonClass.crashlyticsLog("LocationGetTaskDelegate", "radiusDifferenceInMeters", "");
        float[] distance = new float[2];
        Location.distanceBetween(Float.parseFloat(latitude1), Float.parseFloat(longitude1), Float.parseFloat(latitude2), Float.parseFloat(longitude2), distance);
        return distance[0];
    }

    /**
     * Checks whether GPS is on and, if not, asks Play services whether the location settings can
     * be resolved, starting the system enable-location dialog when they can.
     */
    public static void displayLocationSettingsRequest(Context context) {

        ApplicaitonClass.crashlyticsLog("LocationGetTaskDelegate", "displayLocationSettingsRequest", "");
        // An ApplicaitonClass context returns here before any flag is touched, so the prompt needs
        // some other Context.
        if (context instanceof ApplicaitonClass) {
            System.out.println("Applocation Class");
            return;
        } else {
            System.out.println("Other Class");
        }

        if (context != null) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            // With GPS on, only the enabled flag is set; nothing is shown and
            // isSettingsAlertDisplayed is left unchanged.
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                ApplicaitonClass.isLocationEnable = true;
                return;
            } else {
                // Set before the asynchronous check so getLocationCoordinates and updateLocation
                // do not start another check while this one is pending.
                ApplicaitonClass.isSettingsAlertDisplayed = true;
                final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                        .addApi(LocationServices.API).build();
                googleApiClient.connect();
                LocationRequest mLocationRequest = LocationRequest.create();
                mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                // High accuracy with a 10 s interval and 1 s fastest interval; this describes the
                // requirement being checked and subscribes to no updates.
                mLocationRequest.setInterval(10 * 1000);
                mLocationRequest.setFastestInterval(1 * 1000);
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);

                builder.setAlwaysShow(true); //this is the key ingredient

                PendingResult<LocationSettingsResult> result =
                        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                    @Override
                    public void onResult(LocationSettingsResult result) {
                        final Status status = result.getStatus();
                        // The client is needed only for this one check, so it is disconnected as
                        // soon as the result arrives.
                        googleApiClient.disconnect();
                        switch (status.getStatusCode()) {
                            case LocationSettingsStatusCodes.SUCCESS:// All location settings are satisfied. The client can initialize location requests here.
                                ApplicaitonClass.isLocationEnable = true;
                                break;
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:// Location settings are not satisfied.But could be fixed by showing the user a dialog.
                                try {
                                    // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult(). Ask to turn on GPS automatically
                                    ApplicaitonClass.isLocationEnable = false;
                                    ApplicaitonClass.isSettingsAlertDisplayed = true;
                                    // Uses the static thisActivity, which getLocationCoordinates
                                    // must have captured beforehand; the outcome returns to that
                                    // Activity.
                                    status.startResolutionForResult(thisActivity, 100);// 100 is request code sent to onActivityResult() in Activity
                                } catch (IntentSender.SendIntentException e) {
                                    Crashlytics.logException(e);
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:// Location settings are not satisfied. However, we have no way to fix the.  settings so we won't show the dialog.
                                // Only this outcome clears the settings flag; after SUCCESS or
                                // RESOLUTION_REQUIRED it stays true, so no later call in this
                                // class prompts again. isLocationEnable is set true even though
                                // the settings are unresolved.
                                ApplicaitonClass.isSettingsAlertDisplayed = false;
                                ApplicaitonClass.isLocationEnable = true;
                                Log.i("ContentValues", "Location settings are inadequate, and cannot be " +
                                        "fixed here. Dialog not created.");
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Non-cancelable dialog guarded by the same flag, which is set before building so a second
     * call is skipped; "Settings" opens the system location source screen, "Cancel" only closes
     * it, and neither button clears the flag.
     */
    private static void showSettingsAlert(final Context context) {
        ApplicaitonClass.crashlyticsLog("LocationGetTaskDelegate", "showSettingsAlert", "");
        if (!ApplicaitonClass.isSettingsAlertDisplayed) {
            ApplicaitonClass.isSettingsAlertDisplayed = true;
            try {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setCancelable(false);
                TextView text = new TextView(context);
                text.setTextColor(Color.BLACK);
                text.setText("TURN ON LOCATION/GPS");
                text.setBackgroundColor(context.getResources().getColor(R.color.boderColor));
                text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                alertDialog.setCustomTitle(text);
                alertDialog.setMessage("Please Turn On LOCATION/GPS ");
                alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivity(intent);

                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity; returns
     * null for null or when the chain ends in a context that is not a ContextWrapper.
     */
    public Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else {
                return getActivity(((ContextWrapper) context).getBaseContext());
            }
        }
        return null;
    }
}
