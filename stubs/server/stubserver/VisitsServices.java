package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;

/** Visits: plans (DCP) and the next customer, past visits, back dates, RCPA and chemists, new customers, day comments. */
class VisitsServices implements StubServer.Area {

    StubServer s;

    public void routes(StubServer s) throws Exception {
        this.s = s;
        // The last three days may be reported late, the next three planned ahead
        s.on("getBackDatedDatesDataService", r -> {
            JSONArray back = new JSONArray(), future = new JSONArray();
            for (int i = 1; i <= 3; i++) {
                back.put(StubServer.o("Dates", LocalDate.now().minusDays(i).toString(), "IsReason", "1", "ReasonID", ""));
                future.put(StubServer.o("Dates", LocalDate.now().plusDays(i).toString()));
            }
            return StubServer.o("liBackDatedDates", back, "liBackDatedCounts", new JSONArray(), "liDCPFutureDays", future);
        });
        // A plan for a day (Date); IsNextVisit "1" names the next customer to visit
        s.on("AddDCPData", r -> {
            String code = s.me(r).getString("Code"), day = r.p("Date").substring(0, 10), customer = r.p("Customer");
            boolean next = r.p("IsNextVisit").equals("1");
            for (JSONObject p : s.mine(next ? "nextCustomers" : "dcp", code, false)) {
                if (p.optString("Customer").equals(customer) && StubServer.when(p).startsWith(day)) {
                    return "Customer already planned for " + day;
                }
            }
            s.t(next ? "nextCustomers" : "dcp").put(StubServer.o("EmpID", code, "Customer", customer, "Location", r.p("Location"), "Date", r.p("Date"),
                    "BrandsData", r.p("BrandsData"), "SamplesData", r.p("SamplesData"), "PromotionalItemsData", r.p("PromotionalItemsData"),
                    "SKU", r.p("SKU"), "WorkedwithData", r.p("WorkedwithData")));
            return "DCP Submitted Successfully";
        });
        // The customer's reported visits, a row per brand promoted (RCPAViewClass keys)
        s.on("PastVisitsData", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject d : s.rows("dcr")) {
                JSONArray brands = d.optJSONArray("BrandsData");
                for (int i = 0; d.optString("Customer").equals(r.p("DoctorCode")) && brands != null && i < brands.length(); i++) {
                    JSONObject b = brands.getJSONObject(i);
                    a.put(StubServer.o("Date", StubServer.when(d).substring(0, 10), "PreferBrand", b.optString("BrandName"), "PrescriberStatus", b.optString("Prescriber"),
                            "Notes", b.optString("CallObjective"), "DCRComments", d.optString("Comments")));
                }
            }
            return a;
        });
        // Filters of the customer's visit list, and the list filtered (CustomerVisitsData keys)
        s.on("getFilterTypesService", r -> StubServer.o("SortByFilterTypes", new JSONArray().put(StubServer.o("Id", "0", "FilterName", "All"))
                .put(StubServer.o("Id", "1", "FilterName", "Orders")).put(StubServer.o("Id", "2", "FilterName", "Collections")),
                "SortByDuration", new JSONArray().put(StubServer.o("Id", "7", "FilterName", "Last 7 Days")).put(StubServer.o("Id", "30", "FilterName", "Last 30 Days"))));
        s.on("customerFilterDataService", r -> {
            JSONArray a = new JSONArray(), all = s.pastVisits(s.me(r).getString("Code"));
            String from = r.p("FromDate").isEmpty() ? LocalDate.now().minusDays(Long.parseLong(r.p("DurationId").isEmpty() ? "36500" : r.p("DurationId"))).toString() : r.p("FromDate");
            for (int i = 0; i < all.length(); i++) {
                JSONObject v = all.getJSONObject(i);
                boolean kind = r.p("FilterId").equals("1") ? !v.optString("OrderId").isEmpty() : !r.p("FilterId").equals("2") || !v.optString("CollectionId").isEmpty();
                String day = v.getString("SubmittedDate").substring(0, 10);
                if (v.optString("CustomerCode").equals(r.p("CustomerCode")) && kind && day.compareTo(from) >= 0 && (r.p("ToDate").isEmpty() || day.compareTo(r.p("ToDate")) <= 0)) {
                    a.put(v);
                }
            }
            return a;
        });
        // The doctor's RCPAs, a row per brand (RCPAViewClass keys); posting one; a new chemist for the doctor
        s.on("RCPAData", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject k : s.rows("rcpa")) {
                for (String brand : k.optString("BrandData").split("YZQP")) {
                    String[] f = (brand + "AZBXAZBX").split("AZBX", -1);
                    StringBuilder rivals = new StringBuilder();
                    for (String c : k.optString("CompetitorsData").split("YZQP")) {
                        String[] g = (c + "AZBXAZBX").split("AZBX", -1);
                        if (g[2].equals(f[0]) && !f[0].isEmpty()) {
                            rivals.append(rivals.length() > 0 ? ", " : "").append(competitor(g[0])).append("(").append(g[1]).append(")");
                        }
                    }
                    if (k.optString("Customer").equals(r.p("DoctorCode")) && !f[0].isEmpty()) {
                        a.put(StubServer.o("Date", StubServer.when(k).substring(0, 10), "PreferBrand", s.find("brands", "BrandId", f[0]).optString("BrandName", f[0]),
                                "ChemistName", s.find("customers", "CustomerCode", k.optString("Chemist")).optString("CustomerName"), "Quantity", f[2], "Competitors", rivals.toString()));
                    }
                }
            }
            return a;
        });
        s.on("AddRCPAData", r -> {
            s.t("rcpa").put(StubServer.o("EmpID", s.me(r).getString("Code"), "Customer", r.p("Customer"), "Chemist", r.p("Chemist"), "Location", r.p("Location"),
                    "Date", r.p("Date"), "BrandData", r.p("BrandData"), "CompetitorsData", r.p("CompetitorsData")));
            return "RCPA Submitted Successfully";
        });
        s.on("AddNewChemist", r -> {
            String code = "CH" + (s.rows("customers").size() + 1);
            s.t("customers").put(StubServer.o("CustomerCode", code, "CustomerName", r.p("RegisterName"), "CustomerTypeId", "2", "EmpID", s.me(r).getString("Code"),
                    "LocationCode", r.p("LocCode"), "Address", r.p("Address1") + ", " + r.p("Address2"), "PhoneNumber", r.p("MobileNo"), "OwnerName", r.p("OwnerName"),
                    "DrugLicense", r.p("DrugLicense"), "Latitude", "0", "Longitude", "0", "IsCustomerMapped", "0"));
            JSONObject doctor = s.find("customers", "CustomerCode", r.p("DoctorCode"));
            (doctor.has("Chemists") ? doctor.getJSONArray("Chemists") : doctor.put("Chemists", new JSONArray()).getJSONArray("Chemists")).put(code);
            s.changed.put("getTBELocationsListService", System.currentTimeMillis());
            return "Chemist Added Successfully";
        });
        // A new customer of the rep at a sub-location; the reply is its code
        s.on("postNewCustomerDataService", r -> {
            String code = "NC" + (s.rows("customers").size() + 1);
            s.t("customers").put(StubServer.o("CustomerCode", code, "CustomerName", r.p("CustomerName"), "CustomerTypeId", r.p("CustomerType"), "EmpID", s.me(r).getString("Code"),
                    "LocationCode", r.p("SLCode"), "Address", r.p("Address"), "PhoneNumber", r.p("MobileNo"), "Qualification", r.p("Qualification"),
                    "Specialization", r.p("Specialization"), "Potential", r.p("PotentialCode"), "StandardVisits", r.p("StandardVisits"), "Latitude", "0", "Longitude", "0",
                    "IsCustomerMapped", "0", "Date", r.p("Date")));
            s.changed.put("getTBELocationsListService", System.currentTimeMillis());
            return "\"" + code + "\"";
        });
        // The employee's day comments, newest first; a comment replaces that day's comment
        s.on("PastDayComments", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject c : s.mine("dayComments", s.me(r).getString("Code"), false)) {
                a.put(0, StubServer.o("Date", StubServer.when(c).substring(0, 10), "DayComment", c.optString("Comments")));
            }
            return a;
        });
        s.on("UpdateDayComment", r -> {
            String code = s.me(r).getString("Code"), day = r.p("PresentDate").substring(0, 10);
            JSONArray all = s.t("dayComments");
            for (int i = all.length() - 1; i >= 0; i--) {
                if (all.getJSONObject(i).optString("EmpID").equals(code) && StubServer.when(all.getJSONObject(i)).startsWith(day)) {
                    all.remove(i);
                }
            }
            all.put(StubServer.o("EmpID", code, "Date", r.p("PresentDate"), "Comments", r.p("Comments")));
            return "Day Comment updated successfully";
        });
        s.on("PastOtherWork", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject w : s.mine("otherWork", s.me(r).getString("Code"), false)) {
                a.put(StubServer.o("ReportingDate", StubServer.when(w).substring(0, 10),
                        "Worktype", s.find("otherWorkTypes", "ExpensesVisitTypeID", w.optString("Worktype")).optString("ExpensesVisitTypeName"),
                        "Duration", s.find("durations", "DurationId", w.optString("Duration")).optString("DurationName"), "Location", s.hqName(w.optString("Startinglocation"))));
            }
            return a;
        });
    }

    String competitor(String code) {
        for (JSONObject b : s.rows("brands")) {
            for (int i = 0; b.has("competitor") && i < b.optJSONArray("competitor").length(); i++) {
                if (b.optJSONArray("competitor").optJSONObject(i).optString("CompetitorBrandID").equals(code)) {
                    return b.optJSONArray("competitor").optJSONObject(i).optString("CompetitorBrand");
                }
            }
        }
        return code;
    }
}
