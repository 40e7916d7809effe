/*
 * Caches server responses as JSON text in the app's private files directory and reads them back
 * for offline use, naming each file by a fixed prefix plus the login ID and, for some kinds,
 * today's date. The constructor snapshots the login ID, the shared store date and today's date, so
 * every later file name and date check uses those values. Store methods skip empty text or text
 * containing "<!DOCTYPE" and overwrite the whole file; some also set the shared store date to
 * today. The date-gated getters return cached text only when the snapshotted store date equals
 * today, and every getter returns "" when its file is absent. SaveOfflineFile queues a request in
 * the database helper and appends a {URLlink, requestBody} entry to URLfile.json.
 */
package com.dornetec.kristabApp;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineFiles {

    /**
     * Supplies openFileOutput and getFilesDir, so every file here lives in the app's internal
     * files directory.
     */
    private Context this_Context;

    /**
     * Snapshot of ApplicaitonClass.storeDate taken at construction. Store calls on this instance
     * update the shared value but not this field, so a date-gated getter that failed its check
     * keeps returning "" until a new instance is built.
     */
    private String lastLoginDate = "";
    /**
     * Fixed at construction, so an instance that outlives the day keeps writing and reading under
     * the earlier date.
     */
    private String todaysDate = "";
    /**
     * Appended to most file names so each login keeps its own cache.
     */
    private String loginID = "";

    /**
     * Receives each non-empty request queued through SaveOfflineFile.
     */
    OfflineDBHelperClass offlineDBHelperClass;

    OrderBookingSqliteClass orderBookingSqliteClass;

    public OfflineFiles(Context context) {

        this_Context = context;
        lastLoginDate = ApplicaitonClass.storeDate;
        todaysDate = URLClass.getTodayDateInString();
        loginID = ApplicaitonClass.loginID;
        offlineDBHelperClass = new OfflineDBHelperClass(this_Context);
        orderBookingSqliteClass = new OrderBookingSqliteClass(this_Context);

        // Keeps the getters' lastLoginDate.equals(todaysDate) calls from throwing when no store
        // date has been set yet.
        if (lastLoginDate==null) {
            lastLoginDate="";
        }

    }

    public void StoreHomeScreenData(String homeScreenData) {

        // Empty text or text holding an HTML doctype marker is not cached, which leaves any
        // earlier file untouched. A null argument throws NullPointerException at length().
        if (homeScreenData.length()!=0 && !homeScreenData.contains("<!DOCTYPE")) {

            Crashlytics.log("OfflineFiles > StoreHomeScreenData "+homeScreenData);

            // Later instances built the same day then pass the date check in getHomeScreenData.
            // Example: stored on day D, new instance on D gives lastLoginDate D equal to
            // todaysDate D, so the file is read; an instance on day D+1 gets "" unless something
            // stores again that day.
            ApplicaitonClass.storeDate = todaysDate;
            try {
                // MODE_PRIVATE replaces the file's whole content on each call. Files carrying
                // earlier dates in their names are not removed here.
                FileOutputStream fOut = this_Context.openFileOutput("HomeScreenfile"+loginID+todaysDate+".json", Context.MODE_PRIVATE);
                OutputStreamWriter osw = new OutputStreamWriter(fOut);
                osw.write(homeScreenData);
                osw.flush();
                osw.close();
            } catch (IOException ioe) {
                Crashlytics.logException(ioe);
                ioe.printStackTrace();
            }
        }
    }

    public void StoreEDetailingData(String eDetailingData) {

        if (eDetailingData.length()!=0 && !eDetailingData.contains("<!DOCTYPE")) {

            Crashlytics.log("OfflineFiles > StoreEDetailingData "+eDetailingData);

            try {
                // No date in this name, and getEDetalingData has no date check, so the data
                // survives across days until the next store.
                FileOutputStream fOut = this_Context.openFileOutput("EDetailfile"+loginID+".json",
                        Context.MODE_PRIVATE);
                OutputStreamWriter osw = new OutputStreamWriter(fOut);
                osw.write(eDetailingData);
                osw.flush();
                osw.close();
            } catch (IOException ioe) {
                Crashlytics.logException(ioe);
                ioe.printStackTrace();
            }
        }
    }

    public void StoreETrainingData(String eTraininggData) {

        if (eTraininggData.length()!=0 && !eTraininggData.contains("<!DOCTYPE")) {

            Crashlytics.log("OfflineFiles > StoreETrainingData "+eTraininggData);

            try {
                // Same shape as the e-detailing cache: keyed by login only and read back by
                // getETrainingData without a date check.
                FileOutputStream fOut = this_Context.openFileOutput("ETrainingfile"+loginID+".json",
                        Context.MODE_PRIVATE);
                OutputStreamWriter osw = new OutputStreamWriter(fOut);
                osw.write(eTraininggData);
                osw.flush();
                osw.close();
            } catch (IOException ioe) {
                Crashlytics.logException(ioe);
                ioe.printStackTrace();
            }
        }


    }

    public void StoreDCPData(String DCPData) {

        if (DCPData.length()!=0 && !DCPData.contains("<!DOCTYPE")) {

            Crashlytics.log("OfflineFiles > StoreDCPData "+DCPData);

            // Like the home screen cache, this sets the shared store date and writes a dated name
            // that getDCPData rebuilds from its own todaysDate.
            ApplicaitonClass.storeDate = todaysDate;
            try {
                FileOutputStream fOut = this_Context.openFileOutput("MainDCPfile"+loginID+todaysDate+".json",
                        Context.MODE_PRIVATE);
                OutputStreamWriter osw = new OutputStreamWriter(fOut);
                osw.write(DCPData);
                osw.flush();
                osw.close();
            } catch (IOException ioe) {
                Crashlytics.logException(ioe);
                ioe.printStackTrace();
            }
        }
    }

    public void StoreDCRData(String DCRData) {

        if (DCRData.length()!=0 && !DCRData.contains("<!DOCTYPE")) {

            Crashlytics.log("OfflineFiles > StoreDCRData "+DCRData);

            // Dated name and store-date update, matching the date check in getDCRData.
            ApplicaitonClass.storeDate = todaysDate;
            try {
                FileOutputStream fOut = this_Context.openFileOutput("MainDCRfile"+loginID+todaysDate+".json",
                        Context.MODE_PRIVATE);
                OutputStreamWriter osw = new OutputStreamWriter(fOut);
                osw.write(DCRData);
                osw.flush();
                osw.close();
            } catch (IOException ioe) {
                Crashlytics.logException(ioe);
                ioe.printStackTrace();
            }

        }
    }

    public void StoreOrderBookingData(String orderData) {

        if (orderData.length()!=0 && !orderData.contains("<!DOCTYPE")) {

            Crashlytics.log("OfflineFiles > StoreOrderBookingData "+orderData);

            try {
                // The name comes only from ApplicaitonClass.orderCustomersDataCall, without the
                // login ID, so getOrderBookingData finds the file only if it sees the same value.
                FileOutputStream fOut = this_Context.openFileOutput(ApplicaitonClass.orderCustomersDataCall+".json",
                        Context.MODE_PRIVATE);
                OutputStreamWriter osw = new OutputStreamWriter(fOut);
                osw.write(orderData);
                osw.flush();
                osw.close();
            } catch (IOException ioe) {
                Crashlytics.logException(ioe);
                ioe.printStackTrace();
            }
        }
    }

    public void StoreOrderBookingSKUData(String orderData) {

        if (orderData.length()!=0 && !orderData.contains("<!DOCTYPE")) {

            Crashlytics.log("OfflineFiles > StoreOrderBookingSKUData "+orderData);

            try {
                // Keyed by login only, and read back by getOrderBookingSKUData without a date
                // check.
                FileOutputStream fOut = this_Context.openFileOutput("MainOrderBookingSKUfile"+loginID+".json",
                        Context.MODE_PRIVATE);
                OutputStreamWriter osw = new OutputStreamWriter(fOut);
                osw.write(orderData);
                osw.flush();
                osw.close();
            } catch (IOException ioe) {
                Crashlytics.logException(ioe);
                ioe.printStackTrace();
            }
        }

    }

    public void StoreRCPAPData(String RCPAData) {

        if (RCPAData.length()!=0 && !RCPAData.contains("<!DOCTYPE")) {

            Crashlytics.log("OfflineFiles > StoreRCPAPData "+RCPAData);

            // Sets the shared store date, but the file name has no date. getRCPAData gates on the
            // shared store date, which any date-setting store method updates, rather than on when
            // this file was written.
            ApplicaitonClass.storeDate = todaysDate;
            try {
                FileOutputStream fOut = this_Context.openFileOutput("MainRCPAfile"+loginID+".json",
                        Context.MODE_PRIVATE);
                OutputStreamWriter osw = new OutputStreamWriter(fOut);
                osw.write(RCPAData);
                osw.flush();
                osw.close();
            } catch (IOException ioe) {
                Crashlytics.logException(ioe);
                ioe.printStackTrace();
            }

        }
    }

    public String getHomeScreenData() {

        Crashlytics.log("OfflineFiles > getHomeScreenData ");

        // Only a store date equal to today lets the dated file be read; any other date returns ""
        // without touching the disk.
        if (lastLoginDate.equals(todaysDate)) {

            File path = this_Context.getFilesDir();
            File file = new File(path, "HomeScreenfile"+loginID+todaysDate+".json");
            if (file.exists()) {
                StringBuilder readString = new StringBuilder();
                try {
                    BufferedReader br = new BufferedReader(new FileReader(file));
                    String line;
                    // readLine drops line terminators, so the lines are joined with no separator
                    // between them.
                    while ((line = br.readLine()) != null) {
                        readString.append(line);
                    }
                    br.close();
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
                return readString.toString();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    public String getEDetalingData() {

        Crashlytics.log("OfflineFiles > getEDetalingData ");

        File path = this_Context.getFilesDir();
        File file = new File(path, "EDetailfile"+loginID+".json");
        // No date check: any existing file for this login is returned.
        if (file.exists()) {
            StringBuilder readString = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(file));
                String line;
                while ((line = br.readLine()) != null) {
                    readString.append(line);
                }
                br.close();
            } catch (IOException e) {
                Crashlytics.logException(e);
            }
            return readString.toString();
        } else {
            return "";
        }
    }

    public String getETrainingData() {

        Crashlytics.log("OfflineFiles > getETrainingData ");

        File path = this_Context.getFilesDir();
        File file = new File(path, "ETrainingfile"+loginID+".json");
        if (file.exists()) {
            StringBuilder readString = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(file));
                String line;
                while ((line = br.readLine()) != null) {
                    readString.append(line);
                }
                br.close();
            } catch (IOException e) {
                Crashlytics.logException(e);
            }
            return readString.toString();
        } else {
            return "";
        }
    }

    /**
     * Reads "ETrainingOfflinefile" plus the login ID, the same name that
     * createFileAndStoreData("ETrainingOfflinefile") produces.
     */
    public String getETrainingOfflineData() {

        Crashlytics.log("OfflineFiles > getETrainingData ");

        File path = this_Context.getFilesDir();
        File file = new File(path, "ETrainingOfflinefile"+loginID+".json");
        if (file.exists()) {
            StringBuilder readString = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(file));
                String line;
                while ((line = br.readLine()) != null) {
                    readString.append(line);
                }
                br.close();
            } catch (IOException e) {
                Crashlytics.logException(e);
            }
            return readString.toString();
        } else {
            return "";
        }
    }

    public String getDCPData() {

        Crashlytics.log("OfflineFiles > getDCPData ");

        // Same date gate and dated file name as getHomeScreenData.
        if (lastLoginDate.equals(todaysDate)) {

            File path = this_Context.getFilesDir();
            File file = new File(path, "MainDCPfile"+loginID+todaysDate+".json");
            if (file.exists()) {
                StringBuilder readString = new StringBuilder();
                try {
                    BufferedReader br = new BufferedReader(new FileReader(file));
                    String line;
                    while ((line = br.readLine()) != null) {
                        readString.append(line);
                    }
                    br.close();
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
                return readString.toString();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    public String getDCRData() {

        Crashlytics.log("OfflineFiles > getDCRData ");

        // Same date gate and dated file name as getHomeScreenData.
        if (lastLoginDate.equals(todaysDate)) {

            File path = this_Context.getFilesDir();
            File file = new File(path, "MainDCRfile"+loginID+todaysDate+".json");
            if (file.exists()) {
                StringBuilder readString = new StringBuilder();
                try {
                    BufferedReader br = new BufferedReader(new FileReader(file));
                    String line;
                    while ((line = br.readLine()) != null) {
                        readString.append(line);
                    }
                    br.close();
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
                return readString.toString();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    public String getOrderBookingData() {

        Crashlytics.log("OfflineFiles > getOrderBookingData ");


        File path = this_Context.getFilesDir();
        // Must match the name built in StoreOrderBookingData, which takes the same shared value.
        File file = new File(path, ApplicaitonClass.orderCustomersDataCall+".json");

        if (file.exists()) {

            StringBuilder readString = new StringBuilder();

            try {
                BufferedReader br = new BufferedReader(new FileReader(file));
                String line;
                while ((line = br.readLine()) != null) {
                    readString.append(line);
                }

                br.close();

            } catch (IOException e) {
                Crashlytics.logException(e);
            }

            return readString.toString();

        } else {
            return "";
        }

    }

    public String getOrderBookingSKUData() {

        Crashlytics.log("OfflineFiles > getOrderBookingSKUData ");

        File path = this_Context.getFilesDir();
        // Login-keyed name matching StoreOrderBookingSKUData, with no date check.
        File file = new File(path, "MainOrderBookingSKUfile"+loginID+".json");
        if (file.exists()) {
            StringBuilder readString = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(file));
                String line;
                while ((line = br.readLine()) != null) {
                    readString.append(line);
                }
                br.close();
            } catch (IOException e) {
                Crashlytics.logException(e);
            }
            return readString.toString();
        } else {
            return "";
        }


    }

    public String getRCPAData() {

        Crashlytics.log("OfflineFiles > getRCPAData ");

        // Requires the store date to equal today even though the file name itself carries no date.
        if (lastLoginDate.equals(todaysDate)) {
            File path = this_Context.getFilesDir();
            File file = new File(path, "MainRCPAfile"+loginID+".json");
            if (file.exists()) {
                StringBuilder readString = new StringBuilder();
                try {
                    BufferedReader br = new BufferedReader(new FileReader(file));
                    String line;
                    while ((line = br.readLine()) != null) {
                        readString.append(line);
                    }
                    br.close();
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
                return readString.toString();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Records a pending request in two places: a database row through the helper, and an entry
     * appended to the JSON array kept in URLfile.json.
     */
    public void SaveOfflineFile(String linkFile, final String requestBody, String doctorCode, String pageCall) {


        Crashlytics.log("OfflineFiles > SaveOfflineFile "+linkFile+requestBody+pageCall);

        // Only the database insert depends on both strings being non-empty; the JSON entry below
        // is appended in every case. A null linkFile or requestBody throws here.
        if (linkFile.length()!=0 && requestBody.length()!=0) {
            offlineDBHelperClass.insertRequest(linkFile,requestBody,doctorCode,pageCall);
        }

        JSONObject json_Object = null;
        JSONArray json = null;
        JSONArray newJsonArray;

        newJsonArray = new JSONArray();
        json_Object = new JSONObject();

        String jsonData = "";
        FileOutputStream fOut;

        // Read the queued requests, or create the file if it does not exist yet
        {
            File path = this_Context.getFilesDir();
            File file = new File(path, "URLfile.json");
            StringBuilder readString = new StringBuilder();
            try {
                if (file.exists()) {
                    BufferedReader br = new BufferedReader(new FileReader(file));
                    String line;
                    while ((line = br.readLine()) != null) {
                        readString.append(line);
                    }
                    br.close();
                } else {
                    // Opening and closing at once creates an empty file, so jsonData stays empty
                    // and the array starts fresh.
                    fOut = this_Context.openFileOutput("URLfile.json", Context.MODE_APPEND);
                    OutputStreamWriter osw = new OutputStreamWriter(fOut);
                    osw.close();
                }
            } catch (IOException e) {
                Crashlytics.logException(e);
            }
            jsonData = readString.toString();
        }

        try {

            json_Object.put("URLlink", linkFile);
            json_Object.put("requestBody", requestBody);

            // Existing entries are parsed and copied one by one into newJsonArray ahead of the new
            // entry.
            if (jsonData.length()!=0)  {

                json = new JSONArray(jsonData);
                for (int i = 0; i < json.length(); i++) {
                    JSONObject e = json.getJSONObject(i);
                    newJsonArray.put(e);
                }
            }


        } catch (JSONException e) {
            // If the stored text does not parse as an array of objects, newJsonArray keeps only
            // the entries copied before the failure. The rewrite below then replaces the file with
            // those entries plus the new one.
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        // Example: a file holding [{"URLlink":"a","requestBody":"b"}] and a call with "c" and "d"
        // is written back as
        // [{"URLlink":"a","requestBody":"b"},{"URLlink":"c","requestBody":"d"}].
        newJsonArray.put(json_Object);
        String resavedata = newJsonArray.toString();

        try {
            // The whole array is rewritten, growing by one entry per call; nothing in this method
            // removes entries.
            fOut = this_Context.openFileOutput("URLfile.json", Context.MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(fOut);
            osw.write(resavedata);
            osw.flush();
            osw.close();
        } catch (IOException ioe) {
            Crashlytics.logException(ioe);
            ioe.printStackTrace();
        }


    }

    /**
     * General store: the name is fileNameString + loginID + ".json" with the same guard as the
     * fixed-name stores. Example: "Orders" with login "42" writes "Orders42.json".
     */
    public void createFileAndStoreData(String orderData, String fileNameString) {


        if (orderData.length()!=0 && !orderData.contains("<!DOCTYPE")) {

            Crashlytics.log("OfflineFiles > createFileAndStoreData "+orderData);

            try {
                FileOutputStream fOut = this_Context.openFileOutput(fileNameString+loginID+".json",
                        Context.MODE_PRIVATE);
                OutputStreamWriter osw = new OutputStreamWriter(fOut);
                osw.write(orderData);
                osw.flush();
                osw.close();
            } catch (IOException ioe) {
                Crashlytics.logException(ioe);
                ioe.printStackTrace();
            }
        }
    }

    /**
     * Reads the name createFileAndStoreData builds for the same prefix, with no date check.
     * Returns "" when the file is absent.
     */
    public String getDataFromFile(String fileNameString) {

        Crashlytics.log("OfflineFiles > getDataFromFile");


        File path = this_Context.getFilesDir();
        File file = new File(path, fileNameString+loginID+".json");

        if (file.exists()) {

            StringBuilder readString = new StringBuilder();

            try {
                BufferedReader br = new BufferedReader(new FileReader(file));
                String line;
                while ((line = br.readLine()) != null) {
                    readString.append(line);
                }

                br.close();

            } catch (IOException e) {
                Crashlytics.logException(e);
            }

            return readString.toString();

        } else {
            return "";
        }
    }
}
