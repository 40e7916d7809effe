/*
 * Describes the GET request that fetches a manager's leave applications, sending the login ID as
 * the loginID parameter.
 */
package com.dornetec.kristabApp;

public class ManagerLeaveApprovalMethodInfo extends MethodInfo {
     public ManagerLeaveApprovalMethodInfo(String LoginID){
          params.put("loginID", LoginID);
     }

     @Override
     public String getRequestType() {
          return "GET";
     }

     @Override
     public String getEndPoint() {
          return URLClass.GetPendingApprovedLeaveApplications;
     }
}
