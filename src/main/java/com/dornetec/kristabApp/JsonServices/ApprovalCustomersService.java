/*
 * Parses JSON arrays of customer records into public fields that callers read after each call.
 * getCustomersList and getSecondaryLocationsCustomersList both append to the same five parallel
 * lists, where index i of each list describes one customer, and nothing here clears those lists,
 * so a second call adds to what an earlier one left. getCustomerRecord copies one matching record
 * into this object's string fields, while getCustomerManagerEdit writes a matching record into
 * static fields of ApplicaitonClass instead. Every method catches any exception, prints it and
 * reports it to Crashlytics, keeping whatever was written before the failure.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApprovalCustomersService {
	/**
	 * Kept in step with customerNamesArray, customerLocationsArray, customerDatesArray and
	 * customerTypesArray: each add in this class appends to all five together, so they stay the
	 * same length.
	 */
	public ArrayList customerCodeArray = new ArrayList();
	public ArrayList customerNamesArray = new ArrayList();
	public ArrayList customerLocationsArray = new ArrayList();
	public ArrayList customerDatesArray = new ArrayList();
	public ArrayList customerTypesArray = new ArrayList();
	/**
	 * Holds keys of the form "Name (Location) (Type)" already added by getCustomersList;
	 * getSecondaryLocationsCustomersList does not consult it and dedupes by CMID instead.
	 */
	private ArrayList checkCustomerData = new ArrayList();

	/**
	 * getCustomerRecord writes its result into the string fields here; a call that matches no CMID
	 * leaves each at its earlier value, initially the empty string.
	 */
	public String customerName = "";
	public String AuthorityTypeId = "";
	public String City = "";
	public String EmailId = "";
	public String FeesPerPatient = "";
	public String Gender = "";
	public String Hno = "";
	public String HospitalName = "";
	public String Locality = "";
	public String LocationName = "";
	public String MCIRegNo = "";
	public String PatientsPerDay = "";
	public String Potential = "";
	public String PracticeTime = "";
	public String QualificationName = "";
	public String RankNo = "";
	public String Specilization = "";
	public String Standardvisits = "";
	public String Street = "";
	public String YearsAtLoc = "";
	public String recordStatus = "";
	public String RecommendedMessage = "";
	public String latitudePoint = "";
    public String longitudePoint = "";
	public String pincodeString = "";
	public String CustomerCode = "";

	/**
	 * Appends each record whose CustomerRecordStatus equals status ignoring case, so status
	 * "pending" matches "Pending". All six keys are read before any check, so a record lacking one
	 * of them throws, ends the loop and leaves only the records listed before it.
	 */
	public void getCustomersList(String jsonData, String status) {
		ApplicaitonClass.crashlyticsLog("ApprovalCustomersService", "getCustomersList", "");
		String CMID;
		String CustomerName;
		String LocationName;
		String CreatedDate;
		String CustomerType;
        String CustomerRecordStatus;

		// An empty string skips parsing and leaves the lists untouched.
		if (jsonData.length() != 0) {
			try {
				JSONArray jsonArray = new JSONArray(jsonData);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					CMID = jsonObject.getString("CMID");
					CustomerName = jsonObject.getString("CustomerName").trim();
					LocationName = jsonObject.getString("LocationName").trim();
					CreatedDate = jsonObject.getString("CreatedDate").trim();
					CustomerType = jsonObject.getString("CustomerType").trim();
                    CustomerRecordStatus = jsonObject.getString("CustomerRecordStatus").trim();
					// CMID values that are empty or the text "null" are skipped.
					if (CMID.length() != 0 && !CMID.equals("null")) {
					    if(CustomerRecordStatus.equalsIgnoreCase(status)) {
                            // Example: CustomerName "A", LocationName "X" and CustomerType
                            // "Doctor" give the key "A (X) (Doctor)"; a later record with the same
                            // three values but another CMID is dropped.
                            if (!checkCustomerData.contains(CustomerName + " (" + LocationName + ") (" + CustomerType + ")")) {
                                customerCodeArray.add(CMID);
                                // The display name carries the location in brackets, e.g. "A (X)",
                                // while the type is kept only in customerTypesArray.
                                customerNamesArray.add(CustomerName + " (" + LocationName + ")");
                                // The result of ApplicaitonClass.getTwoDatesDifference on the raw
                                // CreatedDate is stored, not the date itself.
                                customerDatesArray.add(ApplicaitonClass.getTwoDatesDifference(CreatedDate));
                                customerLocationsArray.add(LocationName);
                                customerTypesArray.add(CustomerType);

                                // The key is recorded only after the five adds, so
                                // checkCustomerData holds exactly the combinations that were
                                // listed.
                                checkCustomerData.add(CustomerName + " (" + LocationName + ") (" + CustomerType + ")");
                            }
                        }
					}
				}
			} catch (Exception e) {
				System.out.print(e);
				Crashlytics.logException(e);
			}
		}
	}

	/**
	 * Scans for the first record whose CMID equals customerCode exactly, case included, copies its
	 * fields here and stops. Required keys are read one after another, so if Street is missing the
	 * fields assigned before it already hold the new record while those after it keep older
	 * values.
	 */
	public void getCustomerRecord(String jsonData, String customerCode) {
		ApplicaitonClass.crashlyticsLog("ApprovalCustomersService", "getCustomerRecord", "");
		String CMID;
		if (jsonData.length() != 0) {
			try {
				JSONArray jsonArray = new JSONArray(jsonData);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					CMID = jsonObject.getString("CMID");
					if (CMID.length() != 0 && !CMID.equals("null")) {
						if (CMID.equals(customerCode)) {

							customerName = jsonObject.getString("CustomerName").trim();
							AuthorityTypeId = jsonObject.getString("AuthorityTypeId").trim();
							City = jsonObject.getString("City").trim();
							EmailId = jsonObject.getString("EmailId").trim();
							FeesPerPatient = jsonObject.getString("FeesPerPatient").trim();
							Gender = jsonObject.getString("Gender").trim();
							Hno = jsonObject.getString("Hno").trim();
							HospitalName = jsonObject.getString("HospitalName").trim();
							Locality = jsonObject.getString("Locality").trim();
							LocationName = jsonObject.getString("LocationName").trim();
							MCIRegNo = jsonObject.getString("MCIRegNo").trim();
							PatientsPerDay = jsonObject.getString("PatientsPerDay").trim();
							Potential = jsonObject.getString("Potential").trim();
							PracticeTime = jsonObject.getString("PracticeTime").trim();
							QualificationName = jsonObject.getString("QualificationName").trim();
							RankNo = jsonObject.getString("RankNo").trim();
							Specilization = jsonObject.getString("Specilization").trim();
							Standardvisits = jsonObject.getString("Standardvisits").trim();
							Street = jsonObject.getString("Street").trim();
							YearsAtLoc = jsonObject.getString("YearsAtLoc").trim();
							RecommendedMessage = jsonObject.getString("RecommendedMessage").trim();
							latitudePoint = jsonObject.getString("Latitude").trim();
							longitudePoint = jsonObject.getString("Longitude").trim();
							// CustomerCode and PinCode are optional keys; when absent, those
							// fields keep whatever they held before this call.
							if (jsonObject.has("CustomerCode")) {
							    CustomerCode = jsonObject.getString("CustomerCode");
                            }
							// A non-empty GoogleLatitude wins and is paired with GoogleLongitude;
							// an empty or absent GoogleLatitude falls back to Latitude and
							// Longitude. E.g. GoogleLatitude "" with Latitude "17.4" yields
							// latitudePoint "17.4".
							if (jsonObject.has("GoogleLatitude")) {
								if (jsonObject.getString("GoogleLatitude").length() != 0) {
									latitudePoint = jsonObject.getString("GoogleLatitude").trim();
									longitudePoint = jsonObject.getString("GoogleLongitude").trim();
								} else {
									latitudePoint = jsonObject.getString("Latitude").trim();
									longitudePoint = jsonObject.getString("Longitude").trim();
								}
							}else{
								latitudePoint = jsonObject.getString("Latitude").trim();
								longitudePoint = jsonObject.getString("Longitude").trim();
							}
							if (jsonObject.has("PinCode")){
								pincodeString = jsonObject.getString("PinCode").trim();
							}

							// Only the first record with the matching CMID is used; later ones
							// with the same CMID are ignored.
							break;
						}
					}
				}
			} catch (Exception e) {
				System.out.print(e);
				Crashlytics.logException(e);
			}
		}
	}

	/**
	 * Finds the first record whose CMID equals customerCode and copies it into static fields of
	 * ApplicaitonClass, so the values outlive this object and are seen by any code reading those
	 * fields. Unlike getCustomerRecord, keys such as PinCode, CustomerCode, SLCode and the Google
	 * coordinates are required here; a missing one throws, leaving earlier fields set and later
	 * ones unchanged.
	 */
	public void getCustomerManagerEdit(String jsonData, String customerCode) {
		ApplicaitonClass.crashlyticsLog("ApprovalCustomersService", "getCustomerManagerEdit", "");
		String CMID;
		if (jsonData.length() != 0) {
			try {
				JSONArray jsonArray = new JSONArray(jsonData);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					CMID = jsonObject.getString("CMID");
					if (CMID.length() != 0 && !CMID.equals("null")) {
						if (CMID.equals(customerCode)) {
							ApplicaitonClass.crashlyticsLog("ApprovalCustomersService", "getCustomerManagerEdit", "CMID : " + CMID);
							ApplicaitonClass.CustomerCode = jsonObject.getString("CustomerCode");
							ApplicaitonClass.CustomerName = jsonObject.getString("CustomerName").trim();
							ApplicaitonClass.CustomerType = jsonObject.getString("CustomerType").trim();
                            ApplicaitonClass.hospital = jsonObject.getString("HospitalName").trim();
							ApplicaitonClass.CustomerLocation = jsonObject.getString("LocationName").trim();
							ApplicaitonClass.CustomerLocationCode = jsonObject.getString("SLCode").trim();
							ApplicaitonClass.emailIDString = jsonObject.getString("EmailId").trim();
							ApplicaitonClass.address1 = jsonObject.getString("Hno").trim();
							ApplicaitonClass.address2 = jsonObject.getString("Street").trim();
							ApplicaitonClass.address3 = jsonObject.getString("City").trim();
							ApplicaitonClass.pincodeString = jsonObject.getString("PinCode").trim();
							ApplicaitonClass.specialization = jsonObject.getString("Specilization").trim();
							ApplicaitonClass.potential = jsonObject.getString("Potential").trim();
							ApplicaitonClass.qualification = jsonObject.getString("QualificationName").trim();
							ApplicaitonClass.standardVisits = jsonObject.getString("Standardvisits").trim();
							ApplicaitonClass.migRegistration = jsonObject.getString("MCIRegNo").trim();
							// PrimaryContact takes priority over PhoneNo; with neither key
							// present, ApplicaitonClass.mobileNumber keeps its previous value.
							if(jsonObject.has("PrimaryContact")){
								ApplicaitonClass.mobileNumber = jsonObject.getString("PrimaryContact").trim();
							}else if (jsonObject.has("PhoneNo")){
								ApplicaitonClass.mobileNumber = jsonObject.getString("PhoneNo").trim();
							}
							ApplicaitonClass.practiceTimeString = jsonObject.getString("PracticeTime").trim();
							ApplicaitonClass.localityString = jsonObject.getString("Locality").trim();
							ApplicaitonClass.genderString = jsonObject.getString("Gender").trim();
							ApplicaitonClass.patientsPerDayString = jsonObject.getString("PatientsPerDay").trim();
							ApplicaitonClass.feesPerPatientString = jsonObject.getString("FeesPerPatient").trim();
							ApplicaitonClass.yearsOfPracticeAtLocationString = jsonObject.getString("YearsAtLoc").trim();
							ApplicaitonClass.editCellTower = jsonObject.getString("CellTowerId").trim();
							ApplicaitonClass.editLocationAddress = jsonObject.getString("LocationAddressCode").trim();
							ApplicaitonClass.editMCC = jsonObject.getString("MobCountryCode").trim();
							ApplicaitonClass.editMNC = jsonObject.getString("MobileNwCode").trim();
							ApplicaitonClass.editAccuracy = jsonObject.getString("LocationAccuracy").trim();
							ApplicaitonClass.FSCode = jsonObject.getString("FSCode").trim();
							ApplicaitonClass.CMIDString = jsonObject.getString("UniqueCMID").trim();
							ApplicaitonClass.editReporteeCode = jsonObject.getString("EmployeeCode").trim();
							// EmpDivision is preferred over EmpDivisionCode, and the chosen value
							// goes to both editReporteeDivision and CustomerMapDivision; with
							// neither key, both keep earlier values.
							if (jsonObject.has("EmpDivision")) {
								ApplicaitonClass.editReporteeDivision = jsonObject.getString("EmpDivision").trim();
								ApplicaitonClass.CustomerMapDivision = jsonObject.getString("EmpDivision").trim();
							} else if (jsonObject.has("EmpDivisionCode")) {
								ApplicaitonClass.editReporteeDivision = jsonObject.getString("EmpDivisionCode").trim();
								ApplicaitonClass.CustomerMapDivision = jsonObject.getString("EmpDivisionCode").trim();
							}

							ApplicaitonClass.latitudeString = jsonObject.getString("Latitude").trim();
							ApplicaitonClass.longitudeString = jsonObject.getString("Longitude").trim();
							ApplicaitonClass.replatitudeString = jsonObject.getString("RepLatitude").trim();
							ApplicaitonClass.replongitudeString = jsonObject.getString("RepLongitude").trim();
							ApplicaitonClass.getgoogleMapLatitude = jsonObject.getString("GoogleLatitude").trim();
							ApplicaitonClass.getgoogleMapLongitude = jsonObject.getString("GoogleLongitude").trim();

							break;
						}
					}
				}
			} catch (Exception e) {
				System.out.print(e);
				Crashlytics.logException(e);
			}
		}
	}

	/**
	 * Appends to the same five lists as getCustomersList, with no status filter and deduplication
	 * by CMID against customerCodeArray. Since that list also holds CMIDs added by
	 * getCustomersList, calling this afterwards adds only customers whose CMID is not yet listed;
	 * the name, location and type key is not checked here.
	 */
	public void getSecondaryLocationsCustomersList(String jsonData) {
		ApplicaitonClass.crashlyticsLog("ApprovalCustomersService", "getSecondaryLocationsCustomersList", "");
		String CMID;
		String CustomerName;
		String LocationName;
		String CreatedDate;
		String CustomerType;

		if (jsonData.length() != 0) {
			try {
				JSONArray jsonArray = new JSONArray(jsonData);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					CMID = jsonObject.getString("CMID");
					CustomerName = jsonObject.getString("CustomerName").trim();
					LocationName = jsonObject.getString("LocationName").trim();
					CreatedDate = jsonObject.getString("CreatedDate").trim();
					CustomerType = jsonObject.getString("CustomerType").trim();

					if (CMID.length() != 0 && !CMID.equals("null")) {
						if (!customerCodeArray.contains(CMID)) {
							customerCodeArray.add(CMID);
							customerNamesArray.add(CustomerName + " (" + LocationName + ")");
							customerDatesArray.add(ApplicaitonClass.getTwoDatesDifference(CreatedDate));
							customerLocationsArray.add(LocationName);
							customerTypesArray.add(CustomerType);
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
