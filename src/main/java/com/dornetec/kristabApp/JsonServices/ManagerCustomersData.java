/*
 * Parses JSON strings into flat lists and shared values used to pick a headquarters, a customer, a
 * location and a reportee. Each public method takes the raw JSON text and walks one of two trees.
 * The DoctorDetails tree goes from customer type to headquarters, location, record status and then
 * customer; the listEmployee tree lists employees and their reportees. Results are either appended
 * to this object's public lists or written to fields of ApplicaitonClass. A typical sequence is
 * getHeadQuartersList to fill headquarters names, then getUnMappedCustomersList with a chosen
 * name, then locationOfCustomer and getCustomerDetailsData with a chosen customer. Any parse error
 * is caught, printed and sent to Crashlytics, so callers see only what was written before the
 * failure.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Results are kept in public parallel lists; no method of this class clears them, so a reused
 * instance keeps appending to what earlier calls added.
 */
public class ManagerCustomersData {

	/**
	 * headQuarterCodeArray and headQuarterNameArray grow together, so one index gives a
	 * headquarters' code and its name.
	 */
	public  ArrayList headQuarterCodeArray=new ArrayList();
	public  ArrayList headQuarterNameArray=new ArrayList();
	/**
	 * customersCodeArray, locationNameArray, customerTypeArray and customersNameArray are appended
	 * together in getUnMappedCustomersList, so one index refers to the same customer entry in all
	 * four.
	 */
	public ArrayList customersCodeArray=new ArrayList();
	public ArrayList locationNameArray=new ArrayList();
	/**
	 * Dedupe keys of the form "code (location) (type)", e.g. "C1 (North) (Doctor)"; the same code
	 * at another location or under another type is still added.
	 */
	ArrayList checkCustomerCodeWithLocation=new ArrayList();
	public ArrayList customerTypeArray=new ArrayList();
	public ArrayList customersNameArray=new ArrayList();
	/**
	 * The three reportee lists are appended together by getReporteesofManger, so one index gives
	 * one reportee's name, code and division.
	 */
	public ArrayList reporteeNamesArray=new ArrayList();
	public ArrayList reporteeCodesArray=new ArrayList();
	public ArrayList reporteeDivisionsArray=new ArrayList();
	/**
	 * Written only by locationOfCustomer, and only when a customer matches; otherwise they keep
	 * their earlier value, starting from "".
	 */
	public String getlocationName="",getlocationCode="";
	
	/**
	 * Collects each distinct headquarters in the DoctorDetails tree across all customer types. str
	 * must not be null, because its length is read outside the try; an empty string adds nothing.
	 */
	public void getHeadQuartersList(String str){
		ApplicaitonClass.crashlyticsLog("ManagerCustomersData", "getHeadQuartersList", "");
		if(str.length()!=0){
			try
			{
				JSONObject jObject = new JSONObject(str);
				JSONObject doctorDetailsObject = jObject.getJSONObject("DoctorDetails");
					
						// The count here is the number of keys in DoctorDetails, and each pass
						// reads the same liCustomerType array; the HQCode check below keeps later
						// passes from adding the same entries again.
						for(int j=0;j<doctorDetailsObject.length();j++){
							// optJSONArray gives null when the key is missing or not an array, so
							// the length call throws and the catch ends the parse with the lists
							// as filled so far.
							JSONArray liCustomerTypeArray=doctorDetailsObject.optJSONArray("liCustomerType");
							for(int b=0;b<liCustomerTypeArray.length();b++){
								JSONArray liCustHQSArray=liCustomerTypeArray.getJSONObject(b).optJSONArray("liCustHQS");
								for(int k=0;k<liCustHQSArray.length();k++){
									JSONObject iCustHQSObject=liCustHQSArray.getJSONObject(k);
									String HQCode=iCustHQSObject.getString("HQCode");
									String HQName=iCustHQSObject.getString("HQName");
									// Drops names that are empty or contain the text "null"
									// anywhere, and dedupes on code, not name: two codes sharing
									// one name give two entries.
									if((HQName.length()!=0 && !HQName.contains("null"))&&!headQuarterCodeArray.contains(HQCode)){
										headQuarterNameArray.add(HQName);
										headQuarterCodeArray.add(HQCode);
									}
									
								}
							}
						}

			}

			catch(Exception e)
			{
				// Errors are printed and reported, not rethrown, so the caller cannot tell a
				// failed parse from an empty result.
				System.out.print(e);
				Crashlytics.logException(e);
			}

		}
	}


