/*
 * Parses notification JSON arrays into public lists and fields. getNotifications fills list data
 * for every notification, and getSelectedNotifications fills detail fields for the one
 * notification whose ViewedId matches. Both skip empty input and log parse failures. Lists are
 * appended to and never cleared here, so a reused instance adds to its earlier results.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationGetDataService {

    /**
     * The id, subject and viewed lists each gain an entry only for notifications carrying the
     * matching key, so they stay aligned by index only when every notification has all three keys.
     */
    public ArrayList notificationIdArray = new ArrayList();
    public ArrayList notificationSubjectArray = new ArrayList();
    public ArrayList notificationViewedArray = new ArrayList();
    public ArrayList notificationDisplayArray = new ArrayList();
    public ArrayList notificationDisplayHeaderArray = new ArrayList();

    /**
     * Detail values set by getSelectedNotifications for the matched notification. Each keeps its
     * old value when its key is absent.
     */
    public int isViewed = 0;
    public String subjectString = "";
    public String descriptionString = "";
    public String createdDateString = "";
    public String createdByString = "";

    public void getNotifications(String jsonString)
    {
        ApplicaitonClass.crashlyticsLog("NotificationGetDataService","getNotifications","");
        if(jsonString.length() == 0){}
        else
        {
            try {
                JSONArray notificationsArray = new JSONArray(jsonString);
                for (int i = 0; i < notificationsArray.length(); ++i) {
                    JSONObject notificationObject = notificationsArray.getJSONObject(i);

                    if (notificationObject.has("Subject")) {notificationSubjectArray.add(notificationObject.getString("Subject"));}
                    if (notificationObject.has("ViewedId")) {notificationIdArray.add(notificationObject.getString("ViewedId"));}
                    if (notificationObject.has("IsViewed")) {notificationViewedArray.add(notificationObject.getString("IsViewed"));}
                }

            }
            catch (Exception e) {System.out.print(e);Crashlytics.logException(e);}
        }
    }


    public void getSelectedNotifications(String jsonString,String notificationId)
    {
        // Scans for the first notification whose ViewedId equals notificationId, ignoring case,
        // and returns after copying it, so later matches are ignored. Every object checked before
        // the match must carry ViewedId, since getString throws on a missing key and the catch
        // ends the scan.
        ApplicaitonClass.crashlyticsLog("NotificationGetDataService","getSelectedNotifications","");
        if(jsonString.length() == 0){}
        else
        {
            try {
                JSONArray notificationsArray = new JSONArray(jsonString);
                for (int i = 0; i < notificationsArray.length(); ++i) {
                    JSONObject notificationObject = notificationsArray.getJSONObject(i);

                    String idNumber = notificationObject.getString("ViewedId");
                    if(idNumber.equalsIgnoreCase(notificationId))
                    {
                        if (notificationObject.has("Subject"))
                        {
                            subjectString = notificationObject.getString("Subject");
                        }
                        if (notificationObject.has("Text"))
                        {
                            // notificationDisplayArray receives Text and then CreatedBy for the
                            // match, skipping either one when absent.
                            notificationDisplayArray.add(notificationObject.getString("Text"));
                            descriptionString = notificationObject.getString("Text");
                        }
                        if (notificationObject.has("CreatedBy"))
                        {
                            notificationDisplayArray.add(notificationObject.getString("CreatedBy"));
                            createdByString = notificationObject.getString("CreatedBy");
                        }

                        if (notificationObject.has("CreatedOn"))
                        {
                            createdDateString = notificationObject.getString("CreatedOn");
                        }

                        if (notificationObject.has("IsViewed"))
                        {
                            // getInt accepts a number or a numeric string and throws otherwise.
                            // That exception lands in the catch after the earlier fields are
                            // already set.
                            isViewed = notificationObject.getInt("IsViewed");
                        }
                        return;
                    }

                }
            }
            catch (Exception e) {System.out.print(e);Crashlytics.logException(e);}
        }



    }


}
