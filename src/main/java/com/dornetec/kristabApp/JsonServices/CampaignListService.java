package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class contains all methods used to parse CampaignList json from server
 * and load contens to arrays.
 */

public class CampaignListService {
    // Arrays which will store details about campaigns
    public ArrayList campaignIDArray = new ArrayList();
    public ArrayList campaignNameArray = new ArrayList();

    /**
     * This method parses json got from CampaignList.
     * After reading values from json, values will be added to respective arrays.
     * An activeID of 10 accepts campaigns regardless of their Active value.
     *
     * @param campaignJsonString Json data in string format
     */
    public void getCampaignTypes(String campaignJsonString, int activeID) {
        ApplicaitonClass.crashlyticsLog("CampaignListService", "getCampaignTypes", "");
        // Both lists are cleared together so they stay index-aligned: position i of
        // campaignIDArray belongs to position i of campaignNameArray.
        campaignIDArray.clear();
        campaignNameArray.clear();

        JSONObject jsonObject;
        JSONObject campaignElement;
        JSONArray campaignDetailsArray;

        if (campaignJsonString.length() != 0) {
            try {
                jsonObject = new JSONObject(campaignJsonString);
                campaignDetailsArray = jsonObject.optJSONArray("licampaignList");

                if (campaignDetailsArray.length() != 0) {
                    for (int i = 0; i < campaignDetailsArray.length(); i++) {
                        String ID;
                        String CampaignName;

                        campaignElement = campaignDetailsArray.getJSONObject(i);
                        ID = campaignElement.getString("ID");
                        CampaignName = campaignElement.getString("CampaignName");

                        // A campaign is kept when its Active value equals activeID. When activeID
                        // is 10, any Active value is kept. For example, activeID 1 keeps only
                        // entries with Active 1.
                        if (campaignElement.getInt("Active") == activeID) {
                            // An empty name, or a name containing the text "null" anywhere, is
                            // skipped together with its ID.
                            if(CampaignName.length() != 0 && !CampaignName.contains("null")) {
                                campaignIDArray.add(ID);
                                campaignNameArray.add(CampaignName);
                            }
                        }else if (activeID == 10){
                            if(CampaignName.length() != 0 && !CampaignName.contains("null")) {
                                campaignIDArray.add(ID);
                                campaignNameArray.add(CampaignName);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure on any element ends the loop, and entries added before it stay in the
                // lists.
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
    }

}
