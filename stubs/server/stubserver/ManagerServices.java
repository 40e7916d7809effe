/*
 * Manager area: the manager's day and call reports, approvals of the team's requests (other work,
 * device IDs, customer mappings), team status, and the consignee stock screens. Allowance, day end,
 * day comments, back dates and rejection reasons are served by the field-work, visits and planning areas.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

class ManagerServices implements StubServer.Area {

    public void routes(StubServer s) throws Exception {
        // The manager's day: own reports (Reported), own plans (Planned), then the team's plans (Scheduled).
        s.on("ManagerReportingServiceURL", r -> {
            String code = s.me(r).getString("Code"), day = r.p("Date");
            JSONArray a = new JSONArray();
            List<String> listed = new ArrayList<>();
            List<JSONObject> visits = new ArrayList<>(s.mine("dcr", code, false));
            int reports = visits.size();
            visits.addAll(s.mine("dcp", code, false));
            for (String member : s.team(code)) {
                visits.addAll(s.mine("dcp", member, false));
            }
            for (int i = 0; i < visits.size(); i++) {
                JSONObject v = visits.get(i);
                String emp = v.optString("EmpID"), customer = v.optString("Customer");
                boolean own = emp.equalsIgnoreCase(code);
                if (StubServer.when(v).startsWith(day) && !listed.contains(customer)) {
                    listed.add(customer);
                    JSONObject c = s.find("customers", "CustomerCode", customer);
                    a.put(StubServer.o("DoctorName", c.optString("CustomerName"), "DoctorCode", customer,
                            "PlanStatus", i < reports ? "Reported" : own ? "Planned" : "Scheduled", "VisitPurpose", v.optString("Purpose"),
                            "LocationCode", c.optString("LocationCode"), "LocationName", s.loc(c).optString("LocationName"),
                            "ReporteeCodes", own ? v.optString("WorkingWith") : emp, "ReporteeNames", own ? "" : s.user(emp).optString("Name"),
                            "CustomerType", s.type(c).optString("CustomerType"), "CustomerTypeId", c.optString("CustomerTypeId"),
                            "IsCustomerPriority", c.optString("IsCustomerPriority", "0"), "Latitude", c.optString("Latitude", "0"),
                            "Longitude", c.optString("Longitude", "0"), "LocationMetStatus", v.optString("IsReportFromCustLoc")));
                }
            }
            return a;
        });
        // Other work approval (J74): reportees with pending other work; approve (Status 1) or reject one entry (OID = row number).
        s.on("managerApprovalOtherWorktypeCountsCall", r -> {
            JSONArray a = new JSONArray();
            for (String member : s.team(s.me(r).getString("Code"))) {
                if (s.status("otherWork", member, "Pending") > 0) {
                    a.put(StubServer.o("EmpId", member, "EmpName", s.user(member).optString("Name")));
                }
            }
            return a;
        });
        s.on("managerApprovalOtherWorktypePOSTCall", r -> {
            JSONObject w = s.t("otherWork").optJSONObject(Integer.parseInt(r.p("OID")) - 1);
            if (w == null || !s.team(s.me(r).getString("Code")).contains(w.optString("EmpID"))) {
                return "0";
            }
            w.put("Status", r.p("Status").equals("1") ? "Approved" : "Rejected").put("UpdatedBy", s.me(r).getString("Code")).put("UpdatedDate", StubServer.now())
                    .put("RejectedReason", s.find("reasons", "ReasonId", r.p("RejectReasonId")).optString("Reason"));
            return "1";
        });
        // Customer approvals (J76): each reportee's pending requests by kind: N new customer, E change to a
        // mapped customer, U deactivation; with the reportee's mapped customers.
        s.on("employeeReporteeService", r -> {
            JSONArray list = new JSONArray(), counts = new JSONArray();
            for (String member : s.team(s.me(r).getString("Code"))) {
                int n = 0, e = 0, mapped = 0;
                for (JSONObject m : s.mine("mappingRequests", member, false)) {
                    boolean known = s.find("customers", "CustomerCode", m.optString("Customer")).length() > 0;
                    n += m.optString("Status").equals("Pending") && !known ? 1 : 0;
                    e += m.optString("Status").equals("Pending") && known ? 1 : 0;
                }
                for (JSONObject c : s.customers(List.of(member))) {
                    mapped += c.optString("IsCustomerMapped").equals("1") ? 1 : 0;
                }
                list.put(StubServer.o("EmpId", member, "EmpName", s.user(member).optString("Name"), "TotalCounts", String.valueOf(n + e), "liCustTypeCounts", new JSONArray()));
                String[][] kinds = {{"N", String.valueOf(n)}, {"E", String.valueOf(e)}, {"U", String.valueOf(s.status("deactivations", member, "Pending"))}};
                for (String[] k : kinds) {
                    counts.put(StubServer.o("EmpId", member, "CustomerType", k[0], "Total", k[1], "TotalMappedCustomers", String.valueOf(mapped)));
                }
            }
            return StubServer.o("liReporteeList", list, "liReporteeListCount", counts, "liPendingSecCount", new JSONArray());
        });
        // Device ID approval (J75): the team's pending requests; approving one adds the device to the employee.
        s.on("getDeviceIDsService", r -> {
            JSONArray a = new JSONArray();
            List<String> team = s.team(s.me(r).getString("Code"));
            List<JSONObject> all = s.rows("deviceRequests");
            for (JSONObject d : all) {
                if (team.contains(d.optString("EmpID")) && d.optString("Status").equals("Pending")) {
                    a.put(StubServer.o("EmployeeName", s.user(d.optString("EmpID")).optString("Name"), "EmployeeId", d.optString("EmpID"),
                            "DeviceId", d.optString("DeviceId"), "Id", String.valueOf(all.indexOf(d) + 1), "CreatedDate", StubServer.when(d)));
                }
            }
            return a;
        });
        s.on("updateDeviceIDsService", r -> {
            JSONObject d = s.t("deviceRequests").optJSONObject(Integer.parseInt(r.p("Id")) - 1);
            if (d == null || !s.team(r.p("ManagerCode")).contains(d.optString("EmpID")) || !d.optString("DeviceId").equals(r.p("DeviceId"))) {
                return "Device ID not found";
            }
            d.put("Status", "Approved").put("ApprovedBy", r.p("ManagerCode"));
            JSONObject u = s.user(d.optString("EmpID"));
            u.put("DeviceIds", u.optJSONArray("DeviceIds") == null ? new JSONArray() : u.getJSONArray("DeviceIds"));
            u.getJSONArray("DeviceIds").put(d.optString("DeviceId"));
            return "Device ID approved for " + u.optString("Name");
        });
        // Team status (J78): today's logins of the reportees with their reported calls, and who has not logged in.
        s.on("getLoggedInReportingHistoryService", r -> {
            JSONArray in = new JSONArray(), out = new JSONArray();
            for (String member : s.team(r.p("reportingCode"))) {
                List<JSONObject> logins = new ArrayList<>();
                for (JSONObject l : s.mine("logins", member, false)) {
                    if (l.optString("ServerTime").startsWith(LocalDate.now().toString())) {
                        logins.add(l);
                    }
                }
                String name = s.user(member).optString("Name");
                if (logins.isEmpty()) {
                    out.put(StubServer.o("EmpId", member, "EmployeeName", name));
                } else {
                    in.put(StubServer.o("EmpId", member, "EmployeeName", name, "loggedInTime", logins.get(0).getString("ServerTime").substring(11),
                            "ReportedCount", String.valueOf(s.mine("dcr", member, true).size())));
                }
            }
            return StubServer.o("liLoginEmps", in, "liNotLoginEmps", out);
        });
        // Consignee (J79): an invoice's batches from HO, and the received quantities, which close the invoice.
        s.on("getInvoicesDataFromHOService", r -> {
            JSONObject i = s.find("invoices", "InvoiceNo", r.p("InvoicNumber"));
            return i.optString("ConsigneeCode").equals(s.me(r).getString("Code")) ? i.getJSONArray("Batches") : new JSONArray();
        });
        s.on("postStockRecivedFromHOService", r -> {
            JSONObject i = s.find("invoices", "InvoiceNo", r.p("InvoiceNo"));
            if (!i.optString("ConsigneeCode").equals(s.me(r).getString("Code")) || i.optInt("Received") == 1) {
                return "Invoice not found";
            }
            i.put("Received", 1).put("ReceivedDate", r.p("ReceivedDate")).put("liProdDetail", r.body.getJSONArray("liProdDetail"));
            return "Stock received successfully";
        });
        // Consignee supervisor (J80): the products and issued batches of a team member's delivery challan.
        s.on("getDeliverChalanProductsForHistoryService", r -> {
            JSONObject dc = s.find("deliveryChallans", "Deliverychallan", r.p("DCNumber"));
            boolean mine = s.team(s.me(r).getString("Code")).contains(dc.optString("ConsigneeCode"));
            return StubServer.o("liOrderData", mine ? dc.getJSONArray("Products") : new JSONArray());
        });
        // The manager's plan (J70): a visit planned for its Date, with the reportee worked with.
        s.on("AddUpdateManagerPlannedData", r -> {
            JSONObject c = s.find("customers", "CustomerCode", r.p("Customer"));
            s.t("dcp").put(new JSONObject(r.body.toString()).put("EmpID", s.me(r).getString("Code")).put("Location", c.optString("LocationCode")));
            return "Planned successfully";
        });
        // The manager's call report: stored as a visit of the day it reports (PresentDate).
        s.on("AddManagerReportedData", r -> {
            JSONObject row = new JSONObject(r.body.toString());
            s.t("dcr").put(row.put("EmpID", s.me(r).getString("Code")).put("Customer", r.p("DoctorCode")).put("Location", r.p("LocationCode"))
                    .put("Date", r.p("PresentDate").length() == 10 ? r.p("PresentDate") + r.p("SubmittedDate").substring(10) : r.p("PresentDate")).put("VisitStatus", "Met").put("WorkedwithData", r.p("WorkingWithCodes")));
            return "Reported successfully";
        });
    }
}
