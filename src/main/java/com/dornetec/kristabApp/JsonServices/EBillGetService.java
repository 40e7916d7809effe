/*
 * Parses brand material JSON in two ways. getBrandsList collects every brand name, and
 * getVisitType finds one brand by name and collects its files' names, data and zip paths into
 * three index-aligned lists, along with that brand's ModifiedDate. Both methods only append to the
 * instance lists, so a reused instance mixes in results from earlier calls. Errors are logged to
 * Crashlytics and parsing stops at the failing record.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EBillGetService {

    public ArrayList imagesPathsArray;
    public ArrayList brandsListArray;
    public ArrayList imagesDataArray;
    public String modifiedDateString;
    public ArrayList zipListArray;

    public EBillGetService() {

        imagesPathsArray = new ArrayList();
        brandsListArray = new ArrayList();
        imagesDataArray = new ArrayList();
        modifiedDateString = "";
        zipListArray = new ArrayList();

    }

    /*
     * To get brands list Array
     */
    public void getBrandsList(String jsonData){

        ApplicaitonClass.crashlyticsLog("EBillGetService","getBrandsList","");

        if (jsonData.length() == 0 ){
            return;
        }

        try {

            JSONArray jsonArray = new JSONArray(jsonData);

            if (jsonArray.length() == 0){
                return;
            }

            for (int i = 0; i<jsonArray.length(); i++){

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String BrandName = jsonObject.getString("BrandName");

                // Names are appended in array order with no duplicate check.
                brandsListArray.add(BrandName);

            }

        }catch (Exception e){
            System.out.print(e);
            Crashlytics.logException(e);
        }

    }

    public void getVisitType(String jsonData, String BrandName){

        ApplicaitonClass.crashlyticsLog("EBillGetService","getVisitType","");

        if (jsonData.length() == 0 ){
            return;
        }

        try {

            JSONArray jsonArray = new JSONArray(jsonData);

            if (jsonArray.length() == 0){
                return;
            }

            for (int i = 0; i<jsonArray.length(); i++){

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String BrandNameNew = jsonObject.getString("BrandName");

                JSONArray jsonArray1 = jsonObject.optJSONArray("ImageFileData");

                // Entries without files are skipped before the name test, so a brand whose first
                // entry has no files can still match a later entry of the same name.
                if (jsonArray1 == null || jsonArray1.length() == 0){
                    continue;
                }

                if (BrandName.equals(BrandNameNew)){

                    // The date is stored before the files are read, so it stays set even if a file
                    // entry then fails to parse.
                    modifiedDateString = jsonObject.getString("ModifiedDate");

                    for (int j = 0; j<jsonArray1.length(); j++){

                        JSONObject jsonObject1 = jsonArray1.getJSONObject(j);

                        // All three keys are read before any add, so a file entry missing one key
                        // adds nothing and the three lists keep equal length.
                        String Fname = jsonObject1.getString("Fname");
                        String FData = jsonObject1.getString("FData");
                        String ZipPath = jsonObject1.getString("ZipPath");

                        imagesPathsArray.add(Fname);
                        imagesDataArray.add(FData);
                        zipListArray.add(ZipPath);

                    }

                    // Only the first matching entry with files is used. With no match the lists
                    // stay empty and modifiedDateString keeps its previous value.
                    return;
                }

            }

        }catch (Exception e){
            System.out.print(e);
            Crashlytics.logException(e);
        }

    }

}
