package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses notification lists and single notifications into public fields. The lists are only
 * appended to, so a second call adds to earlier results.
 */
public class NotificationGetDataService {

    public ArrayList notificationIdArray = new ArrayList();
    public ArrayList notificationSubjectArray = new ArrayList();
    public ArrayList notificationViewedArray = new ArrayList();
    public ArrayList notificationDisplayArray = new ArrayList();
    public ArrayList notificationDisplayHeaderArray = new ArrayList();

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
                // The three lists line up by index only when every element carries all three keys,
                // because each list is appended to only when its key is present.
                JSONArray tokenArray = new JSONArray(jsonString);
                for (int i = 0; i < tokenArray.length(); ++i) {
                    JSONObject tokenObject = tokenArray.getJSONObject(i);

                    if (tokenObject.has("Subject")) {notificationSubjectArray.add(tokenObject.getString("Subject"));}
                    if (tokenObject.has("ViewedId")) {notificationIdArray.add(tokenObject.getString("ViewedId"));}
                    if (tokenObject.has("IsViewed")) {notificationViewedArray.add(tokenObject.getString("IsViewed"));}
                }

            }
            catch (Exception e) {System.out.print(e);Crashlytics.logException(e);}
        }
    }


    /**
     * Fills the detail fields from the first element whose ViewedId matches notificationId,
     * ignoring case. If nothing matches, the fields keep their previous values.
     */
    public void getSelectedNotifications(String jsonString,String notificationId)
    {
        ApplicaitonClass.crashlyticsLog("NotificationGetDataService","getSelectedNotifications","");
        if(jsonString.length() == 0){}
        else
        {
            try {
                JSONArray tokenArray = new JSONArray(jsonString);
                for (int i = 0; i < tokenArray.length(); ++i) {
                    JSONObject tokenObject = tokenArray.getJSONObject(i);

                    // An element without ViewedId throws and ends the scan, even if a later
                    // element would match.
                    String idNumber = tokenObject.getString("ViewedId");
                    if(idNumber.equalsIgnoreCase(notificationId))
                    {
                        if (tokenObject.has("Subject"))
                        {
                            subjectString = tokenObject.getString("Subject");
                        }
                        if (tokenObject.has("Text"))
                        {
                            // Filled in the order Text then CreatedBy, so a notification with both
                            // keys adds two entries.
                            notificationDisplayArray.add(tokenObject.getString("Text"));
                            descriptionString = tokenObject.getString("Text");
                        }
                        if (tokenObject.has("CreatedBy"))
                        {
                            notificationDisplayArray.add(tokenObject.getString("CreatedBy"));
                            createdByString = tokenObject.getString("CreatedBy");
                        }

                        if (tokenObject.has("CreatedOn"))
                        {
                            createdDateString = tokenObject.getString("CreatedOn");
                        }

                        if (tokenObject.has("IsViewed"))
                        {
                            // Read as an int here but as a string in getNotifications. org.json's
                            // getInt also accepts numeric strings.
                            isViewed = tokenObject.getInt("IsViewed");
                        }
                        return;
                    }

                }
            }
            catch (Exception e) {System.out.print(e);Crashlytics.logException(e);}
        }



    }


}
