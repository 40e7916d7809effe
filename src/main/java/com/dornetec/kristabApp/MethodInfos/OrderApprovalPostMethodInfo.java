/*
 * Builds a POST to URLClass.orderApprovalPostService carrying one order's approval decision. It
 * combines the caller's order, status, reason and customer values with the logged-in employee ID.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class OrderApprovalPostMethodInfo extends MethodInfo {

    /**
     * reasonID is sent under the key RejectId. EmpId comes from ApplicaitonClass.loginID, not from
     * the caller.
     */
    public OrderApprovalPostMethodInfo(String orderID, String statusID, String reasonID, String customerCode){
        params.put("OrderId" , orderID);
        params.put("EmpId" , ApplicaitonClass.loginID);
        params.put("StatusId" , statusID);
        params.put("RejectId" , reasonID);
        params.put("CustomerCode" , customerCode);

        // TtyCode is added only when ApplicaitonClass.isTtyCode has non-zero length; otherwise the
        // key is left out of the request.
        if(ApplicaitonClass.isTtyCode.length()!=0) {
            params.put("TtyCode" , ApplicaitonClass.isTtyCode);
        }
    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.orderApprovalPostService;
    }

}
