/*
 * Parses JSON text into two parallel lists of latitude and longitude strings for map points.
 * getLocaitonsList walks a nested structure (customer types, then customers by code, then their
 * locations) and collects points for only the one matching customer. getLocaitonsListOnline reads
 * a flat array of points. Both append to the same two public lists and neither clears them, so
 * points from repeated calls on one instance are merged.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SecondaryLocationsData {

    /**
     * Index i here pairs with index i of the longitude list; both are added in the same step, so
     * the lists always have the same length.
     */
    public ArrayList locationsLatitudeList=new ArrayList();
    public ArrayList locationsLongitudeList=new ArrayList();

    /**
     * Matching of the type and the code ignores case. A parse error, such as a missing key, is
     * logged and ends the walk, and any points added before it stay in the lists.
     */
    public void getLocaitonsList(String response, String selectedCustomerType, String selectedCode)
    {
        ApplicaitonClass.crashlyticsLog("SecondaryLocationsData","getLocaitonsList","");
        if (response.length() != 0) {
            try {
                JSONArray customerTypesArray = new JSONArray(response);
                if (customerTypesArray.length() != 0) {
                    for (int iu = 0; iu < customerTypesArray.length(); iu++) {
                        JSONObject customerTypeObject = customerTypesArray.getJSONObject(iu);
                        String CustomerType= customerTypeObject.getString("CustomerType");

                        if (CustomerType.equalsIgnoreCase(selectedCustomerType))
                        {
                            JSONArray liCustSecLocArray = customerTypeObject.getJSONArray("liCustSecLoc");
                            for (int iz = 0; iz < liCustSecLocArray.length(); iz++)
                            {
                                JSONObject liCustSecLocObject = liCustSecLocArray.getJSONObject(iz);

                                String DoctorCode= liCustSecLocObject.getString("DoctorCode");
                                if (DoctorCode.equalsIgnoreCase(selectedCode))
                                {
                                    JSONArray liSecLocArray = liCustSecLocObject.getJSONArray("liSecLoc");
                                    for (int il = 0; il < liSecLocArray.length(); il++)
                                    {
                                        JSONObject liSecLocObject = liSecLocArray.getJSONObject(il);

                                        // A point is skipped when its lat text is empty or exactly
                                        // "0". Lon is not checked, so a point with lat "12.5" and
                                        // lon "0" is kept.
                                        if (!liSecLocObject.getString("lat").equalsIgnoreCase("0") && liSecLocObject.getString("lat").length()!=0) {
                                            locationsLatitudeList.add(liSecLocObject.getString("lat"));
                                            locationsLongitudeList.add(liSecLocObject.getString("lon"));
                                        }
                                    }
                                    // Stops at the first customer whose code matches, so a later
                                    // customer with the same code is never read.
                                    return;
                                }
                            }
                        }
                    }}}
            catch (Exception e)
            {
                System.out.print(e);
                Crashlytics.logException(e);
            }

    }}



    public void getLocaitonsListOnline(String response)
    {
        ApplicaitonClass.crashlyticsLog("SecondaryLocationsData","getLocaitonsListOnline","");
        if (response.length() != 0) {
            try {
                JSONArray locationsArray = new JSONArray(response);
                if (locationsArray.length() != 0) {
                    for (int iu = 0; iu < locationsArray.length(); iu++) {
                        JSONObject locationObject = locationsArray.getJSONObject(iu);

                            // Uses the same filter as the nested method: a lat of "" or "0" drops
                            // the point, and lon is copied as is.
                            if (!locationObject.getString("lat").equalsIgnoreCase("0") && locationObject.getString("lat").length()!=0) {
                                locationsLatitudeList.add(locationObject.getString("lat"));
                                locationsLongitudeList.add(locationObject.getString("lon"));
                            }
                    }}}
            catch (Exception e)
            {
                System.out.print(e);
                Crashlytics.logException(e);
            }

        }}}
