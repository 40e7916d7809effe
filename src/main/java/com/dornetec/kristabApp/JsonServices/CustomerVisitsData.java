/*
 * Parses JSON response strings into the lists a customer visit screen reads: past visits for one
 * customer, promoted products, filter options, order lines and collections. Each public method
 * clears its own output lists first, then skips input that is empty or contains "<!DOCTYPE" (an
 * HTML page rather than JSON), leaving the lists empty. A JSONException is passed to
 * Crashlytics.logException and ends parsing, and entries added before it remain. loadPastVisitData
 * calls isSampleAvailable for each matching visit, and that call must come before the model is
 * built because it sets the sampleAvailable field the model reads.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.supportfiles.PastvisitsModel;
import com.dornetec.kristabApp.supportfiles.ProductViewModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerVisitsData {

    /**
     * One PastvisitsModel for each visit whose CustomerCode matches the requested customer, in the
     * order of the JSON array.
     */
    public ArrayList<PastvisitsModel> pastvisitsModelList = new ArrayList<>();
    /**
     * Scratch flag that isSampleAvailable writes and loadPastVisitData reads right after: 1 when
     * any promoted brand has non-empty Samples, otherwise 0.
     */
    int sampleAvailable = 0;
    public ArrayList<ProductViewModel> productModelList = new ArrayList<>();
    public ArrayList<ProductViewModel> orderDataList = new ArrayList<>();
    public ArrayList<ProductViewModel> collectionList = new ArrayList<>();
    /**
     * Receives every OrderId in the input, not only the selected one, with duplicates kept.
     */
    public ArrayList orderIdsList = new ArrayList();
    /**
     * The id lists are deduplicated by Id, and each name list gets a name only with a new id, so
     * they pair by index.
     */
    public ArrayList sortByTypesList = new ArrayList();
    public ArrayList sortByDurationList = new ArrayList();
    public ArrayList sortByTypesNamesList = new ArrayList();
    public ArrayList sortByDurationNamesList = new ArrayList();

    public void loadPastVisitData(String jsonData, String customerCode, String locationCode){

        pastvisitsModelList.clear();
        ApplicaitonClass.crashlyticsLog("CustomerVisitsData","loadPastVisitData","");
        if (jsonData.length() != 0 && !jsonData.contains("<!DOCTYPE")) {
            try {
                JSONArray json = new JSONArray(jsonData);
                for (int i = 0; i < json.length(); i++) {
                    JSONObject e = json.getJSONObject(i);

                    String CustomerCode = e.getString("CustomerCode");
                    // Customer codes are compared without regard to case.
                    if (CustomerCode.equalsIgnoreCase(customerCode)) {
                        String metNotMetStatus = e.getString("MetNotMetStatus");
                        String submittedDate = e.getString("SubmittedDate");
                        String locationMetStatus = e.getString("LocationMetStatus");
                        String workingWith = e.getString("WorkingWith");
                        // The brand count and the raw array text are both taken from
                        // liBrandsPromotedDetails; the text is stored whole in the model.
                        String brandsCount = String.valueOf(e.getJSONArray("liBrandsPromotedDetails").length());
                        String productData = String.valueOf(e.getJSONArray("liBrandsPromotedDetails"));
                        String timeString = "";
                        String OrderId = e.getString("OrderId");
                        String CollectionId = e.getString("CollectionId");
                        String liOrderDetails = String.valueOf(e.getJSONArray("liOrderDetails"));
                        String liCollectionDetails = String.valueOf(e.getJSONArray("liCollectionDetails"));

                        // locationStatus starts at 0, while visitStatusId gets a value in each
                        // branch below.
                        int visitStatusId, locationStatus = 0;

                        // Case-insensitive mapping: "Met" gives 1, "MissedVisit" gives 3, and any
                        // other status gives 2.
                        if(metNotMetStatus.equalsIgnoreCase("Met")){
                            visitStatusId = 1;
                        }else if(metNotMetStatus.equalsIgnoreCase("MissedVisit")){

                            visitStatusId = 3;
                        }else {
                            visitStatusId = 2;
                        }

                        // Only "Yes" in any case sets locationStatus to 1; every other value
                        // leaves it 0.
                        if (locationMetStatus.equalsIgnoreCase("Yes")) locationStatus = 1;

                        // An empty SubmittedDate is replaced by DcrDateTime unchanged and
                        // timeString stays empty; otherwise the text before the first space
                        // becomes the date and the text after it the time.
                        if (submittedDate.length() == 0) {
                            submittedDate = e.getString("DcrDateTime");

                        } else {
                            // submitted date comes as "date time"
                            String[] splitDate = submittedDate.split(" ");
                            submittedDate = splitDate[0];
                            timeString = splitDate[1];
                        }

                        if (workingWith.length() == 0) {
                        }

                        // Must run before the model is built, since it resets and sets
                        // sampleAvailable for this visit.
                        isSampleAvailable(e.getJSONArray("liBrandsPromotedDetails").toString(), customerCode, i);
                        pastvisitsModelList.add(new PastvisitsModel(productData, brandsCount, workingWith, sampleAvailable,
                                OrderId, CollectionId, submittedDate, timeString, metNotMetStatus, visitStatusId, locationStatus, liOrderDetails, liCollectionDetails));
                    }
                }
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }


    /**
     * Resets the flag to 0, then sets it to 1 if any entry's Samples text is non-empty; on a JSON
     * error the flag keeps the value it had reached.
     */
    private void isSampleAvailable(String jsonData, String customerCode, int index) {
        ApplicaitonClass.crashlyticsLog("CustomerVisitsData","isSampleAvailable","");
        sampleAvailable = 0;
        if (jsonData.length() != 0 && !jsonData.contains("<!DOCTYPE")) {
            try {
                JSONArray json = new JSONArray(jsonData);
                for (int i = 0; i < json.length(); i++) {
                    JSONObject e = json.getJSONObject(i);
                    String Samples = e.getString("Samples");

                    if (Samples.length() != 0) {
                        sampleAvailable = 1;
                    }
                }
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }


    /**
     * Fills productModelList from an array of promoted brands, skipping entries whose BrandName is
     * blank after trimming.
     */
    public void getProductDetails(String jsonData){

        ApplicaitonClass.crashlyticsLog("CustomerVisitsData","getProductDetails","");
        productModelList.clear();
        if (jsonData.length() != 0 && !jsonData.contains("<!DOCTYPE")) {
            try {
                JSONArray json = new JSONArray(jsonData);
                for (int i = 0; i < json.length(); i++) {
                    JSONObject data = json.getJSONObject(i);
                    String BrandName = data.getString("BrandName");
                    String Prescriber = data.getString("Prescriber");
                    String CallObjective = data.getString("CallObjective");
                    String Samples = data.getString("Samples");
                    String PromotionalItem = data.getString("PromotionalItem");
                    if (BrandName.trim().length() != 0) {
                        productModelList.add(new ProductViewModel(BrandName, Prescriber, CallObjective, Samples, PromotionalItem));
                    }
                }
            } catch (JSONException e) {
               Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }



    /**
     * Expects an object holding both "SortByFilterTypes" and "SortByDuration"; if either is
     * missing, the exception comes before any loop runs and all four lists stay empty.
     */
    public void getFilterDetails(String jsonData){

        ApplicaitonClass.crashlyticsLog("CustomerVisitsData","getFilterDetails","");
        sortByTypesList.clear();
        sortByDurationList.clear();
        sortByTypesNamesList.clear();
        sortByDurationNamesList.clear();
        if (jsonData.length() != 0 && !jsonData.contains("<!DOCTYPE")) {
            try {
                JSONObject json = new JSONObject(jsonData);
                JSONArray typesArray = json.getJSONArray("SortByFilterTypes");
                JSONArray durationArray = json.getJSONArray("SortByDuration");
                for (int i = 0; i < typesArray.length(); i++) {
                    JSONObject data = typesArray.getJSONObject(i);
                    String FilterName = data.getString("FilterName");
                    String Id = data.getString("Id");

                    // When an Id repeats, the first FilterName seen for it is kept.
                    if(!sortByTypesList.contains(Id)){
                        sortByTypesList.add(Id);
                        sortByTypesNamesList.add(FilterName);
                    }                }

                for (int i = 0; i < durationArray.length(); i++) {
                    JSONObject data = durationArray.getJSONObject(i);
                    String FilterName = data.getString("FilterName");
                    String Id = data.getString("Id");
                    if(!sortByDurationList.contains(Id)){
                        sortByDurationList.add(Id);
                        sortByDurationNamesList.add(FilterName);
                    } }
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }


    /**
     * Lists every OrderId and loads only the lines of orders whose id matches selectedOrderId
     * without regard to case; if several orders share that id, the lines of each are added.
     */
    public void getOrderDetails(String jsonData, String selectedOrderId){

        ApplicaitonClass.crashlyticsLog("CustomerVisitsData","getOrderDetails","");
       orderDataList.clear();
       orderIdsList.clear();
        if (jsonData.length() != 0 && !jsonData.contains("<!DOCTYPE")) {
            try {
                JSONArray json = new JSONArray(jsonData);
                for (int i = 0; i < json.length(); i++) {
                    JSONObject data = json.getJSONObject(i);
                    String OrderId = data.getString("OrderId");
                    // OrderDetails is read before the id comparison, so a missing OrderDetails on
                    // any order, selected or not, ends parsing.
                    JSONArray orderJsonArray = data.getJSONArray("OrderDetails");
                    orderIdsList.add(OrderId);
                    if(selectedOrderId.equalsIgnoreCase(OrderId)) {
                        for (int p = 0; p < orderJsonArray.length(); p++) {
                            JSONObject orderObject = orderJsonArray.getJSONObject(p);
                            String ProductName = orderObject.getString("ProductName");
                            String Price = orderObject.getString("Price");
                            String OrderQuantity = orderObject.getString("OrderQuantity");
                            String FreeQuantity = orderObject.getString("FreeQuantity");
                            String DiscountPercent = orderObject.getString("DiscountPercent");

                            // Lines with a blank ProductName are skipped; the model gets the order
                            // id, an empty second value, then the line fields.
                            if (ProductName.trim().length() != 0) {
                                orderDataList.add(new ProductViewModel(OrderId, "", ProductName, Price, OrderQuantity, FreeQuantity, DiscountPercent));
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }


    /**
     * Fills collectionList from an array of collection entries, skipping any whose CollectionID is
     * blank after trimming.
     */
    public void getCollectionDetails(String jsonData){

        ApplicaitonClass.crashlyticsLog("CustomerVisitsData","getCollectionDetails","");
        collectionList.clear();
        if (jsonData.length() != 0 && !jsonData.contains("<!DOCTYPE")) {
            try {
                JSONArray json = new JSONArray(jsonData);
                for (int i = 0; i < json.length(); i++) {
                    JSONObject data = json.getJSONObject(i);
                    String CollectionID = data.getString("CollectionID");
                    String PaymentMode = data.getString("PaymentMode");
                    String Amount = data.getString("Amount");
                    String ChequeNo = data.getString("ChequeNo");
                    if (CollectionID.trim().length() != 0) {
                        collectionList.add(new ProductViewModel(CollectionID,PaymentMode,Amount,ChequeNo));
                    }
                }
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }


}
