/*
 * Describes a POST to URLClass.collectionStatusPostService that sends a status for the item
 * identified by cp_id, both as a status id and as status text, with the logged-in user as EmpCode.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class CollectionStatusPostMethodInfo extends MethodInfo {

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.collectionStatusPostService;
    }

    public CollectionStatusPostMethodInfo(String cp_id, String statusId, String status) {
        params.put("EmpCode", ApplicaitonClass.loginID);
        params.put("CP_ID", cp_id);
        params.put("CheckStatusId", statusId);
        params.put("CheckStatus", status);
    }
}
