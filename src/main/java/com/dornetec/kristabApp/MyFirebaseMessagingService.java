package com.dornetec.kristabApp;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Keeps ApplicaitonClass.deviceToken filled with this install's FCM token.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Asks Firebase for the token; it arrives later. Without Firebase (no FirebaseApp) the token
     * stays empty and the call only logs.
     */
    public void callForToken() {
        try {
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> ApplicaitonClass.deviceToken = token);
        } catch (IllegalStateException e) {
            Crashlytics.log("MyFirebaseMessagingService > " + e);
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        ApplicaitonClass.deviceToken = token;
    }
}
