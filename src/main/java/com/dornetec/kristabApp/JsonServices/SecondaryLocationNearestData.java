/*
 * Finds which cached secondary location of a customer lies nearest to a given point and returns it
 * as a "latitude,longitude" string. getSecondaryLocations loads the offline data and copies the
 * coordinates from SecondaryLocationsData into two static lists. checkNearBySecondaryLocations
 * then scans those lists. The static lists are shared by all callers and replaced on each call.
 */
package com.dornetec.kristabApp.JsonServices;

import android.content.Context;
import android.location.Location;

import com.dornetec.kristabApp.ApplicaitonClass;

import java.util.ArrayList;

public class SecondaryLocationNearestData {
    public static ArrayList secondaryLocationsLatitudeList = new ArrayList<>();
    static ArrayList secondaryLocationsLongitudeList = new ArrayList<>();

    public static String getSecondaryLocations(Context context, String customerType, String customerCode, String getlatitude, String getlongitude) {
        secondaryLocationsLatitudeList.clear();
        secondaryLocationsLongitudeList.clear();
        String locations = ApplicaitonClass.getServiceDataFromOffline(context, ApplicaitonClass.secondaryLocationCall);
        SecondaryLocationsData secondaryLocationsData = new SecondaryLocationsData();
        secondaryLocationsData.getLocaitonsList(locations, customerType, customerCode);
        // When there are no locations, the result is the literal "0,0" rather than a real
        // coordinate.
        if (secondaryLocationsData.locationsLatitudeList.size() != 0) {
            secondaryLocationsLatitudeList.addAll(secondaryLocationsData.locationsLatitudeList);
            secondaryLocationsLongitudeList.addAll(secondaryLocationsData.locationsLongitudeList);
            return checkNearBySecondaryLocations(getlatitude, getlongitude);
        } else {

            return "0,0";
        }

    }

    /**
     * Returns the entry with the smallest distance from Location.distanceBetween, which writes the
     * distance in meters to results[0]. Ties keep the earlier index because the comparison is
     * strict; for example, distances 500, 300 and 300 pick index 1. A coordinate that is not
     * numeric makes Float.parseFloat throw NumberFormatException to the caller.
     */
    private static String checkNearBySecondaryLocations(String selectedLatitude, String selectedLongitude) {
        float distance0 = 0;
        float prevDistance = 0;
        int position = 0;
        for (int i = 0; i < secondaryLocationsLatitudeList.size(); i++) {
            float[] results = new float[2];
            Location.distanceBetween(Float.parseFloat(selectedLatitude), Float.parseFloat(selectedLongitude),
                    Float.parseFloat(secondaryLocationsLatitudeList.get(i).toString()), Float.parseFloat(secondaryLocationsLongitudeList.get(i).toString()), results);
            if (i == 0) {
                distance0 = results[0];
                prevDistance = results[0];
                position = i;

            } else {
                // distance0 only mirrors the best distance found so far; prevDistance is what
                // carries that distance from one iteration to the next.
                distance0 = prevDistance;
                if (distance0 > results[0]) {
                    prevDistance = results[0];
                    position = i;
                }
            }
        }
        return secondaryLocationsLatitudeList.get(position).toString() + "," + secondaryLocationsLongitudeList.get(position).toString();
    }
}
