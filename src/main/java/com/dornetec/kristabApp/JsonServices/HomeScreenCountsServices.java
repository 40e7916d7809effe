/*
 * Parses home-screen JSON into public counters and lists, and keeps a cached copy of the
 * home-screen data in offline storage. getDisplayCount and getApprovalsCount overwrite scalar
 * fields that callers read afterwards. getOtherWorkDetails appends to two parallel lists.
 * updateHomeScreenData merges fresh or cached JSON with one requested change and hands a
 * one-object array to createHomeScreenFile, which writes it off the calling thread. Two
 * getDisplayCount keys and the IsNextVisit handling in updateHomeScreenData also set static flags
 * on ApplicaitonClass, so their effect reaches beyond this instance.
 */
package com.dornetec.kristabApp.JsonServices;

import android.content.Context;
import android.os.AsyncTask;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.OfflineFiles;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeScreenCountsServices {

	/**
	 * Filled by getDisplayCount and zero until it parses something; unPlannedCount receives the
	 * ScheduledCount value.
	 */
	public int reportedCount = 0 , plannedCount=0 , unPlannedCount=0,campaignCount=0,getFieldWorkCount = 0,getOtherWorkCount = 0;
	public int mappedCount = 0, unmappedCount = 0, pendingCount = 0, rejectionCount = 0, orderbookingCount = 0, collectionsCount = 0;
	public int notificationsCount = 0;
	/**
	 * Parallel lists filled by getOtherWorkDetails, where index i of one belongs with index i of
	 * the other; nothing here clears them, so each call appends to earlier results.
	 */
	public ArrayList workTypeNameArray = new ArrayList();
	public ArrayList durationNameArray = new ArrayList();
	public int dailyCallCounts = 0;

	/**
	 * Filled by getApprovalsCount; customerApprovalCount starts as an empty string while the
	 * others start as "0".
	 */
	public String deviceApprovalCount = "0", leaveApprovalCount = "0", orderApprovalCount = "0", worktypeApprovalCount = "0",
            projectionApprovalCount = "0", customerApprovalCount = "";


	/**
	 * Every array element overwrites the same fields, so with several elements the last one wins.
	 * The five keys read first are required: if one is missing, getInt throws, none of that
	 * element's fields are assigned, and the remaining elements are skipped. Empty input leaves
	 * all fields unchanged.
	 */
	public void getDisplayCount(String jsonData) {
		ApplicaitonClass.crashlyticsLog("HomeScreenCountsServices","getDisplayCount","");
		int PlannedCount, ReportedCount, ScheduledCount, IsFieldWork,IsOtherWork,CampaignCount;
         if (jsonData.length() != 0) {
	         try {

		         JSONArray json = new JSONArray(jsonData);
		         for (int i = 0; i < json.length(); i++) {

			         JSONObject e = json.getJSONObject(i);

			         PlannedCount = e.getInt("PlannedCount");
			         ReportedCount = e.getInt("ReportedCount");
			         ScheduledCount = e.getInt("ScheduledCount");
			         IsFieldWork = e.getInt("IsFieldWork");
			         IsOtherWork = e.getInt("IsOtherWork");

			         // Optional keys keep whatever value the field already had when absent,
			         // including a value from a previous call.
			         if(e.has("CampaignCount")) {
				         CampaignCount = e.getInt("CampaignCount");
				         campaignCount = CampaignCount;
			         }

			         reportedCount = ReportedCount;
			         plannedCount = PlannedCount;
			         unPlannedCount = ScheduledCount;
			         // dailyCallCounts always mirrors ReportedCount.
			         dailyCallCounts = ReportedCount;

			         getFieldWorkCount = IsFieldWork;
			         getOtherWorkCount = IsOtherWork;

			         if (e.has("MappedCustomers")) {
				         mappedCount = e.getInt("MappedCustomers");
			         }

			         if (e.has("UnMappedCustomers")) {
				         unmappedCount = e.getInt("UnMappedCustomers");
			         }

			         if (e.has("PendingCustomers")) {
				         pendingCount = e.getInt("PendingCustomers");
			         }
			         if (e.has("RejectionCount")) {
				         rejectionCount = e.getInt("RejectionCount");
			         }
			         if (e.has("OrderBookingCount")) {
				         orderbookingCount = e.getInt("OrderBookingCount");
			         }
			         if (e.has("CollectionCount")) {
				         collectionsCount = e.getInt("CollectionCount");
			         }

			         if (e.has("NotificationCount")) {
				         notificationsCount = e.getInt("NotificationCount");
			         }

		             // These two keys set static application-wide flags rather than fields of this
		             // instance.
		             if(e.has("IsNextVisit")){
				         ApplicaitonClass.isNextCustomerVisitingFlag = e.getInt("IsNextVisit");
		             }

			         if(e.has("IsDayEnd")){
				         ApplicaitonClass.isDayEndDone = e.getInt("IsDayEnd");
			         }

		         }
	         } catch (JSONException e) {
				 Crashlytics.logException(e);
		         e.printStackTrace();
	         }

         }


	}

	/**
	 * Only entries with a usable Duration are kept, and OtherWork and Duration are appended
	 * together so that both lists stay the same length.
	 */
	public void getOtherWorkDetails(String jsonData){
		ApplicaitonClass.crashlyticsLog("HomeScreenCountsServices","getOtherWorkDetails","");
		if(jsonData.length() != 0) {
			try {
				JSONArray json = new JSONArray(jsonData);

				for (int i = 0; i < json.length(); i++) {

					JSONObject jsonobject = json.getJSONObject(i);
					// optJSONArray yields null when the key is absent or not an array, so those
					// elements are skipped rather than raising an error.
					JSONArray otherWorkJsonArray = jsonobject.optJSONArray("liOtherEmpWorkDetails");

					if (otherWorkJsonArray != null && otherWorkJsonArray.length() != 0) {

						for (int j = 0; j < otherWorkJsonArray.length(); j++) {

							JSONObject otherWorkJsonObject = otherWorkJsonArray.getJSONObject(j);
							String OtherWork = otherWorkJsonObject.getString("OtherWork");
							String Duration = otherWorkJsonObject.getString("Duration");

							// Drops entries whose Duration is empty or contains the text "null"
							// anywhere.
							if(Duration.length() != 0 && !Duration.contains("null")) {
								durationNameArray.add(Duration);
								workTypeNameArray.add(OtherWork);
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
	 * Reads current counts from jsonData, or from the offline cache when jsonData is empty,
	 * applies the change named by updateService, and stores the result. Absent keys default to 0.
	 * Example: with a cached ReportedCount of 4 and updateService "ReportedCount", the stored
	 * value becomes 5.
	 */
	public void updateHomeScreenData(Context context, String jsonData, String updateService,int IsNextVisit){
		ApplicaitonClass.crashlyticsLog("HomeScreenCountsServices","updateHomeScreenData","");
		int PlannedCount =0, ReportedCount=0, ScheduledCount=0, IsFieldWork=0,IsOtherWork=0,
				CampaignCount=0,MappedCustomers = 0,UnMappedCustomers = 0,PendingCustomers = 0,RejectionCount = 0,
				OrderBookingCount = 0,CollectionCount = 0,DeactivatedCustomers = 0,NotificationCount = 0,SecondaryLocCount = 0;

		JSONArray liOtherEmpWorkDetails = new JSONArray();

		if(jsonData.length() == 0){

			OfflineFiles storeOfflineFiles = new OfflineFiles(context);
			jsonData = storeOfflineFiles.getHomeScreenData();

		}

		if(jsonData.length() != 0) {

			try {
				JSONArray json = new JSONArray(jsonData);

				for (int i = 0; i < json.length(); i++) {

					JSONObject jsonobject = json.getJSONObject(i);

					if (jsonobject.has("CampaignCount")) {
						CampaignCount = jsonobject.getInt("CampaignCount");
					}

					if (jsonobject.has("CollectionCount")) {
						CollectionCount = jsonobject.getInt("CollectionCount");
					}

					if (jsonobject.has("DeactivatedCustomers")) {
						DeactivatedCustomers = jsonobject.getInt("DeactivatedCustomers");
					}

					if (jsonobject.has("IsFieldWork")) {
						IsFieldWork = jsonobject.getInt("IsFieldWork");
					}

					if (jsonobject.has("IsNextVisit")) {
						// The caller's IsNextVisit survives unless the data holds exactly 2.
						// Example: if the caller passes 1 and the data has 2, 2 is used; if the
						// data has 0, 1 is kept.
						if(jsonobject.getInt("IsNextVisit") == 2){
							IsNextVisit = jsonobject.getInt("IsNextVisit");
						}

					}

					if (jsonobject.has("IsOtherWork")) {
						IsOtherWork = jsonobject.getInt("IsOtherWork");
					}

					if (jsonobject.has("MappedCustomers")) {
						MappedCustomers = jsonobject.getInt("MappedCustomers");
					}

					if (jsonobject.has("NotificationCount")) {
						NotificationCount = jsonobject.getInt("NotificationCount");
					}

					if (jsonobject.has("OrderBookingCount")) {
						OrderBookingCount = jsonobject.getInt("OrderBookingCount");
					}

					if (jsonobject.has("PendingCustomers")) {
						PendingCustomers = jsonobject.getInt("PendingCustomers");
					}

					if (jsonobject.has("PlannedCount")) {
						PlannedCount = jsonobject.getInt("PlannedCount");
					}

					if (jsonobject.has("RejectionCount")) {
						RejectionCount = jsonobject.getInt("RejectionCount");
					}

					if (jsonobject.has("ReportedCount")) {
						ReportedCount = jsonobject.getInt("ReportedCount");

						// The increment only happens when the key exists, so a response without
						// ReportedCount still stores 0.
						if(updateService.equalsIgnoreCase("ReportedCount")){
							ReportedCount++;
						}
					}

					if (jsonobject.has("ScheduledCount")) {
						ScheduledCount = jsonobject.getInt("ScheduledCount");

					}

					if (jsonobject.has("SecondaryLocCount")) {
						SecondaryLocCount = jsonobject.getInt("SecondaryLocCount");
					}

					if (jsonobject.has("UnMappedCustomers")) {
						UnMappedCustomers = jsonobject.getInt("UnMappedCustomers");

					}

					if (jsonobject.has("liOtherEmpWorkDetails")) {
						liOtherEmpWorkDetails = jsonobject.getJSONArray("liOtherEmpWorkDetails");

					}

				}

			} catch (JSONException e) {
				Crashlytics.logException(e);
				e.printStackTrace();
			}

		}

		// Applied after parsing, so these flags are set to 1 even when no data was found or
		// parsing failed.
		if(updateService.equalsIgnoreCase("IsFieldWork")){
			IsFieldWork = 1;
		}

		if(updateService.equalsIgnoreCase("IsOtherWork")){
			IsOtherWork = 1;
		}

		ApplicaitonClass.isNextCustomerVisitingFlag = IsNextVisit;

		// Rebuilds a single object with exactly these keys, so any other key in the source data is
		// dropped from the stored copy.
		JSONArray dataArray = new JSONArray();
		JSONObject dataobject = new JSONObject();

		try {
			dataobject.put("CampaignCount", CampaignCount);
			dataobject.put("CollectionCount", CollectionCount);
			dataobject.put("DeactivatedCustomers", DeactivatedCustomers);
			dataobject.put("IsFieldWork", IsFieldWork);
			dataobject.put("IsNextVisit", IsNextVisit);
			dataobject.put("IsOtherWork", IsOtherWork);
			dataobject.put("MappedCustomers", MappedCustomers);
			dataobject.put("NotificationCount", NotificationCount);
			dataobject.put("OrderBookingCount", OrderBookingCount);
			dataobject.put("PendingCustomers", PendingCustomers);
			dataobject.put("PlannedCount", PlannedCount);
			dataobject.put("RejectionCount", RejectionCount);
			dataobject.put("ReportedCount", ReportedCount);
			dataobject.put("ScheduledCount", ScheduledCount);
			dataobject.put("SecondaryLocCount", SecondaryLocCount);
			dataobject.put("UnMappedCustomers", UnMappedCustomers);
			dataobject.put("liOtherEmpWorkDetails", liOtherEmpWorkDetails);
		} catch (JSONException e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
		
		dataArray.put(dataobject);
		createHomeScreenFile(dataArray.toString(), context);

	}

	/**
	 * The write runs on AsyncTask's shared executor, so this method returns before the file is
	 * written and an immediate read of the cache may still see the previous data.
	 */
	private void createHomeScreenFile(String filedata,Context context){
		ApplicaitonClass.crashlyticsLog("HomeScreenCountsServices","CreateHomeScreenFile","");
		OfflineFiles storeOfflineFiles = new OfflineFiles(context);
		AsyncTask.execute(new Runnable() {
			@Override
			public void run() {
				storeOfflineFiles.StoreHomeScreenData(filedata);
			}
		});
	}

	/**
	 * Expects one JSON object, not an array. Keys are read in order, and a missing key throws, so
	 * the fields before it hold new values and those after it keep their old ones.
	 */
	public void getApprovalsCount(String jsonData){
		ApplicaitonClass.crashlyticsLog("HomeScreenCountsServices","getApprovalsCount","");
		if(jsonData.length()!=0) {
			try{
				JSONObject json = new JSONObject(jsonData);

				deviceApprovalCount = json.getString("DeviceApproval");
				leaveApprovalCount = json.getString("LeaveApproval");
				orderApprovalCount = json.getString("OrderApproval");
				worktypeApprovalCount = json.getString("OtherWorkApproval");
				projectionApprovalCount = json.getString("ProjectionApproval");
				customerApprovalCount = json.getString("CustomerApproval");
			}catch(JSONException e){
                Crashlytics.logException(e);
				e.printStackTrace();
			}
		}
	}

}