	/**
	 * Adds customers with record status "E" under the headquarters named headQSelected, taken from
	 * the first customer type whose entry for that headquarters has a location list, as display
	 * strings plus matching codes, types and locations.
	 */
	public void getUnMappedCustomersList(String str, String headQSelected){
    	ApplicaitonClass.crashlyticsLog("ManagerCustomersData", "getUnMappedCustomersList", "");
		if(str.length()!=0){
			try
			{
				JSONObject jObject = new JSONObject(str);
				JSONObject doctorDetailsObject = jObject.getJSONObject("DoctorDetails");

					for(int j=0;j<doctorDetailsObject.length();j++){
						JSONArray liCustomerTypeArray=doctorDetailsObject.optJSONArray("liCustomerType");

						for(int b=0;b<liCustomerTypeArray.length();b++){

							JSONObject liCustomerTypeObject=liCustomerTypeArray.getJSONObject(b);
							String CustomerType=liCustomerTypeObject.getString("CustomerType");
							JSONArray liCustHQSArray=liCustomerTypeObject.optJSONArray("liCustHQS");

							for(int k=0;k<liCustHQSArray.length();k++){
								JSONObject iCustHQSObject=liCustHQSArray.getJSONObject(k);
								String HQName=iCustHQSObject.getString("HQName");

								// Exact, case-sensitive match on the headquarters name, as offered
								// by getHeadQuartersList.
								if(headQSelected.equals(HQName)){

									// A matching headquarters without liCustLocsByCustType is
									// skipped and the search goes on; one that has it ends the
									// whole method once its locations are read.
									if(iCustHQSObject.has("liCustLocsByCustType")){
										JSONArray listLocationsArray=iCustHQSObject.optJSONArray("liCustLocsByCustType");

										for(int l=0;l<listLocationsArray.length();l++){
											JSONObject listLocationsObject=listLocationsArray.getJSONObject(l);
											String LocationName=listLocationsObject.getString("LocName");
											JSONArray liCustRecordStatusArray=listLocationsObject.optJSONArray("liCustRecordStatus");
											for(int m=0;m<liCustRecordStatusArray.length();m++){
												JSONObject liCustRecordStatusObject=liCustRecordStatusArray.getJSONObject(m);
												String RecordStatus=liCustRecordStatusObject.getString("RecordStatus");

												JSONArray liCustDetailsByLocCodeArray=liCustRecordStatusObject.optJSONArray("liCustDetailsByLocCode");
												for(int n=0;n<liCustDetailsByLocCodeArray.length();n++){
													JSONObject liCustDetailsByLocCodeObject=liCustDetailsByLocCodeArray.getJSONObject(n);
													String CustomerCode=liCustDetailsByLocCodeObject.getString("CustomerCode");
													String CustomerName=liCustDetailsByLocCodeObject.getString("CustomerName");
													
													// Example: code "C1", name "Alpha Clinic", location
													// "North" and type "Doctor" with status "E" add
													// "Alpha Clinic (North) - Doctor" to the names and
													// key "C1 (North) (Doctor)" to the dedupe list; the
													// same customer with another status, or a name
													// containing "null", adds nothing.
													if(RecordStatus.equals("E") && (CustomerName.length()!=0 && !CustomerName.contains("null"))&&!checkCustomerCodeWithLocation.contains(CustomerCode+" ("+LocationName+") ("+CustomerType+")")){
														
														customersNameArray.add(CustomerName+" ("+LocationName+") - "+CustomerType);
														customersCodeArray.add(CustomerCode);
														customerTypeArray.add(CustomerType);
														locationNameArray.add(LocationName);
														checkCustomerCodeWithLocation.add(CustomerCode+" ("+LocationName+") ("+CustomerType+")");
														
														
													}
												}
											}
										}
										// Returning here means later customer types that list the
										// same headquarters are not read.
										return;
									}

								}

							}
						}
					}

			}

			catch(Exception e)
			{
				System.out.print(e);
				Crashlytics.logException(e);
			}

		}
	}
	
	
	
