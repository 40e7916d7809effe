/*
 * Stand-ins for the outside services the app reaches through URLClass settings on this machine,
 * computed from the seed and what was posted (seed rows: stubs/server/seed-outside.json):
 * the directions lookup of the route screens (Directions.svc, a Google Directions-shaped reply),
 * the SMS gateway (SmsGateway/api/sendhttp.php, stores number and message, answers a request id),
 * reverse geocoding (Geocode.svc: the nearest seeded area) and cell-tower positions
 * (Geolocation.svc: the seeded towers), the web report pages under WebReports/ (plain HTML), and
 * the tracked points the app posts (insertBackgroundLocationService).
 */
package stubserver;

import static stubserver.StubServer.o;
import static stubserver.StubServer.when;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

class OutsideServices implements StubServer.Area {

    // A seeded area farther than this from the coordinates is not theirs (geocoding finds nothing).
    static final long AREA_METRES = 30000;
    // Driving speed the route durations are computed with, metres a second (25 km/h).
    static final double SPEED = 25000 / 3600.0;

    private StubServer s;

    public void routes(StubServer s) throws Exception {
        this.s = s;
        // Directions: origin and destination "lat,lng"; the route goes north-south, then east-west.
        s.page("/Directions.svc/json", r -> {
            if (!r.p("key").equals(s.db.getJSONObject("company").getString("RouteKey"))) {
                return o("status", "REQUEST_DENIED", "error_message", "The provided API key is invalid.", "routes", new JSONArray());
            }
            double[] from = point(r.p("origin")), to = point(r.p("destination"));
            if (from == null || to == null) {
                return o("status", "INVALID_REQUEST", "routes", new JSONArray());
            }
            double[] corner = {to[0], from[1]};
            JSONArray steps = new JSONArray().put(step(from, corner, to[0] >= from[0] ? "Head north" : "Head south"))
                    .put(step(corner, to, to[1] >= from[1] ? "Turn east" : "Turn west"));
            long metres = StubServer.metres(from, corner) + StubServer.metres(corner, to);
            JSONObject leg = o("start_location", latLng(from), "end_location", latLng(to), "distance", distance(metres), "duration", duration(metres), "steps", steps);
            return o("status", "OK", "routes", new JSONArray().put(o("summary", "Stub route", "legs", new JSONArray().put(leg),
                    "overview_polyline", o("points", polyline(from, corner, to)))));
        });
        // SMS gateway: stores the message for each number and answers the request id, or the error.
        s.page("/SmsGateway/api/sendhttp.php", r -> {
            if (r.p("authkey").isEmpty()) {
                return "Authentication failure";
            }
            if (!r.p("mobiles").matches("\\d{10,12}(,\\d{10,12})*")) {
                return "Please enter valid mobile no";
            }
            if (r.p("message").isEmpty()) {
                return "Message is empty";
            }
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
            for (String mobile : r.p("mobiles").split(",")) {
                s.t("smsMessages").put(o("Mobile", mobile, "Message", r.p("message"), "Sender", r.p("sender"), "Route", r.p("route"),
                        "RequestId", id, "Date", StubServer.now()));
                System.out.println("SMS to " + mobile + ": " + r.p("message"));
            }
            return id;
        });
        // Reverse geocoding: the nearest seeded area within AREA_METRES, as address components.
        s.page("/Geocode.svc/json", r -> {
            double[] at = point(r.p("latlng"));
            if (at == null) {
                return o("status", "INVALID_REQUEST", "results", new JSONArray());
            }
            JSONObject near = null;
            for (JSONObject a : s.rows("areas")) {
                double[] p = {a.getDouble("Latitude"), a.getDouble("Longitude")};
                if (StubServer.metres(at, p) <= AREA_METRES && (near == null
                        || StubServer.metres(at, p) < StubServer.metres(at, new double[] {near.getDouble("Latitude"), near.getDouble("Longitude")}))) {
                    near = a;
                }
            }
            if (near == null) {
                return o("status", "ZERO_RESULTS", "results", new JSONArray());
            }
            JSONObject l = s.find("locations", "LocationCode", near.getString("LocationCode"));
            String city = s.hqName(l.optString("HeadQuaterCode"));
            JSONArray parts = new JSONArray().put(part(near.getString("Street"), "premise")).put(part(l.optString("LocationName"), "sublocality"))
                    .put(part(city, "locality")).put(part(near.getString("PinCode"), "postal_code"));
            return o("status", "OK", "results", new JSONArray().put(o("address_components", parts, "geometry", o("location", latLng(at)),
                    "formatted_address", near.getString("Street") + ", " + l.optString("LocationName") + ", " + city + " " + near.getString("PinCode"))));
        });
        // Cell-tower position: the first posted tower found among the seeded towers.
        s.page("/Geolocation.svc/geolocate", r -> {
            JSONArray towers = r.body.optJSONArray("cellTowers");
            for (int i = 0; towers != null && i < towers.length(); i++) {
                JSONObject t = towers.getJSONObject(i);
                for (JSONObject c : s.rows("cellTowers")) {
                    if (c.optString("mcc").equals(t.optString("mobileCountryCode")) && c.optString("mnc").equals(t.optString("mobileNetworkCode"))
                            && c.optString("lac").equals(t.optString("locationAreaCode")) && c.optString("cell").equals(t.optString("cellId"))) {
                        return o("location", o("lat", c.getDouble("Latitude"), "lng", c.getDouble("Longitude")), "accuracy", c.optInt("Accuracy", 1000));
                    }
                }
            }
            return o("error", o("code", 404, "message", "Not Found", "errors", new JSONArray().put(o("domain", "geolocation", "reason", "notFound", "message", "Not Found"))));
        });
        // Report pages (TBEReportClass, ManagerReportClass): the user's calls, orders and collections;
        // a manager's cover the team.
        s.page("/WebReports/Reports.aspx", r -> {
            JSONObject u = webUser(r);
            if (u == null) {
                return page("Reports", "<p>Invalid user or password</p>");
            }
            List<String> who = StubServer.isRep(u) ? List.of(u.getString("Code")) : s.scope(u);
            return page("Reports of " + u.getString("Name"), calls(who, "") + orders(who) + collections(who));
        });
        // Day rating page (ManagerDayComment): the team's calls reported today.
        s.page("/WebReports/user/mgrDaywiseReportingMobile.aspx", r -> {
            JSONObject u = webUser(r);
            if (u == null) {
                return page("Day wise reporting", "<p>Invalid user or password</p>");
            }
            return page("Day wise reporting " + LocalDate.now() + " of " + u.getString("Name") + "'s team", calls(s.team(u.getString("Code")), LocalDate.now().toString()));
        });
        // The app's tracked points (LocationBackgroundService rows), added to the employee's day.
        s.on("insertBackgroundLocationService", r -> {
            JSONArray rows = r.body.optJSONArray("liGpsMasterTrackDetails");
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONObject p = rows.getJSONObject(i);
                JSONObject u = s.user(p.optString("EmployeeCode"));
                s.t("gpsPoints").put(o("EmpID", u != null ? u.getString("Code") : s.me(r).getString("Code"), "Date", p.optString("CoordinateTime"),
                        "Latitude", p.optString("Latitude"), "Longitude", p.optString("Longitude"), "Accuracy", p.optString("Accuracy")));
            }
            return "1";
        });
    }

    // "lat,lng" as numbers, or null.
    static double[] point(String latLng) {
        String[] p = latLng.split(",");
        try {
            return p.length == 2 ? new double[] {Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JSONObject latLng(double[] p) throws Exception {
        return o("lat", p[0], "lng", p[1]);
    }

    static JSONObject distance(long metres) throws Exception {
        return o("text", String.format(Locale.US, "%.1f km", metres / 1000.0), "value", metres);
    }

    static JSONObject duration(long metres) throws Exception {
        long seconds = Math.round(metres / SPEED);
        return o("text", (seconds / 60) + " mins", "value", seconds);
    }

    static JSONObject step(double[] from, double[] to, String instructions) throws Exception {
        long metres = StubServer.metres(from, to);
        return o("start_location", latLng(from), "end_location", latLng(to), "distance", distance(metres), "duration", duration(metres),
                "html_instructions", instructions, "travel_mode", "DRIVING", "polyline", o("points", polyline(from, to)));
    }

    // Google's encoded polyline of the points (1e-5 degrees, zigzag, 5-bit chunks + 63).
    static String polyline(double[]... points) {
        StringBuilder b = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long d : new long[] {lat - lastLat, lng - lastLng}) {
                long v = d < 0 ? ~(d << 1) : d << 1;
                while (v >= 0x20) {
                    b.append((char) ((0x20 | (v & 0x1f)) + 63));
                    v >>= 5;
                }
                b.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return b.toString();
    }

    static JSONObject part(String name, String type) throws Exception {
        return o("long_name", name, "short_name", name, "types", new JSONArray().put(type).put("political"));
    }

    // The user of a report page, when the password is theirs.
    JSONObject webUser(StubServer.Req r) {
        JSONObject u = s.user(r.p("user"));
        return u != null && u.optString("Password").equals(r.p("password")) ? u : null;
    }

    static String page(String title, String body) {
        return "<html><head><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    // A titled table, its rows newest first (by the first column, the date).
    static String table(String title, String[] heads, List<String[]> rows) {
        StringBuilder b = new StringBuilder("<h4>" + title + " (" + rows.size() + ")</h4><table border=\"1\"><tr>");
        for (String h : heads) {
            b.append("<th>").append(h).append("</th>");
        }
        b.append("</tr>");
        rows.sort((x, y) -> y[0].compareTo(x[0]));
        for (String[] row : rows) {
            b.append("<tr>");
            for (String cell : row) {
                b.append("<td>").append(cell).append("</td>");
            }
            b.append("</tr>");
        }
        return b.append("</table>").toString();
    }

    String name(String code) {
        JSONObject u = s.user(code);
        return u == null ? code : u.optString("Name");
    }

    // The employees' reported calls (of one day, or all when day is ""), newest first.
    String calls(List<String> who, String day) throws Exception {
        List<String[]> rows = new ArrayList<>();
        for (JSONObject d : s.rows("dcr")) {
            if (who.contains(d.optString("EmpID")) && when(d).startsWith(day)) {
                JSONArray brands = d.optJSONArray("BrandsData");
                List<String> names = new ArrayList<>();
                for (int i = 0; brands != null && i < brands.length(); i++) {
                    names.add(brands.getJSONObject(i).optString("BrandName"));
                }
                rows.add(new String[] {when(d), name(d.optString("EmpID")), s.find("customers", "CustomerCode", d.optString("Customer")).optString("CustomerName"),
                        d.optString("VisitStatus"), String.join(", ", names)});
            }
        }
        return table("Calls", new String[] {"Reported", "Employee", "Customer", "Status", "Brands"}, rows);
    }

    String orders(List<String> who) throws Exception {
        List<String[]> rows = new ArrayList<>();
        for (JSONObject order : s.rows("orders")) {
            if (who.contains(order.optString("EmpID"))) {
                double value = 0;
                JSONArray lines = order.optJSONArray("Products");
                for (int i = 0; lines != null && i < lines.length(); i++) {
                    JSONObject line = lines.getJSONObject(i);
                    value += line.optDouble("OrderQuantity", 0) * s.find("products", "SKUCode", line.optString("SKUCode")).optDouble("Price", 0)
                            * (100 - line.optDouble("DiscountPercent", 0)) / 100;
                }
                rows.add(new String[] {when(order), name(order.optString("EmpID")), order.optString("OrderId"),
                        s.find("customers", "CustomerCode", order.optString("Customer")).optString("CustomerName"), String.format(Locale.US, "%.2f", value), order.optString("Status")});
            }
        }
        return table("Orders", new String[] {"Date", "Employee", "Order", "Customer", "Value", "Status"}, rows);
    }

    String collections(List<String> who) throws Exception {
        List<String[]> rows = new ArrayList<>();
        for (JSONObject k : s.rows("collections")) {
            if (who.contains(k.optString("EmpID"))) {
                rows.add(new String[] {when(k), name(k.optString("EmpID")), k.optString("CollectionID"),
                        s.find("customers", "CustomerCode", k.optString("Customer")).optString("CustomerName"), k.optString("PaymentMode"), k.optString("Amount")});
            }
        }
        return table("Collections", new String[] {"Date", "Employee", "Collection", "Customer", "Mode", "Amount"}, rows);
    }
}
