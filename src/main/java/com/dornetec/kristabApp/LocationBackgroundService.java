/*
 * Runs a repeating Timer whose ticks are posted to a Handler and then check the login state. With
 * a user logged in and the day end not done, a tick stores an entry through
 * ContinuousCoordinatesDataBase. With no login it shows a toast when location is off and launches
 * the app. updatingCount links each tick to a single insert, and onDestroy stops the timer and
 * drops pending posts.
 */
package com.dornetec.kristabApp;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;


import java.util.Timer;
import java.util.TimerTask;

public class LocationBackgroundService extends Service implements LocationGetTaskDelegate.LocationTaskDelegate {

    ToastClass toastClass = new ToastClass();
    double latitude,longitude;
    Location location;

    private Handler mHandler = new Handler();
    private Timer mTimer = null;
    /**
     * Minutes converted to milliseconds. A setting of 5 gives 5 × 60 × 1000 = 300000 ms between
     * ticks.
     */
    int notify_interval = ApplicaitonClass.continiousGPSTimerMinutes*60*1000;

    /**
     * Set to 1 by each tick and cleared after the insert it allows.
     */
    private int updatingCount=0;

    public static String str_receiver = "kristab.service.receiver";
    Intent intent;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Creates the timer only once, so a second run does not schedule a second series
                // of ticks.
                if (mTimer != null) {
                } else {
                    mTimer = new Timer();
                    TimerTask doAsynchronousTask = new TimerTask() {

                        @Override
                        public void run() {
                            // Timer threads post to mHandler, so getlocation runs on the thread
                            // whose looper the Handler was created with.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        updatingCount=1;
                                        getlocation();
                                    } catch (Exception e) {
                                        Crashlytics.logException(e);
                                    }
                                }
                            });
                        }
                    };
                    // A delay of 0 makes the first tick run at once. Later ticks keep a fixed rate
                    // rather than a fixed gap after each run.
                    mTimer.scheduleAtFixedRate(doAsynchronousTask, 0, notify_interval);
                }
            }
        });
        intent = new Intent(str_receiver);
    }

    @Override
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Passing null removes every pending post, so a queued tick cannot run getlocation after
        // destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



    private void getlocation(){
        if(ApplicaitonClass.loginID.length() != 0){
            if(updatingCount==1){
                // The counter is cleared after the insert. The callback's check then finds 0
                // unless a newer tick has set it again.
                insertDetailsInDataBase();
                updatingCount=0;
            }

            LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(this);
            // The service is its own delegate, so updatedLocationMethod is its callback.
            locationGetTaskDelegate.setLocationUpdateDelegate(this);
        }
        else {
            if (!ApplicaitonClass.isLocationEnable) {
                toastClass.ToastCalled(this,"Please Turn ON Location");
            }
            // With no login, the app's launch intent is started so the user can sign in again.
            Intent i = getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.dornetec.kristabApp");
            getApplicationContext().startActivity(i);
        }
    }

    @Override
    public void updatedLocationMethod() {
        if(ApplicaitonClass.loginID.length() != 0){

            if(updatingCount==1){
                insertDetailsInDataBase();
                updatingCount=0;
            }
        }
        else {
            if (!ApplicaitonClass.isLocationEnable) {
                toastClass.ToastCalled(this,"Please Turn ON Location");
            }
            Intent i = getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.dornetec.kristabApp");
            getApplicationContext().startActivity(i);
        }
    }

    private void insertDetailsInDataBase(){
        // Nothing is stored once the day end is marked done, that is, when the flag is not 0.
        if(ApplicaitonClass.isDayEndDone==0){
            ContinuousCoordinatesDataBase continuousCoordinatesDataBase=new ContinuousCoordinatesDataBase(getApplicationContext());
            continuousCoordinatesDataBase.insertDetails();
        }
    }
}
