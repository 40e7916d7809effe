/*
 * Collects distinct, non-empty bank names from a JSON array of objects with a "Bank" key into
 * bankNamesArray, in first-seen order.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BankListService {
	public ArrayList bankNamesArray = new ArrayList();

	public void getBankList(String jsonData) {
		ApplicaitonClass.crashlyticsLog("BankListService", "getBankList","");
		String BankName;

		if (jsonData.length() != 0) {
			try {
				JSONArray jsonArray = new JSONArray(jsonData);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					BankName = jsonObject.getString("Bank");
					if (BankName.length() != 0) {
						// Names are compared exactly and untrimmed; a name already added by an
						// earlier entry or an earlier call is skipped.
						if (!bankNamesArray.contains(BankName)) {
							bankNamesArray.add(BankName);
						}
					}
				}
			} catch (Exception e) {
				System.out.print(e);
				Crashlytics.logException(e);
			}
		}
	}
}
