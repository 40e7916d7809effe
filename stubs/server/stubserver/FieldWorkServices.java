/*
 * The rep's field day (HomeClass, DailyCallClass, DCREntryClassNew, DCRPhotoCaptureClass): the
 * allowance (field work), the day end, the inventory bag, a day's visits, check-ins at a
 * customer, call reports and call photos. Posted rows go to the tables otherWork, dayEnds, dcr,
 * checkIns and dcrPhotos; seed-fieldwork.json adds the bag's opening stock (inventory).
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

class FieldWorkServices implements StubServer.Area {

    // Keys of a TodayVisits row that the app copies into its offline DCR file.
    static final String[] VISIT_KEYS = {"BrandName", "BrandType", "CallObjectiveID", "CallSubObjectiveID", "GiftsQty", "PreCallObjectiveID",
            "PreCallSubObjectiveID", "PrescriberStatusID", "PriorityRCPA", "PriorityVisit", "PromotionId", "PromotionQty", "ReportedType", "SKU",
            "SampleId", "SampleQty", "SampleQtyWithId", "SampleType", "SerialNum", "TempBrand", "Workedwith", "WorkedwithCodes"};

    StubServer s;

    public void routes(StubServer s) throws Exception {
        this.s = s;
        // Allowance (work type 1 = field work) and other work; other work waits for approval.
        s.on("newUpdateOtherWork", r -> {
            JSONObject w = new JSONObject(r.body.toString());
            s.t("otherWork").put(w.put("Status", w.optString("Worktype").equals("1") ? "Approved" : "Pending"));
            return "1";
        });
        s.on("postEndOfDayService", r -> {
            s.t("dayEnds").put(StubServer.o("EmpID", r.p("EmpId"), "Date", r.p("LogoffDate"), "Latitude", r.p("latitude"), "Longitude", r.p("longitude")));
            return "1";
        });
        // The bag: opening stock less what the day's reports gave out; planned from the day's plans.
        s.on("PresentInventory", r -> {
            String code = s.me(r).getString("Code"), day = r.p("Date");
            JSONArray a = new JSONArray();
            for (JSONObject i : s.mine("inventory", code, false)) {
                String item = i.getString("Code");
                JSONObject gift = s.find("promotionalItems", "GiftCode", item);
                int given = given(code, "dcr", day, item), planned = given(code, "dcp", day, item);
                a.put(StubServer.o("ItemName", gift.has("GiftName") ? gift.getString("GiftName") : sampleName(item), "ItemType", gift.has("GiftName") ? "Gift" : "Sample",
                        "OpeningQuantity", i.getString("Opening"), "PlannedQuantity", String.valueOf(planned),
                        "DistributedQuantity", String.valueOf(given), "BalanceQuantity", String.valueOf(i.getInt("Opening") - given)));
            }
            return a;
        });
        s.on("TodayVisits", r -> visits(s.me(r).getString("Code"), r.p("Date")));
        // Met (1) or not met (2) at a customer, before the report.
        s.on("trackCustomerLocation", r -> {
            s.t("checkIns").put(StubServer.o("EmpID", r.p("EmpCode"), "Customer", r.p("CustCode"), "Location", r.p("SLCode"), "ReportStatus", r.p("ReportStatus"),
                    "Latitude", r.p("Latitude"), "Longitude", r.p("Longitude"), "AddNew", r.p("AddNew"), "Date", r.p("SubmittedDate")));
            return "1";
        });
        s.on("AddDCRData", r -> {
            JSONObject d = new JSONObject(r.body.toString());
            // the app posts the visit group's id; the visit is kept under the group's name (Met, Not Met)
            d.put("VisitStatus", s.find("visitGroups", "VisitGroupId", d.optString("VisitStatus")).optString("VisitGroupName", d.optString("VisitStatus")));
            s.t("dcr").put(d.put("BrandsPosted", d.optString("BrandsData")).put("BrandsData", brands(d)));
            // the customers' past visits and days since the last visit have changed
            s.changed.put("getCustomersDataService", System.currentTimeMillis());
            s.changed.put("getTBELocationsListService", System.currentTimeMillis());
            return "Successfully submitted";
        });
        // result 1 when a photo came, else 0 (DCRPhotoCaptureClass then says "Failed to upload!").
        s.on("AddDCRPhotoData", r -> {
            boolean photo = !r.p("LocImage").trim().isEmpty();
            if (photo) {
                s.t("dcrPhotos").put(StubServer.o("EmpID", r.p("EmpCode"), "Customer", r.p("CustomerCode"), "Location", r.p("LocCode"), "Date", r.p("Date"),
                        "Latitude", r.p("Latitude"), "Longitude", r.p("Longitude"), "Bytes", r.p("LocImage").length()));
            }
            return new JSONArray().put(StubServer.o("result", photo ? "1" : "0"));
        });
    }

    // The employee's rows of a table on a day (yyyy-MM-dd).
    List<JSONObject> on(String table, String code, String day) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : s.mine(table, code, false)) {
            if (StubServer.when(row).startsWith(day)) {
                list.add(row);
            }
        }
        return list;
    }

    // Planned customers first, then reported and checked-in ones; each customer once. Status
    // Reported, Planned (in the day's plan) or Unplanned; LocationMetStatus of the last check-in.
    JSONArray visits(String code, String day) throws Exception {
        JSONArray a = new JSONArray();
        List<JSONObject> all = new ArrayList<>(on("dcp", code, day));
        all.addAll(on("dcr", code, day));
        all.addAll(on("checkIns", code, day));
        List<String> seen = new ArrayList<>();
        for (JSONObject v : all) {
            String customer = v.optString("Customer");
            if (seen.contains(customer)) {
                continue;
            }
            seen.add(customer);
            JSONObject c = s.find("customers", "CustomerCode", customer), row = new JSONObject(), report = null;
            for (String key : VISIT_KEYS) {
                row.put(key, "");
            }
            String met = "0", status = "Unplanned", photo = "0";
            for (JSONObject p : on("dcp", code, day)) {
                status = p.optString("Customer").equals(customer) ? "Planned" : status;
            }
            for (JSONObject t : on("checkIns", code, day)) {
                met = t.optString("Customer").equals(customer) ? t.optString("ReportStatus") : met;
            }
            for (JSONObject d : on("dcr", code, day)) {
                report = d.optString("Customer").equals(customer) ? d : report;
            }
            for (JSONObject f : on("dcrPhotos", code, day)) {
                photo = f.optString("Customer").equals(customer) ? "1" : photo;
            }
            if (report != null) {
                status = "Reported";
                JSONArray b = report.optJSONArray("BrandsData") == null ? new JSONArray() : report.getJSONArray("BrandsData");
                List<String> names = new ArrayList<>(), samples = new ArrayList<>(), gifts = new ArrayList<>();
                for (int i = 0; i < b.length(); i++) {
                    names.add(b.getJSONObject(i).optString("BrandName"));
                    samples.add(b.getJSONObject(i).optString("Samples"));
                    gifts.add(b.getJSONObject(i).optString("PromotionalItem"));
                }
                String objective = b.length() == 0 ? "" : b.getJSONObject(0).optString("CallObjective");
                for (JSONObject t : s.rows("callTypes")) {
                    for (int i = 0; i < t.getJSONArray("objective").length(); i++) {
                        JSONObject o = t.getJSONArray("objective").getJSONObject(i);
                        objective = o.optString("CallObjective").equals(objective) ? o.optString("CallObjectiveID") : objective;
                    }
                }
                row.put("BrandName", String.join(", ", names)).put("SampleQty", String.join(", ", samples).replaceAll("^[, ]+|[, ]+$", ""))
                        .put("GiftsQty", String.join(", ", gifts).replaceAll("^[, ]+|[, ]+$", "")).put("CallObjectiveID", objective)
                        .put("Workedwith", report.optString("WorkedwithData"));
            }
            a.put(row.put("DoctorCode", customer).put("LocationCode", v.optString("Location", c.optString("LocationCode"))).put("Status", status)
                    .put("CustomerTypeId", c.optString("CustomerTypeId")).put("CustomerType", s.type(c).optString("CustomerType"))
                    .put("LocationMetStatus", met).put("PhotoStatus", photo).put("IsCampaignDoctor", false)
                    .put("IsNextVisit", s.find("nextCustomers", "Customer", customer).optString("EmpID").equals(code) ? "1" : "0")
                    .put("VisitDifference", since("dcr", customer, day)).put("RCPADifference", since("rcpa", customer, day))
                    .put("OrderDate", last("orders", customer)).put("CollectionDate", last("collections", customer))
                    .put("Latitude", c.optString("Latitude", "0")).put("Longitude", c.optString("Longitude", "0")).put("TtyCode", "")
                    .put("RecordStatus", "DCR"));
        }
        return a;
    }

    // Days from the customer's last row in the table before the day to the day, or "NA".
    String since(String table, String customer, String day) {
        long days = -1;
        for (JSONObject row : s.rows(table)) {
            String at = StubServer.when(row).substring(0, 10);
            if (row.optString("Customer").equals(customer) && at.compareTo(day) < 0) {
                long d = LocalDate.parse(day).toEpochDay() - LocalDate.parse(at).toEpochDay();
                days = days < 0 ? d : Math.min(days, d);
            }
        }
        return days < 0 ? "NA" : String.valueOf(days);
    }

    // The date (dd-MM-yyyy) of the customer's latest row in the table, or "NA".
    String last(String table, String customer) {
        String latest = "";
        for (JSONObject row : s.rows(table)) {
            String at = StubServer.when(row).substring(0, 10);
            latest = row.optString("Customer").equals(customer) && at.compareTo(latest) > 0 ? at : latest;
        }
        return latest.isEmpty() ? "NA" : LocalDate.parse(latest).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    // Quantity of an item in the employee's rows of a day: SamplesData and PromotionalItemsData
    // hold "item,quantity,brand" entries joined by ";".
    int given(String code, String table, String day, String item) {
        int n = 0;
        for (JSONObject row : on(table, code, day)) {
            for (String e : (row.optString("SamplesData") + ";" + row.optString("PromotionalItemsData")).split(";")) {
                String[] f = e.split(",");
                n += f.length > 1 && f[0].equals(item) ? Integer.parseInt(f[1].trim()) : 0;
            }
        }
        return n;
    }

    String sampleName(String code) {
        for (JSONObject b : s.rows("brands")) {
            for (int i = 0; i < b.optJSONArray("sample").length(); i++) {
                if (b.optJSONArray("sample").optJSONObject(i).optString("SampleCode").equals(code)) {
                    return b.optJSONArray("sample").optJSONObject(i).optString("SampleName");
                }
            }
        }
        return code;
    }

    // A posted report's BrandsData ("brand,objective,sub-objective,prescriber,type" entries joined
    // by ";") in the seed's form, with each brand's sample count and gift names.
    JSONArray brands(JSONObject d) throws Exception {
        JSONArray a = new JSONArray();
        for (String e : d.optString("BrandsData").split(";")) {
            String[] f = e.split(",");
            if (f.length < 4) {
                continue;
            }
            String objective = "";
            for (JSONObject t : s.rows("callTypes")) {
                for (int i = 0; i < t.getJSONArray("objective").length(); i++) {
                    JSONObject o = t.getJSONArray("objective").getJSONObject(i);
                    objective = o.optString("CallObjectiveID").equals(f[1]) ? o.optString("CallObjective") : objective;
                }
            }
            int samples = 0;
            List<String> gifts = new ArrayList<>();
            for (String x : d.optString("SamplesData").split(";")) {
                String[] g = x.split(",");
                samples += g.length > 2 && g[2].equals(f[0]) ? Integer.parseInt(g[1].trim()) : 0;
            }
            for (String x : d.optString("PromotionalItemsData").split(";")) {
                String[] g = x.split(",");
                if (g.length > 2 && g[2].equals(f[0])) {
                    gifts.add(s.find("promotionalItems", "GiftCode", g[0]).optString("GiftName"));
                }
            }
            a.put(StubServer.o("BrandName", s.find("brands", "BrandId", f[0]).optString("BrandName"), "CallObjective", objective,
                    "Prescriber", s.find("prescriberStatus", "PrescriberStatusID", f[3]).optString("PrescriberStatusName"),
                    "Samples", String.valueOf(samples), "PromotionalItem", String.join(", ", gifts)));
        }
        return a;
    }
}
