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
                    // met (1) or not met (2) as the manager checked in at the customer that day, else 0
                    String met = "0";
                    for (JSONObject k : s.mine("checkIns", code, false)) {
                        met = k.optString("Customer").equals(customer) && StubServer.when(k).startsWith(day) ? k.optString("ReportStatus") : met;
                    }
                    JSONObject c = s.find("customers", "CustomerCode", customer);
                    a.put(StubServer.o("DoctorName", c.optString("CustomerName"), "DoctorCode", customer,
                            "PlanStatus", i < reports ? "Reported" : own ? "Planned" : "Scheduled", "VisitPurpose", v.optString("Purpose"),
                            "LocationCode", c.optString("LocationCode"), "LocationName", s.loc(c).optString("LocationName"),
                            "ReporteeCodes", own ? v.optString("WorkingWith") : emp, "ReporteeNames", own ? "" : s.user(emp).optString("Name"),
                            "CustomerType", s.type(c).optString("CustomerType"), "CustomerTypeId", c.optString("CustomerTypeId"),
                            "IsCustomerPriority", c.optString("IsCustomerPriority", "0"), "Latitude", c.optString("Latitude", "0"),
                            "Longitude", c.optString("Longitude", "0"), "LocationMetStatus", met));
                }
            }
            return a;
        });
        // Other work approval: reportees with pending other work; approve (Status 50), recommend (53) or reject (51) one entry (OID = row number).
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
            w.put("Status", r.p("Status").equals("51") ? "Rejected" : r.p("Status").equals("53") ? "Recommended" : "Approved").put("UpdatedBy", s.me(r).getString("Code")).put("UpdatedDate", StubServer.now())
                    .put("RejectedReason", s.find("reasons", "ReasonId", r.p("RejectReasonId")).optString("Reason"));
            return "1";
        });
        // Customer approvals: each reportee's open requests by kind: N new customer, E change or
        // (re)mapping of a customer, NL new location, U deactivation, and SL secondary location (its
        // own list); with the reportee's customers by type.
        s.on("employeeReporteeService", r -> {
            JSONArray list = new JSONArray(), counts = new JSONArray(), secondary = new JSONArray();
            for (String member : s.team(s.me(r).getString("Code"))) {
                java.util.Map<String, Integer> kinds = new java.util.LinkedHashMap<>();
                for (String k : new String[] {"N", "M", "NL", "SL"}) {
                    kinds.put(k, 0);
                }
                for (JSONObject m : s.mine("mappingRequests", member, false)) {
                    kinds.merge(PlanningServices.kind(s, m), m.optString("Status").equals("Pending") ? 1 : 0, Integer::sum);
                }
                JSONArray types = new JSONArray();
                List<JSONObject> customers = s.customers(List.of(member));
                for (JSONObject c : customers) {
                    JSONObject t = StubServer.child(types, "CustomerType", s.type(c).optString("CustomerType"), "TotalCustomers", 0);
                    t.put("TotalCustomers", t.getInt("TotalCustomers") + 1);
                }
                list.put(StubServer.o("EmpId", member, "EmpName", s.user(member).optString("Name"), "TotalCounts", String.valueOf(customers.size()), "liCustTypeCounts", types));
                String[][] rows = {{"N", "" + kinds.get("N")}, {"E", "" + kinds.get("M")}, {"NL", "" + kinds.get("NL")}, {"U", "" + s.status("deactivations", member, "Pending")}};
                for (String[] k : rows) {
                    if (!k[1].equals("0")) {
                        counts.put(StubServer.o("EmpId", member, "CustomerType", k[0], "Total", k[1], "TotalMappedCustomers", String.valueOf(customers.size())));
                    }
                }
                if (kinds.get("SL") > 0) {
                    secondary.put(StubServer.o("EmpId", member, "CustomerType", "SL", "Total", String.valueOf(kinds.get("SL"))));
                }
            }
            return StubServer.o("liReporteeList", list, "liReporteeListCount", counts, "liPendingSecCount", secondary);
        });
        // A reportee's open requests of each kind, in the keys ApprovalCustomersService and
        // ExistingServiceData read; the row id (CMID) is the request's id, sent back to approve.
        s.on("employeeReporteeCustomersService", r -> requests(s, s.me(r), r.p("reporteeCode"), "N", "NL"));
        s.on("secondaryLocationsGetService", r -> requests(s, s.me(r), r.p("UID"), "SL"));
        s.on("existingGetService", r -> {
            JSONArray changed = requests(s, s.me(r), r.p("userID"), "M"), stored = new JSONArray();
            for (int i = 0; i < changed.length(); i++) {
                JSONObject row = changed.getJSONObject(i);
                stored.put(row(s, s.find("mappingRequests", "Id", row.getString("CMID")), s.find("customers", "CustomerCode", row.getString("CustomerCode")))
                        .put("LocationName", row.getString("LocationName")));
            }
            return StubServer.o("liMappedList", changed, "liExistingList", stored, "liManagerEditList", changed);
        });
        // 51 rejects with a reason; otherwise approved: a new customer joins the reportee's customers,
        // a change or (re)mapping is made to the customer, a location is added to its locations.
        s.on("approveorRejectService", r -> {
            JSONObject m = s.find("mappingRequests", "Id", r.p("keyid"));
            if (!m.optString("Status").equals("Pending") || !s.team(s.me(r).getString("Code")).contains(m.optString("EmpID"))) {
                return "0";
            }
            m.put("Status", r.p("status").equals("51") ? "Rejected" : "Approved").put("ReasonId", r.p("ReasonId")).put("UpdatedBy", s.me(r).getString("Code"));
            JSONObject c = PlanningServices.request(s, m), customer = s.find("customers", "CustomerCode", m.optString("Customer"));
            String kind = PlanningServices.kind(s, m);
            if (m.optString("Status").equals("Rejected")) {
                return "1";
            } else if (kind.equals("N")) {
                s.t("customers").put(c.put("CustomerCode", PlanningServices.id(s, "customers", "CustomerCode", "NC")).put("Address", c.optString("Address1"))
                        .put("IsCustomerMapped", c.has("Latitude") ? "1" : "0"));
            } else if (kind.equals("M")) {
                for (java.util.Iterator<String> k = c.keys(); k.hasNext(); ) {
                    String key = k.next();
                    customer.put(key, c.get(key));
                }
                customer.put("IsCustomerMapped", "1");
            } else {
                customer.put("SecondaryLocations", customer.optJSONArray("SecondaryLocations") == null ? new JSONArray() : customer.getJSONArray("SecondaryLocations"));
                customer.getJSONArray("SecondaryLocations").put(StubServer.o("SLName", s.loc(c).optString("LocationName"), "LocationCode", c.optString("LocationCode"),
                        "hno", c.optString("Address1"), "street", c.optString("Address2"), "city", c.optString("Address3"), "lat", c.optString("Latitude"), "lon", c.optString("Longitude")));
            }
            return "1";
        });
        // A deactivation (keyid): 51 rejects it with a reason; otherwise the customer is deactivated.
        s.on("approveorUnMappedService", r -> {
            JSONObject d = s.find("deactivations", "Id", r.p("keyid"));
            if (!d.optString("Status").equals("Pending") || !s.team(s.me(r).getString("Code")).contains(d.optString("EmpID"))) {
                return "0";
            }
            d.put("Status", r.p("status").equals("51") ? "Rejected" : "Approved").put("ReasonId", r.p("ReasonId").isEmpty() ? d.optString("ReasonId") : r.p("ReasonId"))
                    .put("UpdatedBy", s.me(r).getString("Code"));
            if (d.optString("Status").equals("Approved")) {
                s.find("customers", "CustomerCode", d.optString("Customer")).put("Active", 0);
            }
            return "1";
        });
        // A customer's locations (CustomerLocationsViewClass, the manager's view): its own and the
        // secondary ones approved, and those waiting for approval.
        s.on("allCustomerLocationsService", r -> {
            JSONObject c = s.find("customers", "CustomerCode", r.p("customerCode"));
            JSONArray a = new JSONArray().put(StubServer.o("LocationName", s.loc(c).optString("LocationName"), "Address1", c.optString("Address1", c.optString("Address")),
                    "Address2", c.optString("Address2"), "Address3", c.optString("Address3"), "Latitude", c.optString("Latitude"), "Longitude", c.optString("Longitude")));
            for (int i = 0; c.has("SecondaryLocations") && i < c.getJSONArray("SecondaryLocations").length(); i++) {
                JSONObject p = c.getJSONArray("SecondaryLocations").getJSONObject(i);
                a.put(StubServer.o("LocationName", p.optString("SLName", s.loc(c).optString("LocationName")), "Address1", p.optString("hno"), "Address2", p.optString("street"),
                        "Address3", p.optString("city"), "Latitude", p.optString("lat"), "Longitude", p.optString("lon")));
            }
            for (JSONObject m : s.rows("mappingRequests")) {
                boolean waiting = m.optString("Customer").equals(c.optString("CustomerCode")) && m.optString("Status").equals("Pending");
                if (waiting && PlanningServices.kind(s, m).endsWith("L")) {
                    JSONObject p = PlanningServices.request(s, m);
                    a.put(StubServer.o("LocationName", s.loc(p).optString("LocationName") + " (waiting for approval)", "Address1", p.optString("Address1"),
                            "Address2", p.optString("Address2"), "Address3", p.optString("Address3"), "Latitude", p.optString("Latitude"), "Longitude", p.optString("Longitude")));
                }
            }
            return a;
        });
        // Device ID approval: the team's pending requests; approving one adds the device to the employee.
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
        // Team status: today's logins of the reportees with their reported calls, and who has not logged in.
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
        // Consignee: an invoice's batches from HO, and the received quantities, which close the invoice.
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
        // Consignee supervisor: the products and issued batches of a team member's delivery challan.
        s.on("getDeliverChalanProductsForHistoryService", r -> {
            JSONObject dc = s.find("deliveryChallans", "Deliverychallan", r.p("DCNumber"));
            boolean mine = s.team(s.me(r).getString("Code")).contains(dc.optString("ConsigneeCode"));
            return StubServer.o("liOrderData", mine ? dc.getJSONArray("Products") : new JSONArray());
        });
        // The manager's plan: a visit planned for its Date, with the reportee worked with.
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

    // The open requests (Status Pending) of the given kinds of one of the manager's reportees.
    static JSONArray requests(StubServer s, JSONObject manager, String reportee, String... kinds) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject m : s.mine("mappingRequests", s.team(manager.getString("Code")).contains(reportee) ? reportee : "", false)) {
            if (m.optString("Status").equals("Pending") && List.of(kinds).contains(PlanningServices.kind(s, m))) {
                a.put(row(s, m, PlanningServices.request(s, m)));
            }
        }
        return a;
    }

    // One request with customer c's values, in the keys the manager's approval screens read.
    static JSONObject row(StubServer s, JSONObject m, JSONObject c) throws Exception {
        JSONObject p = m.optJSONObject("Details") == null ? new JSONObject() : m.getJSONObject("Details");
        String kind = PlanningServices.kind(s, m), emp = m.optString("EmpID"), division = s.user(emp).optString("DivisionCode");
        return StubServer.o("CMID", m.optString("Id"), "UniqueCMID", m.optString("Id"), "CustomerCode", m.optString("Customer"), "CustomerName", c.optString("CustomerName"),
                "CustomerType", s.type(c).optString("CustomerType"), "LocationName", s.loc(c).optString("LocationName"), "SLCode", c.optString("LocationCode"),
                "CreatedDate", PlanningServices.dmy(StubServer.when(m)), "CustomerRecordStatus", kind, "RecordStatus", kind, "AuthorityTypeId", "50",
                "ApprovalStatus", "", "IsRecommended", "", "RecommendedMessage", "", "RankNo", "", "Hno", c.optString("Address1", c.optString("Address")),
                "Street", c.optString("Address2"), "City", c.optString("Address3"), "PinCode", c.optString("PinCode"), "EmailId", c.optString("Email"),
                "PhoneNo", c.optString("PhoneNumber"), "PrimaryContact", c.optString("PhoneNumber"), "Gender", c.optString("gender"), "Potential", c.optString("Potential"),
                "QualificationName", c.optString("Qualification"), "Specilization", c.optString("Specialization"), "Standardvisits", c.optString("StandardVisits"),
                "HospitalName", c.optString("HospitalName"), "Locality", c.optString("locality"), "MCIRegNo", c.optString("RegistrationNumber"),
                "PatientsPerDay", c.optString("patientPerDay"), "FeesPerPatient", c.optString("feesPerPatient"), "PracticeTime", c.optString("practiceTime"),
                "YearsAtLoc", c.optString("yearsOfPracticeAtLocation"), "TotalYearsOfLocation", c.optString("totalYearsOfLocation"),
                "Latitude", c.optString("Latitude"), "Longitude", c.optString("Longitude"), "GoogleLatitude", c.optString("Latitude"), "GoogleLongitude", c.optString("Longitude"),
                "RepLatitude", p.optString("RepLatitude"), "RepLongitude", p.optString("RepLongitude"), "LocationAccuracy", p.optString("LocationAccuracy", "0"),
                "CellTowerId", p.optString("CellTowerId", "0"), "LocationAddressCode", p.optString("LocationAddressCode", "0"), "MobCountryCode", p.optString("MobCountryCode", "0"),
                "MobileNwCode", p.optString("MobileNwCode", "0"), "FSCode", emp, "EmployeeCode", emp, "EmpDivision", division, "DivisionCode", division);
    }
}
