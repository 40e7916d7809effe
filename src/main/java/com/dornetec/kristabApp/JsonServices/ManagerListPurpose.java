/*
 * Reads the "listPurpose" array of a JSON master-data object into lists for a three-level choice:
 * calls, their subcalls, and the subcalls' detail calls. getCallTypes fills the call-level lists;
 * getSubCallTypes, getDetailCallTypes and getSubCallTypesBasedOnCallType each pick listPurpose
 * entries from a selected value and fill subcall or detail lists from them. The subcall and detail
 * lists are shared, so each of those three methods clears them first and a later call replaces
 * what an earlier one left. Parse errors are logged and end the method, keeping what had been
 * added up to that point.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each Name list is paired with its ID list by index. getCallTypes clears the Call, observation and
 * list-call lists.
 */
public class ManagerListPurpose {


    /**
     * RID of each regular call, index-paired with CallNameArray and CallIDArray; getSubCallTypes
     * compares its selectedCallID against RID, not CallID.
     */
    public ArrayList CallRIDArray=new ArrayList();
    public ArrayList CallIDArray=new ArrayList();
    public ArrayList CallNameArray=new ArrayList();
    public ArrayList SubCallIDArray=new ArrayList();
    public ArrayList SubCallNameArray=new ArrayList();
    /**
     * RSID per subcall, filled only by getSubCallTypesBasedOnCallType and index-paired there with
     * SubCallNameArray and subCallTypeArray; getDetailCallTypes compares selectedSubCallID against
     * the RSID.
     */
    public ArrayList subCallRSIDArray=new ArrayList();
    public ArrayList subCallTypeArray=new ArrayList();
    public ArrayList DetailCallIdArray=new ArrayList();
    public ArrayList DetailCallNameArray=new ArrayList();

    //observationOnly
    public ArrayList observationCallArray=new ArrayList();
    public ArrayList observationCallIDArray=new ArrayList();

    //LISTCalls
    public ArrayList listCallArray=new ArrayList();
    public ArrayList listCallIDArray=new ArrayList();

