/*
 * Sends caught exceptions to Firebase Crashlytics; log discards its message.
 */
package com.dornetec.kristabApp;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Crashlytics {
    public static void logException(Exception ex) {
        FirebaseCrashlytics.getInstance().recordException(ex);
    }

    public static void log(String log) {
    }
}
