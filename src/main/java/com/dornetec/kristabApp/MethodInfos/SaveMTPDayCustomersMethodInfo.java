/*
 * Builds a POST to URLClass.saveMTPDayCustomersService that sends one day's customer list and
 * other-work list for the logged-in employee.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

import org.json.JSONArray;

public class SaveMTPDayCustomersMethodInfo extends MethodInfo {

    public SaveMTPDayCustomersMethodInfo(String selectedDate, String IsReschedule, JSONArray customerList, JSONArray WorkTypeList){
        // selectedDate is reformatted by URLClass.dateFormatFotMTP, and only that result is sent
        // as Date; the caller's original string is not included.
        String s = URLClass.dateFormatFotMTP(selectedDate);

        params.put("EmpId" , ApplicaitonClass.loginID);
        params.put("Date" , s);
        params.put("IsReschedule" , IsReschedule);
        // The customer list goes under CustomersList, and WorkTypeList is sent under the key
        // OtherWorkList.
        params.put("CustomersList" , customerList);
        params.put("OtherWorkList" , WorkTypeList);

    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.saveMTPDayCustomersService;
    }

}
