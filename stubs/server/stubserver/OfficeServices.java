/*
 * Office area of the stub server: device-ID requests, password reset and change, other-work
 * dashboards and resubmission, order/collection history, expenses, travel claims and sales
 * projections. Other work and projections keep Status "Pending"/"Approved"/"Rejected" (the
 * manager counts read those); projections are sent to the app in capitals.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;

class OfficeServices implements StubServer.Area {

    private StubServer s;

    public void routes(StubServer s) throws Exception {
        this.s = s;
        // LoginActivity / LoginAssistanceClass: a device ID waits for the manager's approval.
        s.on("insertDeviceIDsService", r -> {
            JSONObject u = s.user(r.p("EmployeeCode"));
            if (u == null) {
                return "Invalid Login ID";
            }
            for (JSONObject d : s.mine("deviceRequests", u.getString("Code"), false)) {
                if (d.optString("DeviceId").equals(r.p("DeviceId"))) {
                    return "Device ID already sent, status " + d.optString("Status");
                }
            }
            s.t("deviceRequests").put(StubServer.o("EmpID", u.getString("Code"), "DeviceId", r.p("DeviceId"), "Status", "Pending", "Date", StubServer.now()));
            return "Device ID sent for approval";
        });
        // ForgotPasswordClass: a reset request for a known user; the app shows the reply.
        s.on("forgotPasswordService", r -> {
            JSONObject u = s.user(r.p("customerID"));
            if (u == null) {
                return "User not found";
            }
            s.t("passwordResets").put(StubServer.o("EmpID", u.getString("Code"), "Date", StubServer.now()));
            return "Password reset link sent";
        });
        // ChangePasswordClass / ChangePasscodeClass: [{"result": "1"}] when changed, "0" otherwise.
        s.on("changePasswordService", r -> {
            JSONObject u = s.user(r.p("userName"));
            boolean ok = u != null && u.optString("Password").equals(r.p("oldPasssword")) && !r.p("NewPassword").isEmpty();
            if (ok) {
                u.put("Password", r.p("NewPassword"));
            }
            return new JSONArray().put(StubServer.o("result", ok ? "1" : "0"));
        });
        s.on("changePasscodeService", r -> {
            JSONObject u = s.user(r.p("EmpId"));
            if (u != null) {
                u.put("PassCode", r.p("PassCode"));
            }
            return new JSONArray().put(StubServer.o("result", u != null ? "1" : "0"));
        });

        // Other work (OtherWorkTypeClass, OtherWorkTypeDashboard, OtherWorkHistoryView); OID is the row's place.
        s.on("otherWorkDashboardPendingRejectedCall", r -> StubServer.o(
                "liPendingData", otherWork(List.of(s.me(r).getString("Code")), "Pending", r.p("fromDate"), r.p("toDate")),
                "liRejectedData", otherWork(List.of(s.me(r).getString("Code")), "Rejected", r.p("fromDate"), r.p("toDate"))));
        s.on("otherWorkDashboardApprovedCall", r -> otherWork(List.of(s.me(r).getString("Code")), "Approved", r.p("fromDate"), r.p("todate")));
        s.on("otherWorkDashboardRejectedCall", r -> otherWork(List.of(s.me(r).getString("Code")), "Rejected", r.p("fromDate"), r.p("todate")));
        // Pending entries of the reporting employee and everyone under them.
        s.on("managerApprovalOtherWorktypeCall", r -> otherWork(s.scope(s.user(r.p("reporting")) != null ? s.user(r.p("reporting")) : s.me(r)), "Pending", r.p("fromDate"), r.p("todate")));
        s.on("otherWorktypeReSubmitPOSTCall", r -> {
            JSONObject w = s.t("otherWork").optJSONObject(Integer.parseInt(r.p("OID")) - 1);
            if (w == null || !w.optString("Status").equals("Rejected")) {
                return "0";
            }
            w.put("Status", "Pending").put("Comments", r.p("Comments")).put("ResubmittedDate", StubServer.now());
            return "1";
        });

        // History (HistoryViewClass): the employee's (and their team's) orders and collections in the
        // dates (FilterType 1) or of the customer (FilterType 2).
        s.on("getOrdersSummaryByEmpIdAndDateService", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject o : history("orders", r)) {
                JSONObject c = s.find("customers", "CustomerCode", o.optString("Customer"));
                a.put(StubServer.o("CustomerName", c.optString("CustomerName"), "CustCode", c.optString("CustomerCode"), "DistCode", o.optString("Stockist"),
                        "Orderdate", StubServer.when(o), "TtyCode", "", "OrdById", o.optString("OrderId"), "CustomerType", s.type(c).optString("CustomerType"),
                        "SupplierName", s.find("customers", "CustomerCode", o.optString("Stockist")).optString("CustomerName"), "OrderId", o.optString("OrderId"),
                        "Date", StubServer.when(o).substring(0, 10), "StatusId", o.optString("StatusId", "null"), "StatusName", o.optString("Status")));
            }
            return a;
        });
        s.on("getCollectionSummaryByEmpIdAndDateService", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject k : history("collections", r)) {
                JSONObject c = s.find("customers", "CustomerCode", k.optString("Customer"));
                a.put(StubServer.o("CustomerName", c.optString("CustomerName"), "CollectionID", k.optString("CollectionID"), "CustomerType", s.type(c).optString("CustomerType"),
                        "PaymentMode", k.optString("PaymentMode"), "ChequeNo", k.optString("ChequeNo"), "Amount", k.optString("Amount")));
            }
            return a;
        });
        // Expenses (ExpensesClass, ManagerExpensesSummary, ExpensesEntryClass, ManagerApplyExpenses).
        s.on("EmployeeExpenses", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject e : s.mine("expenses", s.me(r).getString("Code"), false)) {
                a.put(StubServer.o("OtherExpAppBillID", e.optString("BillID"), "OtherExpAppAmount", e.optString("Amount"),
                        "OtherExpAppDoctorCode", e.optString("Customer"), "OtherExpAppDateOfTravel", StubServer.when(e).substring(0, 10)));
            }
            return a;
        });
        // ExpensesData: login AZBX customer AZBX date AZBX amount AZBX comment AZBX expense type.
        s.on("InsertOtherExpenses", r -> {
            String[] f = r.p("ExpensesData").split("AZBX", -1);
            JSONObject u = s.user(f[0]);
            if (u == null || f.length < 6) {
                return "Expenses not saved";
            }
            s.t("expenses").put(StubServer.o("BillID", "EX" + (s.rows("expenses").size() + 1), "EmpID", u.getString("Code"), "Customer", f[1],
                    "Date", f[2] + " 00:00:00", "Amount", f[3], "Comments", f[4], "ExpenseTypeId", f[5]));
            return "Expenses Added Successfully";
        });

        // Travel claims (ClaimsExpensesClass).
        s.on("getClaimsDataService", r -> s.db.getJSONArray("travelTypes"));
        s.on("postClaimsDataService", r -> {
            JSONArray claims = r.body.optJSONArray("liEmpDetails");
            double km = 0;
            for (int i = 0; claims != null && i < claims.length(); i++) {
                JSONObject c = claims.getJSONObject(i);
                s.t("claims").put(new JSONObject(c.toString()).put("EmpID", c.optString("EmpId")).put("Status", "Pending"));
                km += c.optDouble("Kilometers", 0);
            }
            return String.format(Locale.US, "Claim of %.1f km submitted", km);
        });

        // Sales projections (SalesProjectionDashboardClass, SalesProjectionClass, SalesProjectionApprovalClass,
        // ProjectionManagerEntry): the entry window is the company's Projection configuration, given to a known
        // employee (EmpCode).
        s.on("salesProjectionDatesService", r -> {
            JSONArray a = new JSONArray();
            for (String key : s.user(r.p("EmpCode")) == null ? new String[0] : new String[]{"StartDate", "EndDate"}) {
                a.put(StubServer.o("ConfigGroup", "Projection", "ConfigParam", key, "ConfigValue", s.db.getJSONObject("projectionWindow").getInt(key), "RoleIdParam", ""));
            }
            return a;
        });
        s.on("salesProjectionGetService", r -> projections(List.of(s.me(r).getString("Code")), ""));
        s.on("salesProjectionGetApprovalService", r -> projections(s.team(s.me(r).getString("Code")), "Pending"));
        // A rep's entry is pending; one made or changed by a manager above the employee is approved.
        // The projection's date is when it was made or last sent by the employee.
        s.on("salesProjectionInsertService", r -> {
            JSONObject u = s.user(r.p("EmpCode")), by = s.me(r);
            if (u == null) {
                return "0";
            }
            JSONObject p = s.find("projections", "ProjectionCode", r.p("ProjectionCode"));
            boolean fresh = !p.has("ProjectionCode");
            if (fresh) {
                s.t("projections").put(p.put("ProjectionCode", "PRJ" + (s.rows("projections").size() + 1)).put("EmpID", u.getString("Code")).put("Lines", new JSONArray()));
            }
            boolean manager = s.team(by.getString("Code")).contains(u.getString("Code"));
            JSONArray lines = new JSONArray(), old = p.getJSONArray("Lines");
            JSONArray posted = r.body.optJSONArray("liDetails");
            for (int i = 0; posted != null && i < posted.length(); i++) {
                String code = posted.getJSONObject(i).optString("ProductCode"), qty = posted.getJSONObject(i).optString("RequestedQty");
                JSONObject before = new JSONObject();
                for (int j = 0; j < old.length(); j++) {
                    before = old.getJSONObject(j).optString("ProductCode").equals(code) ? old.getJSONObject(j) : before;
                }
                lines.put(StubServer.o("ProductCode", code, "RequestedQty", qty, "ASE_Qty", manager ? before.optString("ASE_Qty", qty) : qty,
                        "AM_Qty", manager ? qty : "0", "RM_Qty", "0"));
            }
            p.put("Lines", lines).put("Status", manager ? "Approved" : "Pending").put("Comments", r.p("Comments"))
                    .put("UpdatedBy", by.getString("Code")).put(manager && !fresh ? "UpdatedDate" : "Date", StubServer.now());
            return "1";
        });
        // Per product: what the employee projected this month and what their orders sold.
        s.on("projectionTargetGetService", r -> {
            String code = s.user(r.p("LoginId")) != null ? r.p("LoginId") : s.me(r).getString("Code"), month = r.p("Year") + "-" + r.p("Month");
            JSONArray a = new JSONArray();
            for (JSONObject prod : s.rows("products")) {
                String sku = prod.getString("SKUCode");
                long projected = 0, sold = 0;
                for (JSONObject p : s.mine("projections", code, false)) {
                    for (int i = 0; StubServer.when(p).startsWith(month) && i < p.getJSONArray("Lines").length(); i++) {
                        JSONObject line = p.getJSONArray("Lines").getJSONObject(i);
                        projected += line.optString("ProductCode").equals(sku) ? line.optLong("RequestedQty") : 0;
                    }
                }
                for (JSONObject o : s.mine("orders", code, false)) {
                    for (int i = 0; StubServer.when(o).startsWith(month) && i < o.getJSONArray("Products").length(); i++) {
                        JSONObject line = o.getJSONArray("Products").getJSONObject(i);
                        sold += line.optString("SKUCode").equals(sku) ? line.optLong("OrderQuantity") : 0;
                    }
                }
                a.put(StubServer.o("ProductCode", sku, "ProjectedQty", String.valueOf(projected), "SalesQty", String.valueOf(sold)));
            }
            return a;
        });
        // SalesProjectionProductSummary: the employee's sales of the product (value and quantity) in the
        // month, quarter and year so far, this year and last year; Stock is what is available.
        s.on("salesProductProjectionGetService", r -> {
            String code = s.me(r).getString("Code");
            int month = Integer.parseInt(r.p("Month")), year = Integer.parseInt(r.p("Year"));
            JSONObject prod = s.find("products", "SKUCode", r.p("Code"));
            JSONObject a = StubServer.o("ProductCode", r.p("Code"), "Stock", prod.optString("AvailableQty", "0"));
            String[] periods = {"Month", "Quarter", "Day"};
            for (int back = 0; back < 2; back++) {
                for (String period : periods) {
                    double value = 0, qty = 0;
                    for (JSONObject o : s.mine("orders", code, false)) {
                        LocalDate d = LocalDate.parse(StubServer.when(o).substring(0, 10));
                        boolean in = d.getYear() == year - back && d.getMonthValue() <= month && (period.equals("Day")
                                || (period.equals("Month") ? d.getMonthValue() == month : (d.getMonthValue() - 1) / 3 == (month - 1) / 3));
                        for (int i = 0; in && i < o.getJSONArray("Products").length(); i++) {
                            JSONObject line = o.getJSONArray("Products").getJSONObject(i);
                            double q = line.optString("SKUCode").equals(r.p("Code")) ? line.optDouble("OrderQuantity", 0) : 0;
                            qty += q;
                            value += q * prod.optDouble("Price", 0) * (100 - line.optDouble("DiscountPercent", 0)) / 100;
                        }
                    }
                    String key = (back == 0 ? "CurrentYear" : "LastYear") + period + "Sales";
                    a.put(key, String.format(Locale.US, "%.2f", value)).put(key + "Qty", String.valueOf((long) qty));
                }
            }
            return new JSONArray().put(a);
        });
        // ProjectionManagerEntry: each reportee and whether they have a projection this month.
        s.on("projectionReportesFlagforProjectionsService", r -> {
            String month = r.p("Year") + "-" + r.p("Month");
            JSONArray a = new JSONArray();
            for (JSONObject e : s.rows("users")) {
                if (e.optString("ManagerCode").equals(s.me(r).getString("Code"))) {
                    String date = "";
                    for (JSONObject p : s.mine("projections", e.getString("Code"), false)) {
                        date = StubServer.when(p).startsWith(month) ? StubServer.when(p) : date;
                    }
                    a.put(StubServer.o("EmpCode", e.getString("Code"), "EmpName", e.getString("Name"), "IsSubmitted", date.isEmpty() ? "0" : "1", "ProjectionDate", date));
                }
            }
            return a;
        });
    }

    // Other-work rows of the employees with the status, inside the dates when given (yyyy-MM-dd).
    JSONArray otherWork(List<String> employees, String status, String from, String to) throws Exception {
        JSONArray a = new JSONArray();
        List<JSONObject> all = s.rows("otherWork");
        for (JSONObject w : all) {
            String day = StubServer.when(w).substring(0, 10);
            if (employees.contains(w.optString("EmpID")) && w.optString("Status").equals(status) && within(day, from, to)) {
                JSONObject u = s.user(w.optString("EmpID")), m = s.user(u.optString("ManagerCode")), by = s.user(w.optString("UpdatedBy"));
                JSONObject loc = s.find("locations", "LocationCode", w.optString("Startinglocation"));
                a.put(StubServer.o("VisitType", s.find("otherWorkTypes", "ExpensesVisitTypeID", w.optString("Worktype")).optString("ExpensesVisitTypeName"),
                        "DurationType", s.find("durations", "DurationId", w.optString("Duration")).optString("DurationName"), "ReportedDate", day,
                        "OID", String.valueOf(all.indexOf(w) + 1), "RecFrom", w.optString("EmpID"),
                        "SLName", loc.has("LocationName") ? loc.getString("LocationName") : s.hqName(w.optString("Startinglocation")),
                        "PendingAt", m == null ? "" : m.getString("Name"), "Approvedby", by == null ? "" : by.getString("Name"),
                        "ApprovedDate", w.optString("UpdatedDate"), "Rejectedby", by == null ? "" : by.getString("Name"),
                        "RejectedReason", w.optString("RejectedReason"), "Comments", w.optString("Comments", w.optString("comment"))));
            }
        }
        return a;
    }

    static boolean within(String day, String from, String to) {
        return (!from.matches("\\d{4}-\\d\\d-\\d\\d") || day.compareTo(from) >= 0) && (!to.matches("\\d{4}-\\d\\d-\\d\\d") || day.compareTo(to) <= 0);
    }

    // Rows of a table for the requester and their team: by dates, or of one customer (FilterType 2).
    List<JSONObject> history(String table, StubServer.Req r) {
        List<String> who = s.scope(s.me(r));
        List<JSONObject> list = new java.util.ArrayList<>();
        for (JSONObject row : s.rows(table)) {
            boolean match = r.p("FilterType").equals("2") ? row.optString("Customer").equals(r.p("customerCode"))
                    : within(StubServer.when(row).substring(0, 10), r.p("fromDate"), r.p("todate"));
            if (who.contains(row.optString("EmpID")) && match) {
                list.add(row);
            }
        }
        return list;
    }

    // The employees' projections (of the status, when given), a row per product line (ProjectionGetService keys).
    JSONArray projections(List<String> employees, String status) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject p : s.rows("projections")) {
            JSONObject u = s.user(p.optString("EmpID"));
            boolean shown = employees.contains(p.optString("EmpID")) && (status.isEmpty() || p.optString("Status").equals(status));
            for (int i = 0; shown && i < p.getJSONArray("Lines").length(); i++) {
                JSONObject line = p.getJSONArray("Lines").getJSONObject(i);
                a.put(new JSONObject(line.toString()).put("ProjectionCode", p.getString("ProjectionCode")).put("Status", p.optString("Status").toUpperCase(Locale.ROOT))
                        .put("EmployeeName", u.getString("Name")).put("EmployeeCode", u.getString("Code")).put("SubmittedDate", StubServer.when(p))
                        .put("ProductName", s.find("products", "SKUCode", line.optString("ProductCode")).optString("SKUName")));
            }
        }
        return a;
    }
}
