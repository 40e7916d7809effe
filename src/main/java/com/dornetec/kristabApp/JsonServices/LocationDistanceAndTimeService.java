/*
 * Turns Distance Matrix style JSON (status, rows, elements) into parallel public lists. These hold
 * labelled display strings, raw distance and duration text, and, for getDistanceAndTime, distances
 * converted to meters. The lists are only ever appended to, so repeated calls accumulate. Any
 * exception ends the parse, but entries added before it remain.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationDistanceAndTimeService {

	/**
	 * distanceList and timeList hold labelled text, the normal lists hold raw text or "NA", and
	 * responseList holds meters, which are Strings for "m" and ZERO_RESULTS entries and Integers
	 * for converted units.
	 */
	public ArrayList distanceList = new ArrayList();
	public ArrayList timeList = new ArrayList();
	public ArrayList normaldistanceList = new ArrayList();
	public ArrayList normaltimeList = new ArrayList();
	public ArrayList responseList = new ArrayList();
	public ArrayList editDistanceList = new ArrayList();

	/**
	 * Reads every element of every row. Elements whose status is neither OK nor ZERO_RESULTS add
	 * nothing, and a top-level status other than OK leaves all lists untouched.
	 */
	public void getDistanceAndTimeNextVisiting(String jsonData) {
		ApplicaitonClass.crashlyticsLog("LocationDistanceAndTimeService","getDistanceAndTimeNextVisiting","");
		if(jsonData.length()!=0) {
			try {
				JSONObject LocationJsonObject = new JSONObject(jsonData);
				JSONArray jarray;

				if(LocationJsonObject.getString("status").equalsIgnoreCase("OK")){

					// A missing rows array makes jarray null, so the call ends in the catch below.
					jarray = LocationJsonObject.optJSONArray("rows");

					for(int i=0; i < jarray.length(); i++){

						JSONObject jsonElementObject = jarray.getJSONObject(i);
						JSONArray jsonElementArray = jsonElementObject.getJSONArray("elements");

						for(int j=0; j < jsonElementArray.length(); j++) {
							JSONObject jsonObject2 = jsonElementArray.getJSONObject(j);

							if(jsonObject2.getString("status").equalsIgnoreCase("OK")) {

								JSONObject jsonObject3 = jsonObject2.getJSONObject("distance");

								if(jsonObject3.has("text")) {
									distanceList.add("Distance : " + jsonObject3.getString("text"));
									normaldistanceList.add(jsonObject3.getString("text"));
								}
								JSONObject jsonObject4 = jsonObject2.getJSONObject("duration");

								if(jsonObject4.has("text")) {
									timeList.add("Duration : " + jsonObject4.getString("text"));
									normaltimeList.add(jsonObject4.getString("text"));
								}
							} else if(jsonObject2.getString("status").equalsIgnoreCase("ZERO_RESULTS")) {

									distanceList.add("No Coordinates");
									timeList.add("");
									normaldistanceList.add("NA");
									normaltimeList.add("NA");
								}
							}
					}
				}

			}catch(Exception e){
				System.out.print(e);
                Crashlytics.logException(e);
			}
		}
	}

	/**
	 * Reads one element per row. Because element i is fetched for row i, a row with fewer than i+1
	 * elements throws and ends the whole parse.
	 */
	public void getDistanceAndTime(String jsonData) {
		ApplicaitonClass.crashlyticsLog("LocationDistanceAndTimeService","getDistanceAndTime","");
		if(jsonData.length()!=0) {
			try {
				JSONObject LocationJsonObject = new JSONObject(jsonData);
				JSONArray jarray;

				if(LocationJsonObject.getString("status").equalsIgnoreCase("OK")){

					jarray = LocationJsonObject.optJSONArray("rows");

					for(int i=0; i < jarray.length(); i++){

						JSONObject jsonElementObject = jarray.getJSONObject(i);
						JSONArray jsonElementArray = jsonElementObject.getJSONArray("elements");

						// Only the element matching the row index is read
						int j = 0;
						if(j <jsonElementArray.length()) {
							JSONObject jsonObject2 = jsonElementArray.getJSONObject(i);

							if(jsonObject2.getString("status").equalsIgnoreCase("OK")) {

								JSONObject jsonObject3 = jsonObject2.getJSONObject("distance");

								if(jsonObject3.has("text")) {
									distanceList.add("Distance : " + jsonObject3.getString("text"));
									normaldistanceList.add(jsonObject3.getString("text"));
									// The text is split on a space into value and unit, and units
									// are compared ignoring case. Example: "850 m" stores the
									// string "850", "3 mi" stores 4828, and "500 ft" stores 152.
									// An unrecognised unit adds nothing to responseList, and text
									// without a space throws.
									String[] distanceParts = jsonObject3.getString("text").split(" ");

									if (distanceParts[1].equalsIgnoreCase("M")) {
										responseList.add(distanceParts[0]);
									} else if (distanceParts[1].equalsIgnoreCase("km")) {
										// Commas are stripped before parsing, and the float cast
										// truncates; "1,5 km" becomes 15000, while "1.5 km"
										// becomes 1500.
										float editValue = Float.parseFloat(distanceParts[0].replace(",", "")) * 1000;
										int convertMeters = (int) editValue;
										responseList.add(convertMeters);
									} else if (distanceParts[1].equalsIgnoreCase("mi")) {
										responseList.add((int) (Float.parseFloat(distanceParts[0].replace(",", "")) * 1609.344f));
									} else if (distanceParts[1].equalsIgnoreCase("ft")) {
										responseList.add((int) (Float.parseFloat(distanceParts[0].replace(",", "")) * 0.3048f));
									}
								}

								JSONObject jsonObject4 = jsonObject2.getJSONObject("duration");

								if(jsonObject4.has("text")) {
									timeList.add("Duration : " + jsonObject4.getString("text"));
									normaltimeList.add(jsonObject4.getString("text"));
								}
							}else if(jsonObject2.getString("status").equalsIgnoreCase("ZERO_RESULTS")){
								distanceList.add("No Coordinates");
								timeList.add("");
								normaldistanceList.add("NA");
								normaltimeList.add("NA");
								// Adding "0" here keeps responseList aligned with the other lists
								// for entries that have no route.
								responseList.add("0");
							}

						}
					}
				}

			}catch(Exception e){
				System.out.print(e);
                Crashlytics.logException(e);
			}
		}
	}
}
