/*
 * Builds a POST to URLClass.orderConfirmRejectEscalate that records a status change on an order.
 * It pairs the caller's order, status, reason, customer and date with the logged-in employee and
 * role from ApplicaitonClass.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class OrderConfirmRejectEscalateMethodInfo extends MethodInfo {

    /**
     * The reason is sent as text under the key Reason, whereas OrderApprovalPostMethodInfo sends a
     * reason ID under RejectId.
     */
    public OrderConfirmRejectEscalateMethodInfo(String orderId, String statusId, String reason, String customerCode, String orderdate) {
        params.put("EmpId" , ApplicaitonClass.loginID);
        params.put("OrderId" , orderId);
        params.put("StatusId" , statusId);
        params.put("Reason" , reason);
        params.put("RoleId" , ApplicaitonClass.role_ID);
        params.put("CustomerCode" , customerCode);
        params.put("OrderDate" , orderdate);

        // As in OrderApprovalPostMethodInfo, TtyCode is included only when
        // ApplicaitonClass.isTtyCode has non-zero length.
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
        return URLClass.orderConfirmRejectEscalate;
    }
}