	/**
	 * Finds the first customer with code customerCode under type customerTypeSelected at a
	 * location named location. It records the location's code and name in this object, and the
	 * type's id and name in ApplicaitonClass.
	 */
	public void locationOfCustomer(String str, String customerTypeSelected,String customerCode,String location){
        ApplicaitonClass.crashlyticsLog("ManagerCustomersData", "locationOfCustomer", "");
        if(str.length()!=0){
            try
            {
                JSONObject jObject = new JSONObject(str);
               
                // These outer counts are key counts of the root and of DoctorDetails; each pass
                // reads the same data, and the return on the first match ends all of them.
                for(int i=0;i<jObject.length();i++){
                     JSONObject masterDataJsonObject=jObject.getJSONObject("DoctorDetails");
                   
                    for(int j=0;j<masterDataJsonObject.length();j++){
                         JSONArray liCustomerTypesArray=masterDataJsonObject.optJSONArray("liCustomerType");
                        
                        for(int k=0;k<liCustomerTypesArray.length();k++){
                             JSONObject liCustomerTypesObject=liCustomerTypesArray.getJSONObject(k);
                            String CustomerType=liCustomerTypesObject.getString("CustomerType");
                            String CustomerTypeId=liCustomerTypesObject.getString("CustomerTypeId");
                            // The type must match exactly, while the location below matches
                            // ignoring case, so "north" finds "North".
                            if(CustomerType.equals(customerTypeSelected)){
                                 JSONArray liCustHQSArray=liCustomerTypesArray.getJSONObject(k).optJSONArray("liCustHQS");
                                
                                for(int p=0;p<liCustHQSArray.length();p++){
                                     JSONArray listLocationsArray=liCustHQSArray.getJSONObject(p).optJSONArray("liCustLocsByCustType");
                                    for(int l=0;l<listLocationsArray.length();l++){
                                        JSONObject listLocationsObject=listLocationsArray.getJSONObject(l);
                                        String LocationCode=listLocationsObject.getString("LocCode");
                                        String LocationName=listLocationsObject.getString("LocName");
                                        if(LocationName.equalsIgnoreCase(location)){
                                             JSONArray liCustRecordStatusArray=listLocationsObject.optJSONArray("liCustRecordStatus");
                                             for(int m=0;m<liCustRecordStatusArray.length();m++){
                                                JSONObject liCustRecordStatusObject=liCustRecordStatusArray.getJSONObject(m);
                                                
                                                 JSONArray liCustDetailsByLocCodeArray=liCustRecordStatusObject.optJSONArray("liCustDetailsByLocCode");
                                                for(int n=0;n<liCustDetailsByLocCodeArray.length();n++){
                                                    JSONObject liCustDetailsByLocCodeObject=liCustDetailsByLocCodeArray.getJSONObject(n);
                                                    String CustomerCode=liCustDetailsByLocCodeObject.getString("CustomerCode");
                                                    
                                                    // Example: type "Doctor", location "north" and code
                                                    // "C1", with a "North" entry of LocCode "L5" holding
                                                    // C1, set getlocationCode to "L5" and
                                                    // getlocationName to "North". With no match nothing
                                                    // is written, leaving earlier values in place.
                                                    if(CustomerCode.equals(customerCode)){
                                                        getlocationCode=LocationCode;
                                                        getlocationName=LocationName;
                                                        ApplicaitonClass.CustomerTypeID=CustomerTypeId;
                                                        ApplicaitonClass.CustomerType=CustomerType;
                                                       return;
                                                    }
                                                }
                                             }
                                            
                                        }
                                    }
                                }
                               
                            }
                            
                        }
                    }
                }
                
            }
            
            
          
            catch(Exception e)
            {
                System.out.print(e);
                Crashlytics.logException(e);
            }
            
        }
    }

