/*
 * Describes the POST request that updates a leave application's status, sending the employee ID
 * and the packed LeaveStatusData string built by the approval screen.
 */
package com.dornetec.kristabApp;

public class ManagerLeaveApprovalUpdateMethodInfo extends MethodInfo {
     public ManagerLeaveApprovalUpdateMethodInfo(String EmpID, String LeaveStatusData){
          params.put("EmpID", EmpID);
          params.put("LeaveStatusData", LeaveStatusData);
     }

     @Override
     public String getRequestType() {
          return "POST";
     }

     @Override
     public String getEndPoint() {
          return URLClass.UpdateLeaveApplicationStatus;
     }
}
