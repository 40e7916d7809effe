/*
 * Parses training topic JSON in two steps. getTitleList gathers every topic name, and
 * getImagesPaths finds one topic by name and collects its detail paths, image data and zip
 * entries, along with the topic's ModifiedDate. The instance lists are only appended to, so a
 * reused instance keeps earlier results alongside new ones. Failures are logged to Crashlytics and
 * end parsing at the failing record.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ETrainingGetService {

    public ArrayList topicTitleArray;
    public ArrayList imagePathsArray;
    public ArrayList imageDataArray;
    public ArrayList zipListArray;
    public String modifiedDateString;

    public ETrainingGetService() {

        topicTitleArray = new ArrayList();
        imagePathsArray = new ArrayList();
        imageDataArray = new ArrayList();
        zipListArray = new ArrayList();
        modifiedDateString = "";

    }

    /*
     * To get Title list Array
     */
    public void getTitleList(String jsonData){

        ApplicaitonClass.crashlyticsLog("ETrainingGetService","getTitleList","");

        if (jsonData.length() == 0 ){
            return;
        }

        try {

            JSONArray trainigDataArray = new JSONArray(jsonData);

            if (trainigDataArray.length() == 0){
                return;
            }

            for (int i=0; i<trainigDataArray.length(); i++){

                JSONObject trainigDataObject = trainigDataArray.getJSONObject(i);

                String TopicName = trainigDataObject.getString("TopicName");

                // Topic names are added in array order, and duplicates are kept.
                topicTitleArray.add(TopicName);

            }

        }catch (Exception e){
            System.out.print(e);
            Crashlytics.logException(e);
        }

    }

    /*
     * To get the images paths of the given title
     */
    public void getImagesPaths(String jsonData , String titledName){

        ApplicaitonClass.crashlyticsLog("ETrainingGetService","getImagesPaths","");

        if (jsonData.length() == 0 ){
            return;
        }

        try {

            JSONArray trainigDataArray = new JSONArray(jsonData);

            if (trainigDataArray.length() == 0){
                return;
            }

            for (int i=0; i<trainigDataArray.length(); i++){

                JSONObject trainigDataObject = trainigDataArray.getJSONObject(i);

                String TopicName = trainigDataObject.getString("TopicName");
                JSONArray imagesFileData = trainigDataObject.optJSONArray("liETraningTopicDetails");

                // Topics with no detail entries are skipped before the name comparison, so a later
                // topic with the same name and with details can still match.
                if (imagesFileData == null || imagesFileData.length() == 0){
                    continue;
                }

                if (titledName.equals(TopicName)){

                    modifiedDateString = trainigDataObject.getString("ModifiedDate");

                    for (int j=0; j<imagesFileData.length(); j++){

                        JSONObject imagesFilePathObject = imagesFileData.getJSONObject(j);

                        // TopicDetails takes priority over ImagesData, so an entry holding both
                        // adds only to imagePathsArray. As a result, imagePathsArray and
                        // imageDataArray share indices neither with each other nor with the
                        // entries.
                        if (imagesFilePathObject.has("TopicDetails")) {

                            String TopicDetails = imagesFilePathObject.getString("TopicDetails");

                            imagePathsArray.add(TopicDetails);

                        }else if (imagesFilePathObject.has("ImagesData")){

                            String ImagesData = imagesFilePathObject.getString("ImagesData");

                            imageDataArray.add(ImagesData);

                        }

                        // The zip key is checked apart from the two keys above, so zipListArray
                        // can get a value for an entry that added to either list or to neither.
                        if (imagesFilePathObject.has("TopicZipDetails")) {

                            String TopicZipDetails = imagesFilePathObject.getString("TopicZipDetails");

                            zipListArray.add(TopicZipDetails);

                        }

                    }

                    // Returns after the first matching topic. With no match the lists stay empty
                    // and modifiedDateString keeps its prior value, which is an empty string on a
                    // new instance.
                    return;
                }
            }

        }catch (Exception e){
            System.out.print(e);
            Crashlytics.logException(e);
        }

    }

}