	/**
	 * Copies the fields of one customer into ApplicaitonClass statics for display or editing. The
	 * customer is found by exact type, by location ignoring case, and by code.
	 */
	public void getCustomerDetailsData(String str, String customerTypeSelected, String selectedLocation, String customerCode){
		ApplicaitonClass.crashlyticsLog("ManagerCustomersData", "getCustomerDetailsData", "");
		// These five are cleared first, so a lookup that finds nothing or fails leaves them empty;
		// the other statics written below are not cleared and keep earlier values in that case.
		ApplicaitonClass.customerApprovalStatus="";
		ApplicaitonClass.replatitudeString="";
		ApplicaitonClass.replongitudeString="";
		ApplicaitonClass.getCustomerURLString="";
		ApplicaitonClass.getLocationURLString="";
		if(str.length()!=0){
			try
			{
				JSONObject jObject = new JSONObject(str);
				
				for(int q=0;q<jObject.length();q++){
					JSONObject masterDataJsonObject=jObject.getJSONObject("DoctorDetails");
					
					for(int t=0;t<masterDataJsonObject.length();t++){
						JSONArray liCustomerTypesArray=masterDataJsonObject.optJSONArray("liCustomerType");
						
						for(int i=0;i<liCustomerTypesArray.length();i++){
							JSONObject liCustomerTypesObject=liCustomerTypesArray.getJSONObject(i);
							String CustomerType=liCustomerTypesObject.getString("CustomerType");
							if(CustomerType.equals(customerTypeSelected)){
								JSONArray liCustHQSArray=liCustomerTypesObject.optJSONArray("liCustHQS");
								
								for(int p=0;p<liCustHQSArray.length();p++){
									JSONObject iCustHQSObject=liCustHQSArray.getJSONObject(p);
									JSONArray listLocationsArray=iCustHQSObject.optJSONArray("liCustLocsByCustType");
									for(int s=0;s<listLocationsArray.length();s++){
										JSONObject listLocationsObject=listLocationsArray.getJSONObject(s);
										String LocationName=listLocationsObject.getString("LocName");

										if(LocationName.equalsIgnoreCase(selectedLocation)){
											
											JSONArray liCustRecordStatusArray=listLocationsObject.optJSONArray("liCustRecordStatus");
											
											for(int k=0;k<liCustRecordStatusArray.length();k++){
												JSONObject liCustRecordStatusObject=liCustRecordStatusArray.getJSONObject(k);
												 
												JSONArray liCustDetailsByLocCodeArray=liCustRecordStatusObject.optJSONArray("liCustDetailsByLocCode");
												
												for(int l=0;l<liCustDetailsByLocCodeArray.length();l++){
													JSONObject liCustDetailsByLocCodeObject=liCustDetailsByLocCodeArray.getJSONObject(l);
													String DoctorCode=liCustDetailsByLocCodeObject.getString("CustomerCode");

													// Fields are read in order with getString, which
													// throws when a key is missing, so an absent key
													// stops here: earlier assignments are kept and later
													// ones are not made.
													if(DoctorCode.equals(customerCode)){

														ApplicaitonClass.address1=liCustDetailsByLocCodeObject.getString("Address1");
														ApplicaitonClass.address2=liCustDetailsByLocCodeObject.getString("Address2");
														ApplicaitonClass.address3=liCustDetailsByLocCodeObject.getString("Address3");
														ApplicaitonClass.pincodeString=liCustDetailsByLocCodeObject.getString("PinCode");
														ApplicaitonClass.CustomerCode=liCustDetailsByLocCodeObject.getString("CustomerCode");
														ApplicaitonClass.CustomerMapDivision=liCustDetailsByLocCodeObject.getString("CustomerDivision");
														ApplicaitonClass.CustomerName=liCustDetailsByLocCodeObject.getString("CustomerName");
														ApplicaitonClass.FSCode=liCustDetailsByLocCodeObject.getString("FSCode");
														ApplicaitonClass.EmpDivision=liCustDetailsByLocCodeObject.getString("EmpDivision");
														ApplicaitonClass.hospitalCode=liCustDetailsByLocCodeObject.getString("HospitalID");
														ApplicaitonClass.hospital=liCustDetailsByLocCodeObject.getString("HospitalName");
														ApplicaitonClass.departmentCode=liCustDetailsByLocCodeObject.getString("MDeptID");
														ApplicaitonClass.department=liCustDetailsByLocCodeObject.getString("MDeptName");
														ApplicaitonClass.potentialCode=liCustDetailsByLocCodeObject.getString("PotentialCode");
														ApplicaitonClass.potential=liCustDetailsByLocCodeObject.getString("PotentialName");
														ApplicaitonClass.mobileNumber=liCustDetailsByLocCodeObject.getString("PrimaryContact");
														ApplicaitonClass.qualificationCode=liCustDetailsByLocCodeObject.getString("QualificationId");
														ApplicaitonClass.qualification=liCustDetailsByLocCodeObject.getString("QualificationName");
														ApplicaitonClass.migRegistration=liCustDetailsByLocCodeObject.getString("RegistrationNumber");
														ApplicaitonClass.specializationCode=liCustDetailsByLocCodeObject.getString("SpecializationCode");
														ApplicaitonClass.specialization=liCustDetailsByLocCodeObject.getString("SpecializationName");
														ApplicaitonClass.standardVisits=liCustDetailsByLocCodeObject.getString("StandardVisits");
														ApplicaitonClass.getLatitudeString=liCustDetailsByLocCodeObject.getString("Latitude");
														ApplicaitonClass.getLongitudeString=liCustDetailsByLocCodeObject.getString("Longitude");
														ApplicaitonClass.getlocationAccuracy=liCustDetailsByLocCodeObject.getString("LocationAccuracy");
														ApplicaitonClass.getlocationProvider=liCustDetailsByLocCodeObject.getString("LocationProvider");
														ApplicaitonClass.getlocationTime=liCustDetailsByLocCodeObject.getString("LocationTime");
														// Only GoogleLatitude is tested; once it exists,
														// GoogleLongitude must exist too, or getString
														// throws.
														if(liCustDetailsByLocCodeObject.has("GoogleLatitude")){
															ApplicaitonClass.getgoogleMapLatitude=liCustDetailsByLocCodeObject.getString("GoogleLatitude");
															ApplicaitonClass.getgoogleMapLongitude=liCustDetailsByLocCodeObject.getString("GoogleLongitude");
														}

														// These hold the same Latitude and Longitude as
														// above, in the rep fields that were reset at the
														// start.
														ApplicaitonClass.replatitudeString=liCustDetailsByLocCodeObject.getString("Latitude");
														ApplicaitonClass.replongitudeString=liCustDetailsByLocCodeObject.getString("Longitude");

														// Image URLs are kept only when non-empty and free
														// of the text "null"; otherwise they stay "" from
														// the reset.
														if(liCustDetailsByLocCodeObject.getString("CustomerImage").length()!=0 && !liCustDetailsByLocCodeObject.getString("CustomerImage").contains("null"))
															ApplicaitonClass.getCustomerURLString=liCustDetailsByLocCodeObject.getString("CustomerImage");
														if(liCustDetailsByLocCodeObject.getString("CustomerLocationImage").length()!=0 && !liCustDetailsByLocCodeObject.getString("CustomerLocationImage").contains("null"))
															ApplicaitonClass.getLocationURLString=liCustDetailsByLocCodeObject.getString("CustomerLocationImage");
														
														
														// A CMID of "0" clears CMIDString; any other value
														// stores UniqueCMID rather than CMID itself.
														if(!liCustDetailsByLocCodeObject.getString("CMID").equals("0"))
															ApplicaitonClass.CMIDString=liCustDetailsByLocCodeObject.getString("UniqueCMID");
														else
														    ApplicaitonClass.CMIDString="";
														ApplicaitonClass.emailIDString=liCustDetailsByLocCodeObject.getString("Email");

														ApplicaitonClass.patientsPerDayString=liCustDetailsByLocCodeObject.getString("patientPerDay");
														ApplicaitonClass.feesPerPatientString=liCustDetailsByLocCodeObject.getString("feesPerPatient");
														ApplicaitonClass.yearsOfPracticeAtLocationString=liCustDetailsByLocCodeObject.getString("yearsOfPracticeAtLocation");
														ApplicaitonClass.totalYearsOfLocationString=liCustDetailsByLocCodeObject.getString("totalYearsOfLocation");
														ApplicaitonClass.practiceTimeString=liCustDetailsByLocCodeObject.getString("practiceTime");
														ApplicaitonClass.localityString=liCustDetailsByLocCodeObject.getString("locality");
														ApplicaitonClass.genderString=liCustDetailsByLocCodeObject.getString("gender");
														
														// Cleared first so products of a customer looked up
														// earlier do not carry over.
														ApplicaitonClass.productsArray.clear();
														JSONArray liECCustProductsArray=liCustDetailsByLocCodeObject.optJSONArray("liECCustProducts");
														for(int u=0;u<liECCustProductsArray.length();u++){
															String ProductCode=liECCustProductsArray.getJSONObject(u).getString("ProductCode");
															ApplicaitonClass.productsArray.add(ProductCode);
														}
														// ApprovalStatus is applied second, so when both are
														// non-empty it wins: IsRecommended "A" and
														// ApprovalStatus "B" give "B", while an empty
														// ApprovalStatus leaves "A".
														if(liCustDetailsByLocCodeObject.getString("IsRecommended").length()!=0)
															ApplicaitonClass.customerApprovalStatus=liCustDetailsByLocCodeObject.getString("IsRecommended");
														if(liCustDetailsByLocCodeObject.getString("ApprovalStatus").length()!=0)
															ApplicaitonClass.customerApprovalStatus=liCustDetailsByLocCodeObject.getString("ApprovalStatus");
														return;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}

			}

			catch(Exception e)
			{
				System.out.print(e);
				Crashlytics.logException(e);
			}

		}
	}
	
	
	/**
	 * Appends each reportee with role id "6" or "7" and a usable name, from every employee in
	 * listEmployee, to the three reportee lists.
	 */
	public void getReporteesofManger(String str, String selectedManagerCode){
		ApplicaitonClass.crashlyticsLog("ManagerCustomersData", "getReporteesofManger", "");
		if(str.length()!=0){
			try
			{
				JSONObject jObject = new JSONObject(str);
				
				JSONArray listEmployeeArray=jObject.optJSONArray("listEmployee");
				for(int i=0;i<listEmployeeArray.length();i++){
					
					 JSONObject listEmployeeObject=listEmployeeArray.getJSONObject(i);
						listEmployeeObject.getString("ManagerCode");
						JSONArray listReporteeArray=listEmployeeObject.optJSONArray("listReportee");
						for(int j=0;j<listReporteeArray.length();j++){
							JSONObject listReporteeObject=listReporteeArray.getJSONObject(j);
							String EmployeeCode=listReporteeObject.getString("EmployeeCode");
							String EmployeeName=listReporteeObject.getString("EmployeeName");
							String DivisionCode=listReporteeObject.getString("DivisionCode");
							String EmployeeRoleId=listReporteeObject.getString("EmployeeRoleId");
							
							// Names that are empty or contain "null" are dropped even for those
							// roles; there is no dedupe, so a reportee listed under two employees
							// is added twice.
							if((EmployeeName.length()!=0 && !EmployeeName.contains("null"))&&(EmployeeRoleId.equals("6")||EmployeeRoleId.equals("7"))){
								reporteeNamesArray.add(EmployeeName);
								reporteeCodesArray.add(EmployeeCode);
								reporteeDivisionsArray.add(DivisionCode);
							}
					}
				}

			}

			catch(Exception e)
			{
				System.out.print(e);
				Crashlytics.logException(e);
			}

		}
	}

	
	

}
