package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class TodaysWorkTypeDataMethodInfo extends MethodInfo {

    /**
     * fromDate and toDate are both set from URLClass.getTodayDateInString(), so the range
     * covers the single day that method returns.
     */
    public TodaysWorkTypeDataMethodInfo(String loginID, String reporting ){
        params.put("EmpID" , loginID);
        params.put("reporting" , reporting);
        params.put("fromDate" , URLClass.getTodayDateInString());
        params.put("toDate" , URLClass.getTodayDateInString());
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.otherWorkDashboardPendingRejectedCall;
    }

}
