// Stands in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics, not
// served): breadcrumbs, user id and non-fatal exceptions go to the Android log instead.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "Crashlytics";

    private static final FirebaseCrashlytics sInstance = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return sInstance;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void setUserId(String identifier) {
        Log.i(TAG, "userId=" + identifier);
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "non-fatal", throwable);
    }
}
