package com.dornetec.kristabApp.ConsigneAgent.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists are only appended to and never cleared, so each call adds to what earlier calls left.
 */
public class GetDCDetailsForSupervisorService {

    // DC list-
    public ArrayList dcListArray = new ArrayList<>();

    // date list-
    public ArrayList dcDateListArray = new ArrayList<>();

    /**
     * To fill the lists with the delivery challan numbers and dates from the JSON-
     *
     * @param jsonValue response JSON array
     */

    public void getDCList(String jsonValue){
        ApplicaitonClass.crashlyticsLog("GetDCDetailsForSupervisorService","getDCList","");
        // An empty string leaves the lists untouched. A null value throws here, outside the try.
        if(jsonValue.length()!=0) {

            try {
                // Response Data-
                JSONArray responseArray = new JSONArray(jsonValue);

                // forming the list-
                for(int i=0; i<responseArray.length(); i++){

                    JSONObject currentObj = responseArray.getJSONObject(i);

                    // Keys are checked one at a time. The two lists stay index-aligned only if
                    // every entry has both keys.
                    if(currentObj.has("Deliverychallan")){
                        dcListArray.add(currentObj.getString("Deliverychallan"));
                    }

                    if(currentObj.has("ChallanDate")){
                        dcDateListArray.add(currentObj.getString("ChallanDate"));
                    }

                }

            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }

        }
    }
}
