/*
 * Stand-in endpoints of the planning area: e-detailing and e-training (with the zip the app
 * downloads), day summary distance edits, the GPS location report, to-do tasks and next visits,
 * the monthly tour plan, reminders and customer mapping (mapped / unmapped lists, new and edited
 * customers, secondary locations, deactivation, pending and rejected requests). Seed data:
 * stubs/server/seed-planning.json.
 */
package stubserver;

import static stubserver.StubServer.o;
import static stubserver.StubServer.when;
import static stubserver.StubServer.now;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class PlanningServices implements StubServer.Area {

    private StubServer s;

    public void routes(StubServer s) throws Exception {
        this.s = s;
        // Slides of the brands of the employee's division: one page each and the zip to keep offline.
        s.on("getEbillDataService", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject d : s.rows("detailing")) {
                JSONObject b = s.find("brands", "BrandId", d.getString("BrandId"));
                if (b.optString("DivisionCode").equals(s.me(r).optString("DivisionCode"))) {
                    a.put(o("BrandName", b.getString("BrandName"), "ModifiedDate", when(d), "ImageFileData", new JSONArray().put(o("Fname",
                            file(b.getString("BrandName"), "page.html"), "FData", "", "ZipPath", file(b.getString("BrandName"), "zip")))));
                }
            }
            return a;
        });
        s.on("getETrainingDataService", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject t : s.rows("trainings")) {
                if (("," + t.getString("RoleIds") + ",").contains("," + r.p("RollId") + ",")) {
                    a.put(o("TopicName", t.getString("TopicName"), "ModifiedDate", when(t), "liETraningTopicDetails", new JSONArray().put(o(
                            "TopicDetails", file(t.getString("TopicName"), "page.html"), "TopicZipDetails", file(t.getString("TopicName"), "zip")))));
                }
            }
            return a;
        });
        // The page or the zip (index.html inside) of a brand or training topic.
        s.on("planningFile", r -> r.p("name").equals("zip") ? zip(page(r.p("topic"))) : page(r.p("topic")));
        // Distances the employee corrected, shown by the day summary (EditedDistance in metres).
        s.on("updateDistanceService", r -> {
            JSONArray details = r.body.getJSONArray("liDetails");
            for (int i = 0; i < details.length(); i++) {
                s.t("distanceEdits").put(new JSONObject(details.getJSONObject(i).toString()).put("EditBy", r.p("EditBy")).put("Date", now()));
            }
            return "1";
        });
        // The day's track: login, the tracked points and reported visits in time order, day end.
        s.on("getContiniousGPSService", r -> {
            String code = s.me(r).getString("Code"), day = date(r.p("Date")).toString();
            JSONObject track = o("LoginAccuracy", "0", "LoginLat", "", "LoginLong", "", "LoginDate", "", "LogOfAccuracy", "0", "LogOfLat", "", "LogOfLong", "", "LogOfDate", "");
            List<JSONObject> points = new ArrayList<>();
            for (JSONObject l : s.mine("logins", code, false)) {
                if (l.optString("LoginDate").startsWith(day) && track.getString("LoginAccuracy").equals("0")) {
                    track.put("LoginAccuracy", "10").put("LoginLat", l.optString("latitude")).put("LoginLong", l.optString("longitude")).put("LoginDate", l.optString("LoginDate"));
                }
            }
            for (String table : new String[] {"gpsPoints", "dcr"}) {
                for (JSONObject p : s.mine(table, code, false)) {
                    if (when(p).startsWith(day) && p.has("Latitude")) {
                        points.add(o("Latitude", p.getString("Latitude"), "Longitude", p.getString("Longitude"), "Accuracy", p.optString("Accuracy", "10"), "CoordinateTime", when(p)));
                    }
                }
            }
            points.sort((a, b) -> a.optString("CoordinateTime").compareTo(b.optString("CoordinateTime")));
            for (JSONObject p : s.mine("dayEnds", code, false)) {
                if (when(p).startsWith(day) && p.has("Latitude")) {
                    track.put("LogOfAccuracy", "10").put("LogOfLat", p.getString("Latitude")).put("LogOfLong", p.getString("Longitude")).put("LogOfDate", when(p));
                }
            }
            return track.put("liDcrGpsDetails", new JSONArray(points));
        });
        // To-do tasks: statuses, the employee's tasks of one status (0 = all), new tasks, status changes.
        s.on("getTasksFiltersService", r -> s.db.getJSONArray("taskStatuses"));
        s.on("getTasksService", r -> {
            String code = s.me(r).getString("Code");
            JSONArray a = new JSONArray();
            for (JSONObject t : s.rows("tasks")) {
                if ((t.optString("EmpID").equals(code) || t.optString("CreatedBy").equals(code))
                        && (r.p("filterID").equals("0") || t.optString("Status").equals(r.p("filterID")))) {
                    a.put(o("ID", t.getString("ID"), "Title", t.optString("Title"), "Task", t.optString("Task"), "Date", t.optString("TaskDate", when(t).substring(0, 10)),
                            "AssignedToName", s.user(t.getString("EmpID")).getString("Name"), "CreatedByName", s.user(t.getString("CreatedBy")).getString("Name"),
                            "StatusType", s.find("taskStatuses", "ID", t.optString("Status")).optString("Status")));
                }
            }
            return a;
        });
        s.on("taskEntryervice", r -> {
            s.t("tasks").put(o("ID", "T" + (s.t("tasks").length() + 1), "Title", r.p("Title"), "Task", r.p("Task"), "EmpID", r.p("AssignedTo"),
                    "CreatedBy", r.p("CreatedBy"), "TaskDate", r.p("TaskDate"), "Status", "1", "Date", now()));
            return "Task Added Successfully";
        });
        s.on("updateTasksDataService", r -> {
            s.find("tasks", "ID", r.p("TaskId")).put("Status", r.p("Status"));
            return "Task Updated Successfully";
        });
        // This week and the next three, Monday first.
        s.on("getWeeksService", r -> {
            JSONArray a = new JSONArray();
            LocalDate monday = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1);
            for (int i = 0; i < 4; i++) {
                a.put(o("ID", String.valueOf(i + 1), "WEEK", monday.plusWeeks(i) + " to " + monday.plusWeeks(i).plusDays(6)));
            }
            return a;
        });
        // Planned days from Date on: customers planned, the manager planned with the rep, tasks due.
        s.on("getNextVisitsDataService", r -> {
            JSONObject u = s.me(r);
            LocalDate from = date(r.p("Date"));
            JSONArray a = new JSONArray();
            for (int i = 0; i < 7; i++) {
                String day = from.plusDays(i).toString();
                int count = 0;
                String manager = "", tasks = "";
                for (JSONObject p : s.mine("dcp", u.getString("Code"), false)) {
                    count += when(p).startsWith(day) ? 1 : 0;
                }
                for (JSONObject p : s.mine("dcp", u.optString("ManagerCode"), false)) {
                    manager = when(p).startsWith(day) ? s.user(u.optString("ManagerCode")).getString("Name") : manager;
                }
                for (JSONObject t : s.mine("tasks", u.getString("Code"), false)) {
                    tasks += t.optString("TaskDate").equals(day) ? (tasks.isEmpty() ? "" : ", ") + t.optString("Title") : "";
                }
                if (count > 0 || !tasks.isEmpty()) {
                    a.put(o("PlannedDate", day, "CustomerCount", String.valueOf(count), "ManagerName", manager, "Task", tasks));
                }
            }
            return a;
        });
        // Reminders set on visits: the date to remind, the customer and the next visit.
        s.on("getRemindersService", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject m : s.mine("reminders", s.me(r).getString("Code"), false)) {
                a.put(o("Reminder_Date", when(m).substring(0, 10), "Customer_Name", s.find("customers", "CustomerCode", m.getString("Customer")).optString("CustomerName"),
                        "Next_Visit_Date", LocalDate.now().plusDays(m.optInt("NextDay")).toString(), "CallObjective", m.optString("CallObjective"),
                        "SubObjective", m.optString("SubObjective"), "Reminder_Text", m.optString("Text")));
            }
            return a;
        });
        mtp();
        mapping();
    }

    // ---- Monthly tour plan: this month and the next; a plan is saved day by day, then submitted. ----

    void mtp() {
        s.on("getMonthsListService", r -> {
            JSONArray a = new JSONArray();
            for (int i = 0; i < 2; i++) {
                LocalDate m = LocalDate.now().withDayOfMonth(1).plusMonths(i);
                JSONObject sub = submission(s.me(r).getString("Code"), m.getMonthValue(), m.getYear());
                a.put(o("Month", m.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH), "MonthId", String.valueOf(m.getMonthValue()), "Year", String.valueOf(m.getYear()),
                        "MtpSubmittedStatus", sub.optString("Submitted", "0"), "MTPApprovalStatus", sub.optString("Approval", "0")));
            }
            return a;
        });
        s.on("getMTPPlannedDatesService", r -> {
            JSONArray a = new JSONArray();
            String month = String.format("%s-%02d", r.p("Year"), Integer.parseInt(r.p("MonthNo")));
            for (JSONObject h : s.rows("holidays")) {
                if (when(h).startsWith(month)) {
                    a.put(o("Date", dmy(when(h)), "Status", "H"));
                }
            }
            for (JSONObject d : s.mine("mtp", s.me(r).getString("Code"), false)) {
                if (d.getString("Date").startsWith(month)) {
                    a.put(o("Date", dmy(d.getString("Date")), "Status", "S"));
                }
            }
            return a;
        });
        // Standard tour plan: the employee's customers with their visit frequency.
        s.on("getSTPCustomersListService", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject c : s.customers(List.of(s.me(r).getString("Code")))) {
                a.put(mtpCustomer(c, "0"));
            }
            return a;
        });
        s.on("getMTPMothCustomersListService", r -> {
            JSONObject u = s.me(r), d = mtpDay(u.getString("Code"), r.p("SelectedDate"));
            JSONArray customers = new JSONArray(), work = d.optJSONArray("OtherWorkList");
            for (int i = 0; d.has("CustomersList") && i < d.getJSONArray("CustomersList").length(); i++) {
                String code = d.getJSONArray("CustomersList").getJSONObject(i).optString("CustomerCode");
                boolean manager = false;
                for (JSONObject m : s.mine("mtp", u.optString("ManagerCode"), false)) {
                    manager |= m.getString("Date").startsWith(r.p("SelectedDate")) && m.getJSONArray("CustomersList").toString().contains("\"" + code + "\"");
                }
                customers.put(mtpCustomer(s.find("customers", "CustomerCode", code), manager ? "1" : "0"));
            }
            return o("CustomersList", customers, "OtherWorkList", work == null ? new JSONArray() : work);
        });
        // 1 when days are saved and the month waits for submission (or a rescheduled plan for resubmission).
        s.on("getSubmitEnableService", r -> {
            String code = s.me(r).getString("Code"), month = String.format("%s-%02d", r.p("year"), Integer.parseInt(r.p("monthNumber")));
            boolean saved = false;
            for (JSONObject d : s.mine("mtp", code, false)) {
                saved |= d.getString("Date").startsWith(month) && d.optLong("Saved") > submission(code, Integer.parseInt(r.p("monthNumber")), Integer.parseInt(r.p("year"))).optLong("At");
            }
            return saved ? "1" : "0";
        });
        s.on("getSavingConditionService", r -> o("MTPCount", s.db.getJSONObject("company").optString("MTPCount", "10")));
        s.on("saveMTPDayCustomersService", r -> {
            JSONObject d = mtpDay(s.me(r).getString("Code"), r.p("Date"));
            if (!d.has("EmpID")) {
                s.t("mtp").put(d);
            }
            d.put("EmpID", s.me(r).getString("Code")).put("Date", r.p("Date")).put("IsReschedule", r.p("IsReschedule")).put("Saved", System.nanoTime())
                    .put("CustomersList", r.body.optJSONArray("CustomersList")).put("OtherWorkList", r.body.optJSONArray("OtherWorkList"));
            return "Successfully saved";
        });
        s.on("submitMTPDataService", r -> {
            JSONObject sub = submission(s.me(r).getString("Code"), Integer.parseInt(r.p("monthNumber")), Integer.parseInt(r.p("year")));
            if (!sub.has("EmpID")) {
                s.t("mtpSubmissions").put(sub);
            }
            sub.put("EmpID", s.me(r).getString("Code")).put("Month", Integer.parseInt(r.p("monthNumber"))).put("Year", Integer.parseInt(r.p("year")))
                    .put("Submitted", r.p("IsReschedule").equals("1") ? "2" : "1").put("Approval", "0").put("At", System.nanoTime());
            return "Successfully submited";
        });
    }

    JSONObject submission(String code, int month, int year) {
        for (JSONObject m : s.mine("mtpSubmissions", code, false)) {
            if (m.optInt("Month") == month && m.optInt("Year") == year) {
                return m;
            }
        }
        return new JSONObject();
    }

    JSONObject mtpDay(String code, String day) {
        for (JSONObject d : s.mine("mtp", code, false)) {
            if (d.optString("Date").startsWith(day)) {
                return d;
            }
        }
        return new JSONObject();
    }

    JSONObject mtpCustomer(JSONObject c, String managerPlanned) throws JSONException {
        return o("CustomerCode", c.optString("CustomerCode"), "CustomerName", c.optString("CustomerName"), "SLCode", c.optString("LocationCode"),
                "SubLocation", s.loc(c).optString("LocationName"), "VisitFrequency", c.optString("StandardVisits", "1"), "IsMgrPlanned", managerPlanned);
    }

    // ---- Customer mapping ----

    void mapping() {
        // The employee's customers by type and location; RecordStatus M = mapped, E = not yet mapped.
        s.on("getCustomersDataServiceCall", r -> {
            JSONArray types = new JSONArray(), secondary = new JSONArray(), products = new JSONArray();
            for (JSONObject c : s.customers(List.of(s.me(r).getString("Code")))) {
                JSONObject t = StubServer.child(types, "CustomerType", s.type(c).optString("CustomerType"), "CustomerTypeId", c.optString("CustomerTypeId"),
                        "StockistCategory", s.type(c).optString("StockistCategory", "0"), "liCustLocsByCustType", new JSONArray());
                JSONObject l = StubServer.child(t.getJSONArray("liCustLocsByCustType"), "LocCode", c.optString("LocationCode"), "LocName", s.loc(c).optString("LocationName"),
                        "liCustRecordStatus", new JSONArray());
                String status = c.optString("IsCustomerMapped").equals("1") ? "M" : "E";
                StubServer.child(l.getJSONArray("liCustRecordStatus"), "RecordStatus", status, "liCustDetailsByLocCode", new JSONArray())
                        .getJSONArray("liCustDetailsByLocCode").put(details(c));
                JSONArray places = new JSONArray();
                for (int i = 0; c.has("SecondaryLocations") && i < c.getJSONArray("SecondaryLocations").length(); i++) {
                    JSONObject p = c.getJSONArray("SecondaryLocations").getJSONObject(i);
                    places.put(o("SLName", p.optString("SLName", s.loc(c).optString("LocationName")), "hno", p.optString("hno"), "street", p.optString("street"),
                            "city", p.optString("city"), "lat", p.optString("lat"), "lon", p.optString("lon")));
                }
                if (places.length() > 0) {
                    StubServer.child(secondary, "CustomerType", s.type(c).optString("CustomerType"), "StockistCategory", s.type(c).optString("StockistCategory", "0"),
                            "liCustSecLoc", new JSONArray()).getJSONArray("liCustSecLoc")
                            .put(o("DoctorCode", c.getString("CustomerCode"), "DoctorName", c.getString("CustomerName"), "liSecLoc", places));
                }
            }
            for (JSONObject p : s.rows("products")) {
                products.put(o("ProductCode", p.getString("SKUCode"), "ProductName", p.getString("SKUName")));
            }
            return o("DoctorDetails", o("liCustomerType", types, "liSecondLocations", secondary, "liProducts", products));
        });
        // A new customer, a (re)mapping or a secondary location: held as a request for the manager,
        // under the employee it is for (a manager's edit names the reportee in EmployeeCode). It
        // replaces the employee's open request it corrects (its id sent back as CMID), or the open
        // request of the same kind for the same customer at the same location.
        s.on("postCustomerServiceCall", r -> {
            JSONArray list = r.body.getJSONArray("liCustomerDetails");
            for (int i = 0; i < list.length(); i++) {
                JSONObject c = list.getJSONObject(i);
                JSONObject emp = s.user(c.optString("EmployeeCode")) != null ? s.user(c.optString("EmployeeCode")) : s.me(r);
                JSONObject m = o("EmpID", emp.getString("Code"), "Customer", c.optString("CustomerCode"), "Status", "Pending",
                        "Details", c, "Date", now(), "Id", id(s, "mappingRequests", "Id", "CM"), "By", s.me(r).getString("Code"));
                m.put("Kind", kind(s, m));
                for (JSONObject old : s.mine("mappingRequests", emp.getString("Code"), false)) {
                    boolean same = !c.optString("CMID").isEmpty() && old.optString("Id").equals(c.optString("CMID"))
                            || !m.optString("Customer").isEmpty() && old.optString("Customer").equals(m.optString("Customer")) && kind(s, old).equals(m.getString("Kind"))
                            && request(s, old).optString("LocationCode").equals(request(s, m).optString("LocationCode"));
                    if (same && !old.optString("Status").equals("Approved")) {
                        old.put("Status", "Resubmitted");
                    }
                }
                s.t("mappingRequests").put(m);
            }
            return "1";
        });
        // The employee's open requests: mappings by kind (N, M, NL, SL) and deactivations (D).
        s.on("pendingGetService", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject m : s.mine("mappingRequests", s.me(r).getString("Code"), false)) {
                if (m.optString("Status").equals("Pending")) {
                    JSONObject c = request(s, m);
                    a.put(o("CMID", m.optString("Id"), "CustomerName", c.optString("CustomerName"), "Location", s.loc(c).optString("LocationName"),
                            "CustomerType", s.type(c).optString("CustomerType"), "Message", "Waiting for approval", "PendingType", kind(s, m)));
                }
            }
            for (JSONObject d : s.mine("deactivations", s.me(r).getString("Code"), false)) {
                if (d.optString("Status").equals("Pending")) {
                    JSONObject c = s.find("customers", "CustomerCode", d.optString("Customer"));
                    a.put(o("CMID", d.optString("Id"), "CustomerName", c.optString("CustomerName"), "Location", s.loc(c).optString("LocationName"),
                            "CustomerType", s.type(c).optString("CustomerType"), "Message", "Waiting for approval", "PendingType", "D"));
                }
            }
            return a;
        });
        // Rejected requests with the values the employee sent, to correct and send again.
        s.on("rejectionsListGetService", r -> {
            JSONArray a = new JSONArray();
            for (String table : new String[] {"mappingRequests", "deactivations"}) {
                for (JSONObject m : s.mine(table, s.me(r).getString("Code"), false)) {
                    boolean mapping = table.equals("mappingRequests");
                    JSONObject c = mapping ? request(s, m) : s.find("customers", "CustomerCode", m.optString("Customer"));
                    if (m.optString("Status").equals("Rejected")) {
                        a.put(details(c).put("CMID", m.optString("Id")).put("Location", s.loc(c).optString("LocationName")).put("LocationCode", c.optString("LocationCode"))
                                .put("CustomerType", s.type(c).optString("CustomerType")).put("ReasonForRejection", reason(s, m.optString("ReasonId"), mapping ? "N,M,SL,R" : "U"))
                                .put("ReasonRejectID", m.optString("ReasonId")).put("CustomerRecordStatus", mapping ? kind(s, m) : "D").put("UniqueCMID", m.optString("Id")));
                    }
                }
            }
            return a;
        });
        // Deactivation asks the manager; the customer stays active until approved. A customer
        // already waiting for deactivation is refused ("0").
        s.on("unMappedPostService", r -> {
            JSONArray list = r.body.getJSONArray("liEmpCustUnMap");
            for (int i = 0; i < list.length(); i++) {
                JSONObject d = list.getJSONObject(i);
                for (JSONObject old : s.rows("deactivations")) {
                    if (old.optString("Customer").equals(d.optString("CustomerCode")) && old.optString("Status").equals("Pending")) {
                        return "0";
                    }
                }
                s.t("deactivations").put(o("EmpID", s.me(r).getString("Code"), "Customer", d.optString("CustomerCode"), "LocationCode", d.optString("SLCode"),
                        "ReasonId", d.optString("reasonID"), "Status", "Pending", "Date", now(), "Id", id(s, "deactivations", "Id", "DA")));
            }
            return "1";
        });
        // The employee's (UID's) open deactivations, with the keys the manager's view reads.
        s.on("unMappedGetService", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject d : s.mine("deactivations", r.p("UID").isEmpty() ? s.me(r).getString("Code") : r.p("UID"), false)) {
                JSONObject c = s.find("customers", "CustomerCode", d.getString("Customer"));
                if (d.optString("Status").equals("Pending")) {
                    a.put(o("CustomerCode", d.getString("Customer"), "CustomerName", c.optString("CustomerName"), "SLName", s.loc(c).optString("LocationName"),
                            "SLCode", c.optString("LocationCode"), "CreatedDate", dmy(when(d)), "Customer_Type", s.type(c).optString("CustomerType"),
                            "RecommendedMessage", reason(s, d.optString("ReasonId"), "D"), "ReasonForReject", "",
                            "AuthorityId", "50", "KeyId", d.optString("Id"), "City", c.optString("Address3"), "Hno", c.optString("Address1", c.optString("Address")),
                            "Street", c.optString("Address2"), "PinCode", c.optString("PinCode"), "EmailId", c.optString("Email"), "Potential", c.optString("Potential"),
                            "QualificationName", c.optString("Qualification"), "Specilization", c.optString("Specialization"),
                            "Latitude", c.optString("Latitude"), "Longitude", c.optString("Longitude")));
                }
            }
            return a;
        });
    }

    // The kind of a mapping request: NL a new location of a customer, SL a secondary location at its
    // own location, N a new customer, M a change or (re)mapping of a customer (kept as Kind when posted).
    static String kind(StubServer s, JSONObject m) {
        JSONObject posted = m.optJSONObject("Details");
        String multi = posted == null ? "" : posted.optString("IsMultiLocation");
        return m.has("Kind") ? m.optString("Kind") : multi.equals("1") ? "NL" : multi.equals("2") ? "SL"
                : s.find("customers", "CustomerCode", m.optString("Customer")).length() == 0 ? "N" : "M";
    }

    // The customer as a mapping request asks for it: the stored customer (none for a new one) with
    // the posted values laid over it, the location included.
    static JSONObject request(StubServer s, JSONObject m) throws JSONException {
        JSONObject c = new JSONObject(s.find("customers", "CustomerCode", m.optString("Customer")).toString()), posted = m.optJSONObject("Details");
        JSONObject master = s.db.optJSONObject("newCustomerMaster");
        c.put("EmpID", m.optString("EmpID"));
        String[] keys = {"customerName", "CustomerName", "CustomerType", "CustomerTypeId", "CustomerLocationCode", "LocationCode", "Address1", "Address1",
                "Address2", "Address2", "Address3", "Address3", "PinCode", "PinCode", "mobileNumber", "PhoneNumber", "emailID", "Email", "gender", "gender",
                "standardVistis", "StandardVisits", "migRegistrationNumber", "RegistrationNumber", "locality", "locality", "practiceTime", "practiceTime",
                "patientPerDay", "patientPerDay", "feesPerPatient", "feesPerPatient", "yearsOfPracticeAtLocation", "yearsOfPracticeAtLocation",
                "totalYearsOfLocation", "totalYearsOfLocation", "hospital", "HospitalName", "potential", "PotentialCode", "qualification", "QualificationId",
                "specialization", "SpecializationCode", "GoogleLatitude", "Latitude", "GoogleLongitude", "Longitude"};
        for (int i = 0; posted != null && i < keys.length; i += 2) {
            String value = posted.optString(keys[i]).trim();
            if (!value.isEmpty() && !value.equals("0") && !value.equals("0.0")) {
                c.put(keys[i + 1], value);
            }
        }
        for (String[] k : new String[][] {{"PotenatialTypes", "Code", "PotentialType", "potential", "Potential"},
                {"Qualifications", "ID", "Qualification", "qualification", "Qualification"}, {"Specialization", "Code", "Specialization", "specialization", "Specialization"}}) {
            JSONArray rows = master == null || posted == null ? new JSONArray() : master.optJSONArray(k[0]);
            for (int i = 0; i < rows.length(); i++) {
                if (rows.getJSONObject(i).optString(k[1]).equals(posted.optString(k[3]))) {
                    c.put(k[4], rows.getJSONObject(i).optString(k[2]));
                }
            }
        }
        return c;
    }

    // The reason with that id, of one of the types (areas use the same ids for other types).
    static String reason(StubServer s, String id, String types) {
        String any = null;
        for (JSONObject x : s.rows("rejectionReasons")) {
            if (x.optString("ReasonId").equals(id) && ("," + types + ",").contains("," + x.optString("Type") + ",")) {
                return x.optString("Reason");
            }
            any = any == null && x.optString("ReasonId").equals(id) ? x.optString("Reason") : any;
        }
        return any == null ? "" : any;
    }

    // A new id (key) for a row of the table: the prefix and the first free number.
    static String id(StubServer s, String table, String key, String prefix) throws JSONException {
        int n = s.t(table).length() + 1;
        while (s.find(table, key, prefix + n).length() > 0) {
            n++;
        }
        return prefix + n;
    }

    // The keys ExecutiveGetData / RejectionsCustomerGetData read for one customer. ApprovalStatus:
    // "" not mapped (no coordinates), "50" mapped, "53" a mapping waits for the manager.
    JSONObject details(JSONObject c) throws JSONException {
        boolean mapped = c.optString("IsCustomerMapped").equals("1"), waiting = false;
        for (JSONObject m : s.rows("mappingRequests")) {
            waiting |= m.optString("Customer").equals(c.optString("CustomerCode")) && m.optString("Status").equals("Pending") && kind(s, m).equals("M");
        }
        return o("CustomerCode", c.optString("CustomerCode"), "CustomerName", c.optString("CustomerName"), "CustomerTypeId", c.optString("CustomerTypeId"),
                "Address1", c.optString("Address1", c.optString("Address")), "Address2", c.optString("Address2"), "Address3", c.optString("Address3"),
                "PinCode", c.optString("PinCode"), "CustomerDivision", c.optString("DivisionCode", "D1"), "FSCode", c.optString("EmpID"), "EmpDivision", "D1",
                "HospitalID", c.optString("HospitalID"), "HospitalName", c.optString("HospitalName"), "MDeptID", c.optString("MDeptID"), "MDeptName", c.optString("MDeptName"),
                "PotentialCode", c.optString("PotentialCode"), "PotentialName", c.optString("Potential"), "PrimaryContact", c.optString("PhoneNumber"),
                "QualificationId", c.optString("QualificationId"), "QualificationName", c.optString("Qualification"), "RegistrationNumber", c.optString("RegistrationNumber"),
                "SpecializationCode", c.optString("SpecializationCode"), "SpecializationName", c.optString("Specialization"), "StandardVisits", c.optString("StandardVisits", "0"),
                "Latitude", mapped ? c.optString("Latitude") : "", "Longitude", mapped ? c.optString("Longitude") : "", "GoogleLatitude", c.optString("Latitude", "0"),
                "GoogleLongitude", c.optString("Longitude", "0"), "LocationAccuracy", c.optString("LocationAccuracy", "0"), "LocationProvider", c.optString("LocationProvider"),
                "LocationTime", c.optString("LocationTime"), "CustomerImage", "", "CustomerLocationImage", "", "CMID", "0", "UniqueCMID", "", "Email", c.optString("Email"),
                "patientPerDay", c.optString("patientPerDay"), "feesPerPatient", c.optString("feesPerPatient"), "yearsOfPracticeAtLocation", c.optString("yearsOfPracticeAtLocation"),
                "totalYearsOfLocation", c.optString("totalYearsOfLocation"), "practiceTime", c.optString("practiceTime"), "locality", c.optString("locality"),
                "gender", c.optString("gender"), "IsRecommended", "", "ApprovalStatus", waiting ? "53" : mapped ? "50" : "", "liECCustProducts", new JSONArray());
    }

    // ---- Files ----

    String file(String topic, String name) {
        return s.baseUrl() + "MobileService.svc/planningFile?topic=" + topic.replace(" ", "%20") + "&name=" + name;
    }

    static String page(String topic) {
        return "<html><body><h1>" + topic + "</h1></body></html>";
    }

    // A zip holding index.html, stored uncompressed. The page's comment is varied until every byte
    // is below 0x80, so the zip passes unchanged through the server's text replies.
    static String zip(String html) throws Exception {
        for (int n = 0; ; n++) {
            byte[] data = (html + "<!--" + n + "-->").getBytes(StandardCharsets.US_ASCII);
            CRC32 crc = new CRC32();
            crc.update(data);
            ZipEntry e = new ZipEntry("index.html");
            e.setMethod(ZipEntry.STORED);
            e.setSize(data.length);
            e.setCrc(crc.getValue());
            e.setTimeLocal(LocalDateTime.of(2026, 1, 1, 0, 0));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                z.putNextEntry(e);
                z.write(data);
                z.closeEntry();
            }
            byte[] bytes = out.toByteArray();
            boolean ascii = true;
            for (byte b : bytes) {
                ascii &= b >= 0;
            }
            if (ascii) {
                return new String(bytes, StandardCharsets.US_ASCII);
            }
        }
    }

    // The calendar's dd-MM-yyyy of a yyyy-MM-dd date.
    static String dmy(String day) {
        return day.substring(8, 10) + "-" + day.substring(5, 7) + "-" + day.substring(0, 4);
    }

    // "2026-1-5" or "2026-01-05".
    static LocalDate date(String day) {
        String[] f = day.split("-");
        return f.length < 3 ? LocalDate.now() : LocalDate.of(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2].substring(0, Math.min(2, f[2].length())).trim()));
    }
}
