/*
 * Builds a POST to URLClass.otherWorktypeReSubmitPOSTCall that resubmits one other-work entry,
 * identified by OID and RecFrom, with comments.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class OtherWorktypeReSubmitMethodInfo extends MethodInfo {

    /**
     * Unlike OtherWorkApprovalPostMethodInfo, no employee ID is added here; all three values come
     * from the caller.
     */
    public OtherWorktypeReSubmitMethodInfo(String OID, String RecFrom, String Comments){
        params.put("OID" , OID);
        params.put("RecFrom" , RecFrom);
        params.put("Comments" , Comments);
    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.otherWorktypeReSubmitPOSTCall;
    }

}