    /**
     * Sorts the "listPurpose" entries by IsPurposeCall. "0" goes to the observation lists, "2"
     * goes to the list-call lists, and any other value goes to CallName/CallID/CallRID. There is
     * no deduplication here. All these lists are cleared first, so a repeated call starts afresh.
     */
    public void getCallTypes(String jsonData) {

        ApplicaitonClass.crashlyticsLog("ManagerListPurpose", "getCallTypes","");

        CallIDArray.clear();CallNameArray.clear();CallRIDArray.clear();
        observationCallArray.clear();observationCallIDArray.clear();
        listCallArray.clear();listCallIDArray.clear();
        if (jsonData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(jsonData);

                // A missing or non-array listPurpose gives null and the length call throws into
                // the catch, leaving every list empty after the clears above.
                JSONArray listPurposeArray = masterDataJsonObject.optJSONArray("listPurpose");
                if (listPurposeArray.length() != 0) {
                    for (int i = 0; i < listPurposeArray.length(); i++) {
                        JSONObject listPurposeObject = listPurposeArray.getJSONObject(i);
                        // getString throws if CallID, CallName or RID is missing, ending the loop;
                        // entries handled before it keep their places in the lists.
                        String CallID = listPurposeObject.getString("CallID");
                        String CallName = listPurposeObject.getString("CallName");
                        String RID = listPurposeObject.getString("RID");
                        // IsPurposeCall is read before the name filter. An entry that lacks it
                        // is treated as a regular call.
                        String purposeCall = listPurposeObject.optString("IsPurposeCall");


                        if (CallName.length() != 0 && !CallName.contains("null")) {
                            // E.g. IsPurposeCall "2" goes to listCallArray and listCallIDArray,
                            // while "1" or an absent value goes to the regular lists together with
                            // its RID.
                            if (purposeCall.equalsIgnoreCase("0"))
                            {
                                observationCallArray.add(CallName);
                                observationCallIDArray.add(CallID);
                            }
                            else if (purposeCall.equalsIgnoreCase("2"))
                            {
                                listCallArray.add(CallName);
                                listCallIDArray.add(CallID);

                            }
                            else
                            {
                                CallNameArray.add(CallName);
                                CallIDArray.add(CallID);
                                CallRIDArray.add(RID);
                            }

                        }
                    }

                }
            } catch (Exception ex) {
                System.out.print(ex);

                Crashlytics.logException(ex);
            }
        }
    }

    /**
     * Finds the first listPurpose entry whose RID equals selectedCallID, ignoring case, and whose
     * listSubCall is non-empty, then fills the subcall lists from its subcalls and the detail
     * lists from the detail calls of all those subcalls. Both levels are deduplicated by name. A
     * matching entry lacking listSubCall gives null there and throws into the catch, ending the
     * search.
     */
    public void getSubCallTypes(String jsonData, String selectedCallID) {

        ApplicaitonClass.crashlyticsLog("ManagerListPurpose", "getSubCallTypes","");

        // The four lists are cleared even when jsonData is empty, so the caller sees empty lists
        // rather than an earlier selection.
        SubCallNameArray.clear();
        SubCallIDArray.clear();
        DetailCallIdArray.clear();
        DetailCallNameArray.clear();
        if (jsonData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(jsonData);
                JSONArray listPurposeArray=masterDataJsonObject.optJSONArray("listPurpose");
                if(listPurposeArray.length()!=0){
                    for(int i=0;i<listPurposeArray.length();i++){
                        JSONObject listPurposeObject=listPurposeArray.getJSONObject(i);
                        final String CallID = listPurposeObject.getString("CallID");
                        final String CallName = listPurposeObject.getString("CallName");
                        String RID = listPurposeObject.getString("RID");

                        if (RID.equalsIgnoreCase(selectedCallID))
                        {

                            JSONArray listSubCallArray=listPurposeObject.optJSONArray("listSubCall");
                            if(listSubCallArray.length()!=0){
                                for(int j=0;j<listSubCallArray.length();j++)
                                {
                                    JSONObject listSubCallObject=listSubCallArray.getJSONObject(j);
                                    String SubCallID=listSubCallObject.getString("SubCallID");
                                    String SubCallName=listSubCallObject.getString("SubCallName");

                                    // Deduplication is by name: a later subcall with a repeated
                                    // name is not listed, yet the detail calls below are still
                                    // read from it.
                                    if (!SubCallNameArray.contains(SubCallName)) {
                                            SubCallIDArray.add(SubCallID);
                                            SubCallNameArray.add(SubCallName);
                                        }


                                    // A subcall without "listDetailCall" adds no detail calls.
                                    JSONArray listDetailCallArray=listSubCallObject.optJSONArray("listDetailCall");
                                    if(listDetailCallArray!=null && listDetailCallArray.length()!=0)
                                    {
                                        for (int k=0;k<listDetailCallArray.length();k++)
                                        {
                                            JSONObject listDetailCallObject=listDetailCallArray.getJSONObject(k);
                                            String DetailCallId=listDetailCallObject.getString("DetailCallId");
                                            String DetailCallName=listDetailCallObject.getString("DetailCallName");

                                            // Detail calls from different subcalls merge into one
                                            // list; a name already present from an earlier subcall
                                            // keeps its first DetailCallId.
                                            if (!DetailCallNameArray.contains(DetailCallName)) {

                                                DetailCallIdArray.add(DetailCallId);
                                                DetailCallNameArray.add(DetailCallName);
                                            }

                                        }
                                    }
                                }

                                // Only one matching entry is read; an entry with an empty
                                // listSubCall never reaches here, so the search goes on past it.
                                break;
                            }

                        }
                    }
                }
            }
            catch (Exception ex) {
                System.out.print(ex);

                Crashlytics.logException(ex);
            }
        }

    }


    /**
     * Each listPurpose entry whose CallID or CallName equals selectedCallID, ignoring case, is
     * searched in order for a subcall matching selectedSubCallID that has detail calls; the first
     * such subcall fills the detail lists and ends the method. Unlike getSubCallTypes, the call is
     * chosen by CallID or CallName rather than RID, and a matching entry with no usable subcall
     * lets the search continue into later entries.
     */
    public void getDetailCallTypes(String jsonData, String selectedCallID, String selectedSubCallID) {

        ApplicaitonClass.crashlyticsLog("ManagerListPurpose", "getDetailCallTypes","");

        // The subcall lists are cleared too but never refilled here, so after this call only the
        // detail lists hold data.
        SubCallNameArray.clear();
        SubCallIDArray.clear();
        DetailCallIdArray.clear();
        DetailCallNameArray.clear();
        if (jsonData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(jsonData);
                JSONArray listPurposeArray=masterDataJsonObject.optJSONArray("listPurpose");
                if(listPurposeArray.length()!=0){
                    for(int i=0;i<listPurposeArray.length();i++){
                        JSONObject listPurposeObject=listPurposeArray.getJSONObject(i);
                        final String CallID = listPurposeObject.getString("CallID");
                        final String CallName = listPurposeObject.getString("CallName");
                        if (CallID.equalsIgnoreCase(selectedCallID) || CallName.equalsIgnoreCase(selectedCallID))
                        {

                            JSONArray listSubCallArray=listPurposeObject.optJSONArray("listSubCall");
                            if(listSubCallArray.length()!=0){
                                for(int j=0;j<listSubCallArray.length();j++)
                                {
                                    JSONObject listSubCallObject=listSubCallArray.getJSONObject(j);
                                    final String SubCallName = listSubCallObject.getString("SubCallName");

                                    // A subcall without RSID makes getString throw, which ends the
                                    // method through the catch with the detail lists as they
                                    // stand.
                                    final String RSID=listSubCallObject.getString("RSID");


                                    // The RSID must equal selectedSubCallID; the name is matched
                                    // by substring, case-sensitively. An empty selectedSubCallID
                                    // matches every subcall.
                                    if (RSID.equals(selectedSubCallID) || SubCallName.contains(selectedSubCallID)) {

                                        JSONArray listDetailCallArray=listSubCallObject.optJSONArray("listDetailCall");
                                        if(listDetailCallArray!=null && listDetailCallArray.length()!=0)
                                        {
                                            for (int k=0;k<listDetailCallArray.length();k++)
                                            {
                                                JSONObject listDetailCallObject=listDetailCallArray.getJSONObject(k);
                                                String DetailCallId=listDetailCallObject.getString("DetailCallId");
                                                String DetailCallName=listDetailCallObject.getString("DetailCallName");

                                                if(!DetailCallNameArray.contains(DetailCallName)) {
                                                    DetailCallIdArray.add(DetailCallId);
                                                    DetailCallNameArray.add(DetailCallName);
                                                }
                                            }

                                            // Returning here means a matching subcall with no
                                            // detail calls is passed over, and only the first one
                                            // with details is read. E.g. with selectedSubCallID ""
                                            // every subcall matches, so the first subcall that has
                                            // details wins.
                                            return;
                                        }
                                    }

                                }
                            }

                        }
                    }
                }
            }
            catch (Exception ex) {
                System.out.print(ex);

                Crashlytics.logException(ex);
            }
        }
    }

    /**
     * Fills the subcall lists, with each subcall's RSID and InputType, from the first listPurpose
     * entry matching selectedCallType whose listSubCall is non-empty. The detail lists are neither
     * cleared nor filled, so they keep whatever an earlier method left.
     */
    public void getSubCallTypesBasedOnCallType(String jsonData, String selectedCallType) {

        ApplicaitonClass.crashlyticsLog("ManagerListPurpose", "getSubCallTypesBasedOnCallType","");

        SubCallNameArray.clear();
        SubCallIDArray.clear();
        subCallRSIDArray.clear();
        subCallTypeArray.clear();
        if (jsonData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(jsonData);
                JSONArray listPurposeArray=masterDataJsonObject.optJSONArray("listPurpose");
                if(listPurposeArray.length()!=0){
                    for(int i=0;i<listPurposeArray.length();i++){
                        JSONObject listPurposeObject=listPurposeArray.getJSONObject(i);
                        final String CallID = listPurposeObject.getString("CallID");
                        final String CallName = listPurposeObject.getString("CallName");
                        // CallID or CallName must equal selectedCallType, ignoring case.
                        if (CallID.equalsIgnoreCase(selectedCallType) || CallName.equalsIgnoreCase(selectedCallType))
                        {

                            JSONArray listSubCallArray=listPurposeObject.optJSONArray("listSubCall");
                            if(listSubCallArray.length()!=0){
                                for(int j=0;j<listSubCallArray.length();j++)
                                {
                                    JSONObject listSubCallObject=listSubCallArray.getJSONObject(j);
                                    String SubCallID=listSubCallObject.getString("SubCallID");
                                    String SubCallName=listSubCallObject.getString("SubCallName");

                                    String RSID=listSubCallObject.getString("RSID");
                                    // InputType is required like the other keys; a subcall without
                                    // it ends the method through the catch.
                                    String InputType=listSubCallObject.getString("InputType");


                                    // The name check keeps all four lists index-paired: a repeated
                                    // name adds to none of them.
                                    if (!SubCallNameArray.contains(SubCallName)) {
                                        SubCallIDArray.add(SubCallID);
                                        SubCallNameArray.add(SubCallName);
                                        subCallRSIDArray.add(RSID);
                                        subCallTypeArray.add(InputType);
                                    }

                                }
                                // Ends the search after the first matching entry with subcalls, so
                                // later entries with the same ID or name are not read.
                                break;
                            }

                        }
                    }
                }
            }
            catch (Exception ex) {
                System.out.print(ex);

                Crashlytics.logException(ex);
            }
        }

    }

}
