/*
 * Stand-in for the company's backend web services (Registration.svc, LoginService.svc and the
 * MobileService.svc endpoints under MobileServices/ and ConsigneeServices/), for tests and manual
 * runs. It holds one company's data in memory, loaded from the plain JSON seed file
 * stubs/server/seed.json (a file-system path relative to the working directory, the project
 * root), and answers each endpoint from that data: it checks credentials, stores what is posted
 * and computes lists and counts. Seed rows carry "Day" (days from today) instead of a "Date";
 * posted rows carry the app's own "Date".
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {

    static final String SEED = "stubs/server/seed.json";
    static final String COOKIE = "ASP.NET_SessionId";
    // The passphrase literal LoginActivity hands to AESHelper.webDecrypt for the reply's RouteKey.
    static final String ROUTE_KEY_PASSPHRASE = "ROUTE_KEY_PASSPHRASE";
    // Parameter names the app uses for the employee code, in the order they are looked up.
    static final String[] USER_PARAMS = {"loginID", "LoginID", "userID", "EMPID", "EmpID", "employeid", "EmployeeId", "Login", "ConsigneeCode"};

    /** The endpoints of one area of the app, in a file of its own. */
    interface Area {
        void routes(StubServer s) throws Exception;
    }

    /** One endpoint: answers a request with a JSONObject, a JSONArray or plain text. */
    interface Handler {
        Object answer(Req r) throws Exception;
    }

    /** Query parameters, the JSON body and the session id of one request. */
    static class Req {
        final Map<String, String> query = new HashMap<>();
        JSONObject body = new JSONObject();
        String session = "";

        String p(String key) {
            return query.containsKey(key) ? query.get(key) : body.optString(key, "");
        }
    }

    private final HttpServer http;
    final JSONObject db;
    final long started = System.currentTimeMillis();
    // URLClass constant name -> handler; the app's URL is <base>MobileService.svc/<name>.
    final Map<String, Handler> services = new HashMap<>();
    // Paths of the outside services and pages that URLClass settings point here (OutsideServices).
    final Map<String, Handler> pages = new HashMap<>();
    // Master lists: name -> "rep" (roles 6/7), "other" (other roles) or "all"; when each changed
    // and when each employee last downloaded it (key employee + "/" + name).
    final Map<String, String> masters = new LinkedHashMap<>();
    final Map<String, Long> changed = new HashMap<>();
    final Map<String, Long> fetched = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();

    private StubServer(int port) throws Exception {
        db = new JSONObject(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8));
        // areas' own seed files (seed-<area>.json): new tables, or more rows for a table
        try (java.nio.file.DirectoryStream<java.nio.file.Path> more = Files.newDirectoryStream(Paths.get(SEED).getParent(), "seed-*.json")) {
            for (java.nio.file.Path f : more) {
                JSONObject add = new JSONObject(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
                for (java.util.Iterator<String> k = add.keys(); k.hasNext(); ) {
                    String key = k.next();
                    if (db.has(key) && db.get(key) instanceof JSONArray) {
                        for (int i = 0; i < add.getJSONArray(key).length(); i++) {
                            db.getJSONArray(key).put(add.getJSONArray(key).get(i));
                        }
                    } else {
                        db.put(key, add.get(key));
                    }
                }
            }
        }
        routes();
        // each area of the app has its own endpoints file
        for (Area area : new Area[]{new VisitsServices(), new OfficeServices(), new FieldWorkServices(), new ManagerServices(), new PlanningServices(), new OrdersServices(), new MasterServices()}) {
            area.routes(this);
        }
        // and the outside services that URLClass settings point here
        new OutsideServices().routes(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("Stub server did not start: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/MobileServices/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The rows of a table as JSON text (for tests: what the server stored). */
    public synchronized String table(String name) {
        return String.valueOf(db.optJSONArray(name));
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server: registration http://127.0.0.1:" + server.port()
                + "/Registration.svc/ClientAuthentication, base " + server.baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String out, path = ex.getRequestURI().getPath();
        try {
            Req r = new Req();
            String raw = ex.getRequestURI().getRawQuery();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            // a posted form (a web view's postUrl) is read with the query
            if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
                raw = raw == null ? body : raw + "&" + body;
            }
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    r.query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            if (body.startsWith("{")) {
                r.body = new JSONObject(body);
            }
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if (cookie != null && cookie.contains(COOKIE + "=")) {
                r.session = cookie.split(COOKIE + "=")[1].split(";")[0].trim();
            }
            synchronized (this) {
                int at = path.indexOf("/MobileService.svc/");
                Handler h = at < 0 ? null : services.get(path.substring(at + 19));
                if (path.endsWith("/Registration.svc/ClientAuthentication")) {
                    out = register(r.p("clientName"));
                } else if (path.endsWith("/LoginService.svc/Login")) {
                    out = login(r, ex).toString();
                } else if (path.endsWith("/notifications.html")) {
                    // the notifications web page (NotificationPageClass): the notices sent to all
                    StringBuilder page = new StringBuilder("<html><body><h3>Notifications</h3>");
                    for (JSONObject n : rows("notifications")) {
                        if (n.optString("To").equals("all")) {
                            page.append("<p><b>").append(n.getString("Subject")).append("</b> (").append(when(n)).append(")<br>").append(n.optString("Text")).append("</p>");
                        }
                    }
                    out = page.append("</body></html>").toString();
                } else if (pages.containsKey(path)) {
                    out = pages.get(path).answer(r).toString();
                } else if (h == null) {
                    status = 404;
                    out = "No such service: " + path;
                } else {
                    String name = path.substring(at + 19);
                    JSONObject u = who(r);
                    if (masters.containsKey(name) && u != null) {
                        fetched.put(u.getString("Code") + "/" + name, System.currentTimeMillis());
                    }
                    out = h.answer(r).toString();
                }
            }
        } catch (Exception e) {
            status = 500;
            out = "Server error: " + e;
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (path.endsWith(".html") || path.endsWith(".aspx") ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    // A known client gets [{ClientUrl, Clientid, WebUrl}]; an inactive one Clientid 0 ("Domain not
    // active"); an unknown name the "Not Found" text RegisterClientClass shows as it stands.
    String register(String name) throws JSONException {
        for (JSONObject c : rows("clients")) {
            if (c.optString("ClientName").equalsIgnoreCase(name.trim())) {
                boolean active = c.optInt("Active") == 1;
                return new JSONArray().put(o("ClientUrl", active ? baseUrl() : "", "Clientid", active ? c.getInt("Clientid") : 0,
                        "WebUrl", active ? "http://127.0.0.1:" + port() + "/WebReports" : "")).toString();
            }
        }
        return "Client Not Found";
    }

    // Wrong user or password: ErrorFlag "2" with the message LoginActivity toasts. Success opens a
    // session (Set-Cookie) and records the login.
    JSONObject login(Req r, HttpExchange ex) throws Exception {
        JSONObject u = user(r.p("userName"));
        JSONObject reply = o("RoleID", "", "RoleName", "", "AreaName", "", "IsReported", "0", "PassCode", "", "HQCode", "",
                "DivisionCode", "", "ErrorFlag", "2", "Errormessage", "Invalid Username or Password");
        if (u == null || !u.optString("Password").equals(r.p("password"))) {
            return reply;
        }
        // a user bound to devices (DeviceIds) logs in only from one of them or one a manager approved
        boolean known = String.valueOf(u.opt("DeviceIds")).contains("\"" + r.p("IMEI") + "\"");
        for (JSONObject d : mine("deviceRequests", u.getString("Code"), false)) {
            known |= d.optString("DeviceId").equals(r.p("IMEI")) && d.optString("Status").equals("Approved");
        }
        if (u.has("DeviceIds") && !known) {
            return reply.put("ErrorFlag", "1").put("Errormessage", "Device not approved");
        }
        String code = u.getString("Code"), session = UUID.randomUUID().toString();
        sessions.put(session, code);
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session + "; Path=/; HttpOnly");
        JSONObject record = new JSONObject(r.body.toString());
        record.remove("password");
        t("logins").put(record.put("EmpID", code).put("ServerTime", now()));
        JSONObject co = db.getJSONObject("company");
        return reply.put("RoleID", u.getString("RoleID")).put("RoleName", u.getString("RoleName"))
                .put("AreaName", hqName(u.optString("HQCode"))).put("IsReported", mine("otherWork", code, true).isEmpty() ? "0" : "1")
                .put("PassCode", u.optString("PassCode")).put("HQCode", u.optString("HQCode")).put("DivisionCode", u.optString("DivisionCode"))
                .put("IsOfflineFlag", co.getString("IsOfflineFlag")).put("ErrorFlag", "0").put("Errormessage", "")
                .put("MapKey", co.getString("MapKey")).put("RouteKey", saltedAes(co.getString("RouteKey"), ROUTE_KEY_PASSPHRASE))
                .put("LoginSessionTimeOut", u.optInt("LoginSessionTimeOut", co.getInt("LoginSessionTimeOut"))).put("GPSConfigTime", u.optString("GPSConfigTime", co.getString("GPSConfigTime")))
                .put("EmployeeName", u.getString("Name")).put("TtyCode", "");
    }

    // OpenSSL "Salted__" format: 8-byte salt, AES-256-CBC, key and IV by EVP_BytesToKey (MD5, 1 round), Base64.
    static String saltedAes(String text, String passphrase) throws Exception {
        byte[] salt = new byte[8], keyIv = new byte[48], d = new byte[0];
        new SecureRandom().nextBytes(salt);
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        for (int n = 0; n < 48; n += 16) {
            md5.update(d);
            md5.update(passphrase.getBytes(StandardCharsets.UTF_8));
            md5.update(salt);
            d = md5.digest();
            System.arraycopy(d, 0, keyIv, n, 16);
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyIv, 0, 32, "AES"), new IvParameterSpec(keyIv, 32, 16));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("Salted__".getBytes(StandardCharsets.US_ASCII));
        out.write(salt);
        out.write(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    // ---- Endpoints ----

    void on(String name, Handler h) {
        services.put(name, h);
    }

    void page(String path, Handler h) {
        pages.put(path, h);
    }

    void master(String roles, String name, Handler h) {
        masters.put(name, roles);
        changed.put(name, started);
        services.put(name, h);
    }

    void routes() {
        // The company's configuration; a seeded user's own "Config" rows replace those of the same
        // group and parameter (or are added).
        on("configuationServiceProd", r -> {
            JSONArray a = new JSONArray(db.getJSONArray("config").toString());
            JSONArray own = who(r) == null ? null : who(r).optJSONArray("Config");
            for (int i = 0; own != null && i < own.length(); i++) {
                JSONObject c = own.getJSONObject(i);
                int at = a.length();
                for (int k = 0; k < a.length(); k++) {
                    at = a.getJSONObject(k).optString("ConfigGroup").equals(c.optString("ConfigGroup"))
                            && a.getJSONObject(k).optString("ConfigParam").equals(c.optString("ConfigParam")) ? k : at;
                }
                a.put(at, new JSONObject(c.toString()).put("RoleIdParam", c.optString("RoleIdParam")));
            }
            return a;
        });
        on("getFlagsService", r -> {
            String code = me(r).getString("Code"), group = isRep(me(r)) ? "rep" : "other";
            JSONArray a = new JSONArray();
            for (Map.Entry<String, String> m : masters.entrySet()) {
                if (m.getValue().equals("all") || m.getValue().equals(group)) {
                    boolean stale = fetched.getOrDefault(code + "/" + m.getKey(), 0L) < changed.get(m.getKey());
                    a.put(o("ServiceName", m.getKey(), "IsDownload", stale ? 1 : 0));
                }
            }
            return a;
        });
        on("updateFlagsDateService", r -> {
            for (String m : masters.keySet()) {
                fetched.put(me(r).getString("Code") + "/" + m, System.currentTimeMillis());
            }
            return "1";
        });
        on("localCoordinatesService", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject c : rows("cellTowers")) {
                if (c.optString("mcc").equals(r.p("mcc")) && c.optString("mnc").equals(r.p("mnc"))
                        && c.optString("lac").equals(r.p("lac")) && c.optString("cell").equals(r.p("cell"))) {
                    a.put(o("Latitude", c.getString("Latitude"), "Longitude", c.getString("Longitude")));
                }
            }
            return a;
        });
        on("orderBookingGetService", r -> orderCustomers(scope(me(r))));
        on("orderBookingGetSkuDetailsService", r -> products(false));
        on("getAllCustomerAddress", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject c : customers(scope(me(r)))) {
                a.put(o("CustomerCode", c.getString("CustomerCode"), "AddressId", "1", "Address", c.optString("Address")));
            }
            return a;
        });
        on("homeScreenServices", r -> new JSONArray().put(homeCounts(me(r).getString("Code"))));
        on("getManagerApprovalCountService", r -> {
            List<String> team = team(me(r).getString("Code"));
            return o("DeviceApproval", pending("deviceRequests", team), "LeaveApproval", pending("leaves", team),
                    "OrderApproval", pending("orders", team), "OtherWorkApproval", pending("otherWork", team),
                    "ProjectionApproval", pending("projections", team), "CustomerApproval", String.valueOf(Integer.parseInt(pending("mappingRequests", team)) + Integer.parseInt(pending("deactivations", team))));
        });
        // Notifications sent to everyone or to the employee. IsViewed 1 = not yet acknowledged:
        // NotificationDashBoardClass then offers DONE, which posts the view.
        on("notificationGetDataCall", r -> {
            String code = me(r).getString("Code");
            JSONArray a = new JSONArray();
            for (JSONObject n : rows("notifications")) {
                if (n.optString("To").equals("all") || n.optString("To").equals(code)) {
                    boolean read = String.valueOf(n.optJSONArray("ReadBy")).contains("\"" + code + "\"");
                    a.put(o("ViewedId", n.getString("Id"), "Subject", n.getString("Subject"), "Text", n.optString("Text"),
                            "CreatedBy", n.optString("CreatedBy"), "CreatedOn", when(n), "IsViewed", read ? 0 : 1));
                }
            }
            return a;
        });
        on("notificationUpdatePostCall", r -> {
            JSONObject n = find("notifications", "Id", r.p("ViewId"));
            (n.has("ReadBy") ? n.getJSONArray("ReadBy") : n.put("ReadBy", new JSONArray()).getJSONArray("ReadBy")).put(me(r).getString("Code"));
            return "1";
        });
        // Leave (LeaveSummy, LeaveClass): a row per leave type with its balance (LEAVEID "0", the
        // other keys null), then the employee's applications; dates as "yyyy-MM-dd 00:00:00" (seed
        // rows were applied the day before today or before the leave, whichever is earlier).
        on("LeaveHistory", r -> {
            String code = me(r).getString("Code");
            JSONArray a = new JSONArray();
            for (JSONObject t : rows("leaveTypes")) {
                long left = t.getInt("Days");
                for (JSONObject l : mine("leaves", code, false)) {
                    left -= l.optString("LeaveTypeId").equals(t.getString("LeaveTypeId")) && !l.optString("Status").equals("Rejected") ? leaveDays(l) : 0;
                }
                a.put(o("LEAVEID", "0", "LEAVETYPEID", t.getString("LeaveTypeId"), "LEAVETYPENAME", t.getString("LeaveTypeName"), "AvailableDays", String.valueOf(left),
                        "LEAVETYPE", JSONObject.NULL, "FROMDATE", JSONObject.NULL, "TODATE", JSONObject.NULL, "REASONFORLEAVE", JSONObject.NULL,
                        "LEAVESTATUS", JSONObject.NULL, "APPLIEDDATE", JSONObject.NULL, "COMMENTS", JSONObject.NULL));
            }
            for (JSONObject l : mine("leaves", code, false)) {
                JSONObject t = find("leaveTypes", "LeaveTypeId", l.optString("LeaveTypeId"));
                a.put(o("LEAVEID", l.getString("Id"), "LEAVETYPEID", t.optString("LeaveTypeId"), "LEAVETYPENAME", t.optString("LeaveTypeName"),
                        "LEAVETYPE", t.optString("LeaveType"), "FROMDATE", leaveDates(l)[0] + " 00:00:00", "TODATE", leaveDates(l)[1] + " 00:00:00",
                        "REASONFORLEAVE", l.optString("Reason"), "LEAVESTATUS", l.optString("Status"), "COMMENTS", l.optString("Comments"),
                        "APPLIEDDATE", l.optString("Date", Collections.min(List.of(LocalDate.now(), leaveDates(l)[0])).minusDays(1) + " 10:00:00")));
            }
            return a;
        });
        // masterdata: from AZBX to AZBX leave type id AZBX reason AZBX leave id AZBX ADD, UPDATE or DELETE.
        on("ApplyLeaves", r -> {
            String[] f = r.p("masterdata").split("AZBX", -1);
            JSONArray leaves = t("leaves");
            for (int i = leaves.length() - 1; i >= 0 && f[5].equals("DELETE"); i--) {
                if (leaves.getJSONObject(i).optString("Id").equals(f[4])) {
                    leaves.remove(i);
                }
            }
            if (f[5].equals("DELETE")) {
                return "Leave Cancelled Successfully";
            }
            JSONObject l = find("leaves", "Id", f[4]);
            if (!f[5].equals("UPDATE") || !l.has("Id")) {
                leaves.put(l = o("Id", "LV" + UUID.randomUUID().toString().substring(0, 8)));
            }
            l.put("EmpID", me(r).getString("Code")).put("FromDate", f[0]).put("ToDate", f[1]).put("LeaveTypeId", f[2]).put("Reason", f[3])
                    .put("Status", "Pending").put("Date", now()).remove("Day");
            return "Leave Applied Successfully";
        });
        // The team's applications (ManagerLeaveApproval); LeaveApplicationType is the status in capitals.
        on("GetPendingApprovedLeaveApplications", r -> {
            List<String> team = team(me(r).getString("Code"));
            JSONArray a = new JSONArray();
            for (JSONObject l : rows("leaves")) {
                if (team.contains(l.optString("EmpID"))) {
                    a.put(o("LeaveID", l.getString("Id"), "EmployeeName", user(l.getString("EmpID")).getString("Name"),
                            "FromDate", leaveDates(l)[0] + " 00:00:00", "ToDate", leaveDates(l)[1] + " 00:00:00", "NumberOfDays", String.valueOf(leaveDays(l)),
                            "LeaveApplicationType", l.optString("Status").toUpperCase(Locale.ROOT), "ReasonForLeave", l.optString("Reason"),
                            "Leave_Type", find("leaveTypes", "LeaveTypeId", l.optString("LeaveTypeId")).optString("LeaveType")));
                }
            }
            return a;
        });
        // LeaveStatusData: leave id AZBX Approve or Reject AZBX reason.
        on("UpdateLeaveApplicationStatus", r -> {
            String[] f = r.p("LeaveStatusData").split("AZBX", -1);
            String status = f[1].equals("Reject") ? "Rejected" : "Approved";
            find("leaves", "Id", f[0]).put("Status", status).put("Comments", f[2]).put("UpdatedBy", me(r).getString("Code"));
            return "Leave " + status + " Successfully";
        });
        // Profile (ProfileClass): IsEdit and Comments are those of the last change request; a
        // posted change waits for approval, so the details stay as they are.
        on("getUserProfileService", r -> {
            JSONObject u = me(r), m = user(u.optString("ManagerCode"));
            List<JSONObject> asked = mine("profileRequests", u.getString("Code"), false);
            JSONObject last = asked.isEmpty() ? new JSONObject() : asked.get(asked.size() - 1);
            return new JSONArray().put(o("EmpCode", u.getString("Code"), "EmpName", u.getString("Name"),
                    "DivName", find("divisions", "DivisionCode", u.optString("DivisionCode")).optString("DivisionName"), "HqName", hqName(u.optString("HQCode")),
                    "Manager", m == null ? "" : m.getString("Name"), "ManagerCode", u.optString("ManagerCode"), "DateOfJoining", u.optString("DateOfJoining"),
                    "PhoneNumber", u.optString("PhoneNumber"), "Email", u.optString("Email"), "Gender", u.optString("Gender"),
                    "DateOfBirth", u.optString("DateOfBirth"), "IsEdit", last.optString("Status"), "Comments", last.optString("Comments")));
        });
        on("postUserProfileService", r -> {
            t("profileRequests").put(o("EmpID", me(r).getString("Code"), "Email", r.p("Email"), "PhoneNumber", r.p("PhoneNumber"), "Status", "Pending", "Date", now()));
            return "Profile changes sent for approval";
        });
        // A day's logins and reported visits (EmployeeDayReportingHistory): one "NA" login row when
        // the employee did not log in; distances in metres from the previous point of the day, and
        // the distance the employee corrected (updateDistanceService), if any.
        on("getEmployeeReportingHistoryService", r -> {
            String code = me(r).getString("Code"), day = r.p("date");
            JSONArray logins = new JSONArray(), visits = new JSONArray(), days = new JSONArray();
            List<String> seen = new ArrayList<>();
            double[] at = null;
            for (JSONObject l : mine("logins", code, false)) {
                String date = l.optString("LoginDate");
                if (date.startsWith(day)) {
                    logins.put(o("LoginDate", day, "LoginTime", date.substring(11), "LoginLat", l.optString("latitude"), "LoginLong", l.optString("longitude"),
                            "LogOfDate", "NA", "LogOfTime", "NA", "LogOfLat", "NA", "LogOfLong", "NA"));
                    at = at != null ? at : new double[] {l.optDouble("latitude", 0), l.optDouble("longitude", 0)};
                }
                if (date.length() >= 10 && !seen.contains(date.substring(0, 10))) {
                    seen.add(date.substring(0, 10));
                    days.put(o("BackDate", date.substring(0, 10)));
                }
            }
            for (JSONObject d : mine("dcr", code, false)) {
                JSONObject c = find("customers", "CustomerCode", d.optString("Customer"));
                if (when(d).startsWith(day)) {
                    double[] to = {d.optDouble("Latitude", c.optDouble("Latitude", 0)), d.optDouble("Longitude", c.optDouble("Longitude", 0))};
                    String id = String.valueOf(rows("dcr").indexOf(d) + 1), edited = "-1";
                    for (JSONObject e : rows("distanceEdits")) {
                        edited = e.optString("DCRReportedId").equals(id) ? e.optString("EditDistance") : edited;
                    }
                    visits.put(o("CustomerCode", c.optString("CustomerCode"), "CustomerName", c.optString("CustomerName"),
                            "CustomerTypeName", type(c).optString("CustomerType"), "SubmittedTime", when(d).substring(11),
                            "Latitude", String.valueOf(to[0]), "Longitude", String.valueOf(to[1]), "ReportedId", id,
                            "EditedDistance", edited, "ApprovalId", d.optString("ApprovalId", "0"), "CalculatedDistance", String.valueOf(at == null ? 0 : metres(at, to))));
                    at = to;
                }
            }
            // the day's day end on its last login, and the next customers named that day
            JSONArray next = new JSONArray();
            for (JSONObject e : mine("dayEnds", code, false)) {
                if (when(e).startsWith(day) && logins.length() > 0) {
                    logins.getJSONObject(logins.length() - 1).put("LogOfDate", day).put("LogOfTime", when(e).substring(11))
                            .put("LogOfLat", e.optString("Latitude", "0")).put("LogOfLong", e.optString("Longitude", "0"));
                }
            }
            for (JSONObject n : mine("nextCustomers", code, false)) {
                JSONObject c = find("customers", "CustomerCode", n.optString("Customer"));
                if (when(n).startsWith(day)) {
                    next.put(o("CustomerCode", c.optString("CustomerCode"), "CustomerName", c.optString("CustomerName"), "SubmittedTime", when(n).substring(11),
                            "Latitude", c.optString("Latitude", "0"), "Longitude", c.optString("Longitude", "0")));
                }
            }
            if (logins.length() == 0) {
                logins.put(o("LoginDate", "NA", "LoginTime", "NA", "LoginLat", "NA", "LoginLong", "NA", "LogOfDate", "NA"));
            }
            return o("liLogInLogOfDetails", logins, "liEmpDCRDetails", visits, "liBackDatesDistance", days, "liEmpDCPDetails", next);
        });
        // Consignee screens (same paths under ConsigneeServices/).
        on("getInvoicesFromHoService", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject i : rows("invoices")) {
                if (i.optString("ConsigneeCode").equals(me(r).getString("Code")) && i.optInt("Received") != 1) {
                    a.put(o("InvoiceNo", i.getString("InvoiceNo"), "InvoiceDispatchDate", when(i)));
                }
            }
            return a;
        });
        on("getDCDetailsForSupervisorService", r -> {
            JSONArray a = new JSONArray();
            List<String> team = team(me(r).getString("Code"));
            for (JSONObject dc : rows("deliveryChallans")) {
                if (team.contains(dc.optString("ConsigneeCode"))) {
                    a.put(o("Deliverychallan", dc.getString("Deliverychallan"), "ChallanDate", when(dc)));
                }
            }
            return a;
        });

        // Master lists of ApplicaitonClass.runOffileFiles: rep roles.
        master("rep", "getTBELocationsListService", r -> {
            JSONArray locations = new JSONArray();
            for (JSONObject c : customers(List.of(me(r).getString("Code")))) {
                JSONObject l = child(locations, "LocationCode", c.optString("LocationCode"), "LocationName", loc(c).optString("LocationName"), "CustomerTypes", new JSONArray());
                JSONObject t = child(l.getJSONArray("CustomerTypes"), "CustomerTypeId", c.optString("CustomerTypeId"), "customerTypes", type(c).optString("CustomerType"), "doctor", new JSONArray());
                t.getJSONArray("doctor").put(doctor(c));
            }
            return o("location", locations);
        });
        master("rep", "getCallTypesListService", r -> o("callType", db.getJSONArray("callTypes")));
        master("rep", "getTBEBrandsListService", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject b : rows("brands")) {
                if (b.optString("DivisionCode").equals(me(r).optString("DivisionCode"))) {
                    JSONArray skus = new JSONArray();
                    for (JSONObject p : rows("products")) {
                        if (p.optString("BrandId").equals(b.optString("BrandId"))) {
                            skus.put(o("SKUName", p.getString("SKUName"), "SKUid", p.getString("SKUCode")));
                        }
                    }
                    a.put(new JSONObject(b.toString()).put("productSKU", skus));
                }
            }
            return o("brand", a);
        });
        master("rep", "getTBEPromotionalItemsListService", r -> o("promotionalItem", db.getJSONArray("promotionalItems")));
        master("rep", "getTBEPrescriberListService", r -> o("prescriberStatus", db.getJSONArray("prescriberStatus")));
        master("rep", "getTBEReportingManagerListService", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject m = user(me(r).optString("ManagerCode")); m != null; m = user(m.optString("ManagerCode"))) {
                a.put(o("ManagerCode", m.getString("Code"), "ManagerName", m.getString("Name")));
            }
            return o("reportingManager", a);
        });
        master("rep", "getTBEVisitGroupTypeListService", r -> o("liVisitGroupType", db.getJSONArray("visitGroups")));
        master("rep", "getTBEBrandMovementListService", r -> o("liRCPAMomentDetails", db.getJSONArray("brandMovements")));
        // Other roles (managers).
        master("other", "getPurposeService", r -> o("listPurpose", db.getJSONArray("purposes")));
        master("other", "getSpecialObjectiveService", r -> o("listSpecialObjective", db.getJSONArray("specialObjectives")));
        master("other", "getWorkingWithRolesService", r -> {
            JSONArray a = new JSONArray();
            List<String> people = team(me(r).getString("Code"));
            for (JSONObject m = user(me(r).optString("ManagerCode")); m != null; m = user(m.optString("ManagerCode"))) {
                people.add(m.getString("Code"));
            }
            for (String code : people) {
                child(a, "RoleID", user(code).getString("RoleID"), "RoleName", user(code).getString("RoleName"));
            }
            return o("liWorkingWithRoleIds", a);
        });
        master("other", "getCampaignListService", r -> o("licampaignList", db.getJSONArray("campaigns")));
        master("other", "getDivisionBrandsService", r -> {
            JSONArray a = new JSONArray();
            List<String> divisions = new ArrayList<>();
            for (String code : scope(me(r))) {
                divisions.add(user(code).optString("DivisionCode"));
            }
            for (JSONObject b : rows("brands")) {
                if (divisions.contains(b.optString("DivisionCode"))) {
                    child(a, "DivisionCode", b.getString("DivisionCode"), "liDivisionByBrands", new JSONArray())
                            .getJSONArray("liDivisionByBrands").put(o("BrandId", b.getString("BrandId"), "BrandName", b.getString("BrandName")));
                }
            }
            return o("listDivisionBrand", a);
        });
        master("other", "getEmployeeService", r -> {
            JSONArray a = new JSONArray();
            for (String m : scope(me(r))) {
                JSONArray reportees = new JSONArray();
                for (JSONObject e : rows("users")) {
                    if (e.optString("ManagerCode").equals(m)) {
                        reportees.put(o("EmployeeCode", e.getString("Code"), "EmployeeName", e.getString("Name"), "EmployeeRoleId", e.getString("RoleID"),
                                "DivisionCode", e.optString("DivisionCode"), "Headquarter", hqName(e.optString("HQCode"))));
                    }
                }
                if (reportees.length() > 0) {
                    a.put(o("ManagerCode", m, "listReportee", reportees));
                }
            }
            return o("listEmployee", a);
        });
        master("other", "getReporteeRepService", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject c : customers(team(me(r).getString("Code")))) {
                JSONObject rep = child(a, "ReporteeCode", c.getString("EmpID"), "listCustomerTypes", new JSONArray());
                JSONObject t = child(rep.getJSONArray("listCustomerTypes"), "CustomerType", type(c).optString("CustomerType"), "CustomerTypeId", c.optString("CustomerTypeId"), "listLocations", new JSONArray());
                JSONObject l = child(t.getJSONArray("listLocations"), "LocationCode", c.optString("LocationCode"), "LocationName", loc(c).optString("LocationName"), "listCustomer", new JSONArray());
                l.getJSONArray("listCustomer").put(o("DoctorCode", c.getString("CustomerCode"), "DoctorName", c.getString("CustomerName"), "TtyCode", "",
                        "IsCustomerPriority", c.optString("IsCustomerPriority", "0"), "CustomerTypeId", c.optString("CustomerTypeId"), "PendingAmount", pendingAmount(c.getString("CustomerCode"))));
            }
            return o("listReporteeRep", a);
        });
        master("other", "getCusterLatLongService", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject c : customers(scope(me(r)))) {
                a.put(o("CustomerCode", c.getString("CustomerCode"), "IsCustomerMapped", c.optString("IsCustomerMapped", "0"),
                        "Latitude", c.optString("Latitude", "0"), "Longitude", c.optString("Longitude", "0")));
            }
            return o("liCustLatLong", a);
        });
        // All roles.
        master("all", "getAllowanceListService", r -> o("expensesAllowanceType", db.getJSONArray("allowanceTypes")));
        master("all", "getHqSubAreasListService", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject hq : rows("headquarters")) {
                JSONArray subAreas = new JSONArray();
                for (JSONObject l : rows("locations")) {
                    if (l.optString("HeadQuaterCode").equals(hq.getString("HeadQuaterCode"))) {
                        subAreas.put(o("SubareaCode", l.getString("LocationCode"), "SubareaName", l.getString("LocationName")));
                    }
                }
                a.put(o("HeadQuater", hq.getString("HeadQuater"), "HeadQuaterCode", hq.getString("HeadQuaterCode"), "subAreasBasedOnHQ", subAreas));
            }
            return o("hqBasedsubareas", a);
        });
        master("all", "getCollectionPaymentTypesService", r -> o("liCollectionPaymentTypes", db.getJSONArray("paymentTypes")));
        master("all", "getRadiusService", r -> {
            JSONArray a = new JSONArray();
            for (String code : scope(me(r))) {
                a.put(o("EmpCode", code, "Value", user(code).optString("Radius", db.getJSONObject("company").getString("Radius"))));
            }
            return o("liMapRadius", a);
        });
        master("all", "getOtherWorkService", r -> o("expensesVisitType", db.getJSONArray("otherWorkTypes")));
        master("all", "getOtherWorkDurationService", r -> o("duration", db.getJSONArray("durations")));
        master("all", "getNewCustomerDataService", r -> {
            JSONArray types = new JSONArray();
            for (JSONObject t : rows("customerTypes")) {
                types.put(o("CustomerTypeName", t.getString("CustomerType"), "CustomerTypeId", t.getString("CustomerTypeId")));
            }
            return new JSONObject(db.getJSONObject("newCustomerMaster").toString()).put("CustomerDetails", types);
        });
        master("all", "getCustomerTypesService", r -> {
            List<String> hqs = new ArrayList<>();
            for (String code : scope(me(r))) {
                hqs.add(user(code).optString("HQCode"));
            }
            JSONArray locations = new JSONArray();
            for (JSONObject l : rows("locations")) {
                if (hqs.contains(l.optString("HeadQuaterCode"))) {
                    locations.put(o("Location", l.getString("LocationName"), "LocationId", l.getString("LocationCode")));
                }
            }
            return o("liLocations", locations, "liCustomerTypes", db.getJSONArray("customerTypes"));
        });
        master("all", "secondaryLocationsService", r -> {
            JSONArray a = new JSONArray();
            List<String> who = r.p("Flag").equals("1") ? scope(me(r)) : List.of(me(r).getString("Code"));
            for (JSONObject c : customers(who)) {
                if (c.has("SecondaryLocations")) {
                    child(a, "CustomerType", type(c).optString("CustomerType"), "liCustSecLoc", new JSONArray()).getJSONArray("liCustSecLoc")
                            .put(o("DoctorCode", c.getString("CustomerCode"), "liSecLoc", c.getJSONArray("SecondaryLocations")));
                }
            }
            return a;
        });
        master("all", "getBankListService", r -> db.getJSONArray("banks"));
        master("all", "getCustomersDataService", r -> pastVisits(me(r).getString("Code")));
        master("all", "getDrugProductService", r -> o("liForAllCustomers", products(false), "liNonDLCustomers", products(true)));
        master("all", "getValueBasedDiscountsService", r -> db.getJSONArray("valueDiscounts"));
        master("all", "getNewCustomerMasterDataService", r -> db.getJSONObject("mappingMaster"));
        // hospitals by headquarters (OrderBookingJsonData.getHospitalList keys)
        master("all", "orderBookingHospitalService", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject h : rows("hospitals")) {
                child(a, "HeadquarterCode", h.getString("HeadquarterCode"), "HeadquarterName", h.optString("HeadquarterName"), "liHospitals", new JSONArray())
                        .getJSONArray("liHospitals").put(o("HospitalId", h.getString("HospitalId"), "HospitalName", h.getString("HospitalName"), "SubLocationName", h.optString("SubLocationName")));
            }
            return a;
        });
    }

    // ---- Computed answers ----

    // Counts of the employee's day (HomeScreenCountsServices.getDisplayCount keys).
    JSONObject homeCounts(String code) throws JSONException {
        int planned = 0, scheduled = 0, field = 0, other = 0, mapped = 0, unmapped = 0, secondary = 0, deactivated = 0, unread = 0, campaigns = 0;
        List<String> reported = new ArrayList<>();
        for (JSONObject d : mine("dcr", code, true)) {
            reported.add(d.optString("Customer"));
        }
        for (JSONObject p : mine("dcp", code, true)) {
            planned++;
            scheduled += reported.contains(p.optString("Customer")) ? 0 : 1;
        }
        JSONArray otherWork = new JSONArray();
        for (JSONObject w : mine("otherWork", code, true)) {
            if (w.optString("Worktype").equals("1")) {
                field = 1;
            } else {
                other = 1;
                otherWork.put(o("OtherWork", find("otherWorkTypes", "ExpensesVisitTypeID", w.optString("Worktype")).optString("ExpensesVisitTypeName"),
                        "Duration", find("durations", "DurationId", w.optString("Duration")).optString("DurationName")));
            }
        }
        for (JSONObject c : rows("customers")) {
            if (c.optString("EmpID").equals(code)) {
                boolean active = c.optInt("Active", 1) == 1;
                deactivated += active ? 0 : 1;
                mapped += active && c.optString("IsCustomerMapped").equals("1") ? 1 : 0;
                unmapped += active && !c.optString("IsCustomerMapped").equals("1") ? 1 : 0;
                secondary += active && c.has("SecondaryLocations") ? c.getJSONArray("SecondaryLocations").length() : 0;
            }
        }
        for (JSONObject n : rows("notifications")) {
            boolean forMe = n.optString("To").equals("all") || n.optString("To").equals(code);
            unread += forMe && !String.valueOf(n.optJSONArray("ReadBy")).contains("\"" + code + "\"") ? 1 : 0;
        }
        for (JSONObject c : rows("campaigns")) {
            campaigns += c.optInt("Active");
        }
        return o("PlannedCount", planned, "ReportedCount", reported.size(), "ScheduledCount", scheduled, "IsFieldWork", field, "IsOtherWork", other,
                "CampaignCount", campaigns, "MappedCustomers", mapped, "UnMappedCustomers", unmapped,
                "PendingCustomers", status("mappingRequests", code, "Pending") + status("deactivations", code, "Pending"),
                "RejectionCount", status("mappingRequests", code, "Rejected") + status("deactivations", code, "Rejected"),
                "OrderBookingCount", mine("orders", code, true).size(), "CollectionCount", mine("collections", code, true).size(),
                "NotificationCount", unread, "IsNextVisit", !mine("dayEnds", code, true).isEmpty() ? 2 : mine("nextCustomers", code, true).isEmpty() ? 0 : 1,
                "IsDayEnd", mine("dayEnds", code, true).isEmpty() ? 0 : 1, "DeactivatedCustomers", deactivated,
                "SecondaryLocCount", secondary, "liOtherEmpWorkDetails", otherWork);
    }

    // One customer in the rep's location list (the doctor keys DoctorDetials and CustomerDetailsService read).
    JSONObject doctor(JSONObject c) throws JSONException {
        String code = c.getString("CustomerCode");
        JSONArray chemists = new JSONArray(), brands = new JSONArray();
        for (int i = 0; c.has("Chemists") && i < c.getJSONArray("Chemists").length(); i++) {
            String chemist = c.getJSONArray("Chemists").getString(i);
            chemists.put(o("ChemistCode", chemist, "ChemistName", find("customers", "CustomerCode", chemist).optString("CustomerName"), "PendingAmount", pendingAmount(chemist)));
        }
        for (int i = 0; c.has("PreferredBrands") && i < c.getJSONArray("PreferredBrands").length(); i++) {
            String brand = c.getJSONArray("PreferredBrands").getString(i);
            brands.put(o("BrandCode", brand, "BrandName", find("brands", "BrandId", brand).optString("BrandName")));
        }
        // PastVisitDetails: days since the last visit reported (0 when none)
        String last = "";
        for (JSONObject d : rows("dcr")) {
            last = d.optString("Customer").equals(code) && when(d).compareTo(last) > 0 ? when(d) : last;
        }
        return o("DoctorCode", code, "DoctorName", c.getString("CustomerName"), "DoctorAddress", c.optString("Address"),
                "DoctorGeography", loc(c).optString("LocationName"), "PhoneNumber", c.optString("PhoneNumber"), "Qualification", c.optString("Qualification"),
                "StandardVisits", c.optString("StandardVisits", "0"), "Potential", c.optString("Potential"), "Specalization", c.optString("Specialization"),
                "Latitude", c.optString("Latitude", "0"), "Longitude", c.optString("Longitude", "0"), "IsCustomerPriority", c.optString("IsCustomerPriority", "0"),
                "IsCustomerMapped", c.optString("IsCustomerMapped", "0"), "CustomerTypeId", c.optString("CustomerTypeId"),
                "CustomerHQ", loc(c).optString("HeadQuaterCode"), "CellTowerId", c.optString("CellTowerId", "0"),
                "LocationAddressCode", c.optString("LocationAddressCode", "0"), "MobCountryCode", c.optString("MobCountryCode", "0"),
                "MobileNwCode", c.optString("MobileNwCode", "0"),
                "PastVisitDetails", last.isEmpty() ? 0 : LocalDate.now().toEpochDay() - LocalDate.parse(last.substring(0, 10)).toEpochDay(), "TtyCode", "",
                "PendingAmount", pendingAmount(code), "chemist", chemists, "preferredBrand", brands);
    }

    // Customers by type and location with the category list (OrderBookingJsonData keys).
    JSONObject orderCustomers(List<String> employees) throws JSONException {
        JSONArray categories = new JSONArray(), groups = new JSONArray();
        for (JSONObject t : rows("customerTypes")) {
            categories.put(o("CustTypeId", t.getInt("CustomerTypeId"), "CustTypeName", t.getString("CustomerType"), "IsStockist", t.optString("IsStockist", "0"), "IsActive", "1"));
        }
        for (JSONObject c : customers(employees)) {
            JSONObject g = child(groups, "CustTypeName", type(c).optString("CustomerType"), "CustTypeId", type(c).getInt("CustomerTypeId"),
                    "IsStockist", type(c).optString("IsStockist", "0"), "ODCustomers", new JSONArray());
            JSONObject l = child(g.getJSONArray("ODCustomers"), "LocationCode", c.optString("LocationCode"), "Location", loc(c).optString("LocationName"),
                    "HeadQuater", hqName(loc(c).optString("HeadQuaterCode")), "HeadQuaterCode", loc(c).optString("HeadQuaterCode"), "ODCustomersByLocations", new JSONArray());
            JSONArray chemists = new JSONArray();
            for (int i = 0; c.has("Chemists") && i < c.getJSONArray("Chemists").length(); i++) {
                String chemist = c.getJSONArray("Chemists").getString(i);
                chemists.put(o("ChemistCode", chemist, "ChemistName", find("customers", "CustomerCode", chemist).optString("CustomerName")));
            }
            l.getJSONArray("ODCustomersByLocations").put(o("CustomerCode", c.getString("CustomerCode"), "CustomerName", c.getString("CustomerName"),
                    "CustomerPhone", c.optString("PhoneNumber"), "TtyCode", "", "IsDrugLicenseAvailable", c.optString("IsDrugLicenseAvailable", "0"),
                    "IsSecurityDeposit", c.optString("IsSecurityDeposit", "0"), "liDoctorChemistDetail", chemists));
        }
        return o("liCustCategorys", categories, "liOrderCustomers", groups);
    }

    // The employee's reported visits with that day's orders and collections (CustomerVisitsData keys).
    JSONArray pastVisits(String code) throws JSONException {
        JSONArray a = new JSONArray();
        for (JSONObject d : mine("dcr", code, false)) {
            String day = when(d).substring(0, 10), customer = d.optString("Customer");
            // a back-dated report's Date is the day alone; it was sent at its SubmittedDate's time
            String at = when(d).length() > 10 ? when(d) : day + d.optString("SubmittedDate", "yyyy-MM-dd 00:00:00").substring(10);
            List<String> orderIds = new ArrayList<>(), collectionIds = new ArrayList<>();
            JSONArray orders = new JSONArray(), collections = new JSONArray();
            for (JSONObject order : rows("orders")) {
                if (order.optString("Customer").equals(customer) && when(order).startsWith(day)) {
                    JSONArray lines = new JSONArray();
                    for (int i = 0; i < order.getJSONArray("Products").length(); i++) {
                        JSONObject line = order.getJSONArray("Products").getJSONObject(i);
                        JSONObject p = find("products", "SKUCode", line.optString("SKUCode"));
                        lines.put(o("ProductName", p.optString("SKUName"), "Price", p.optString("Price"), "OrderQuantity", line.optString("OrderQuantity"),
                                "FreeQuantity", line.optString("FreeQuantity", "0"), "DiscountPercent", line.optString("DiscountPercent", "0")));
                    }
                    orderIds.add(order.optString("OrderId"));
                    orders.put(o("OrderId", order.optString("OrderId"), "OrderDetails", lines));
                }
            }
            for (JSONObject k : rows("collections")) {
                if (k.optString("Customer").equals(customer) && when(k).startsWith(day)) {
                    collectionIds.add(k.optString("CollectionID"));
                    collections.put(o("CollectionID", k.optString("CollectionID"), "PaymentMode", k.optString("PaymentMode"),
                            "Amount", k.optString("Amount"), "ChequeNo", k.optString("ChequeNo")));
                }
            }
            a.put(o("CustomerCode", customer, "MetNotMetStatus", d.optString("VisitStatus"), "SubmittedDate", at, "DcrDateTime", at,
                    "LocationMetStatus", d.optString("IsReportFromCustLoc").equals("1") ? "Yes" : "No", "WorkingWith", d.optString("WorkedwithData"),
                    "liBrandsPromotedDetails", d.has("BrandsData") ? d.get("BrandsData") : new JSONArray(),
                    "OrderId", String.join(",", orderIds), "CollectionId", String.join(",", collectionIds),
                    "liOrderDetails", orders, "liCollectionDetails", collections));
        }
        return a;
    }

    // All products; onlyWithoutLicence keeps those a customer without a drug licence may order.
    JSONArray products(boolean onlyWithoutLicence) throws JSONException {
        JSONArray a = new JSONArray();
        for (JSONObject p : rows("products")) {
            if (!onlyWithoutLicence || !p.optString("DLRequired").equals("1")) {
                JSONObject copy = new JSONObject(p.toString());
                a.put(copy.put("liPromotionDetails", copy.has("liPromotionDetails") ? copy.get("liPromotionDetails") : new JSONArray()));
            }
        }
        return a;
    }

    // Order value less collections, never below zero.
    String pendingAmount(String customer) throws JSONException {
        double due = 0;
        for (JSONObject order : rows("orders")) {
            for (int i = 0; order.optString("Customer").equals(customer) && i < order.getJSONArray("Products").length(); i++) {
                JSONObject line = order.getJSONArray("Products").getJSONObject(i);
                due += line.optDouble("OrderQuantity", 0) * find("products", "SKUCode", line.optString("SKUCode")).optDouble("Price", 0)
                        * (100 - line.optDouble("DiscountPercent", 0)) / 100;
            }
        }
        for (JSONObject k : rows("collections")) {
            due -= k.optString("Customer").equals(customer) ? k.optDouble("Amount", 0) : 0;
        }
        return String.format(Locale.US, "%.2f", Math.max(due, 0));
    }

    // A leave's first and last day: posted rows carry FromDate and ToDate (yyyy-MM-dd), seed rows
    // start Day days from today and last Days days.
    static LocalDate[] leaveDates(JSONObject l) {
        LocalDate from = l.has("FromDate") ? LocalDate.parse(l.optString("FromDate")) : LocalDate.now().plusDays(l.optInt("Day"));
        return new LocalDate[] {from, l.has("ToDate") ? LocalDate.parse(l.optString("ToDate")) : from.plusDays(l.optInt("Days", 1) - 1)};
    }

    static long leaveDays(JSONObject l) {
        return leaveDates(l)[1].toEpochDay() - leaveDates(l)[0].toEpochDay() + 1;
    }

    // Great-circle distance between two {lat, lng} points.
    static long metres(double[] a, double[] b) {
        double h = Math.pow(Math.sin(Math.toRadians(b[0] - a[0]) / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(Math.toRadians(b[1] - a[1]) / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    String pending(String table, List<String> team) {
        int n = 0;
        for (JSONObject row : rows(table)) {
            n += team.contains(row.optString("EmpID")) && row.optString("Status").equals("Pending") ? 1 : 0;
        }
        return String.valueOf(n);
    }

    int status(String table, String code, String status) {
        int n = 0;
        for (JSONObject row : mine(table, code, false)) {
            n += row.optString("Status").equals(status) ? 1 : 0;
        }
        return n;
    }

    // ---- Data helpers ----

    static JSONObject o(Object... keysAndValues) throws JSONException {
        JSONObject j = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            j.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return j;
    }

    // The element of a whose key equals value, appended (with the other pairs) when missing.
    static JSONObject child(JSONArray a, String key, String value, Object... more) throws JSONException {
        for (int i = 0; i < a.length(); i++) {
            if (a.getJSONObject(i).optString(key).equals(value)) {
                return a.getJSONObject(i);
            }
        }
        JSONObject added = o(more).put(key, value);
        a.put(added);
        return added;
    }

    JSONArray t(String table) throws JSONException {
        if (!db.has(table)) {
            db.put(table, new JSONArray());
        }
        return db.getJSONArray(table);
    }

    List<JSONObject> rows(String table) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray a = db.optJSONArray(table);
        for (int i = 0; a != null && i < a.length(); i++) {
            list.add(a.optJSONObject(i));
        }
        return list;
    }

    JSONObject find(String table, String key, String value) {
        for (JSONObject row : rows(table)) {
            if (row.optString(key).equals(value)) {
                return row;
            }
        }
        return new JSONObject();
    }

    // The employee's rows of a table, all or only today's.
    List<JSONObject> mine(String table, String code, boolean todayOnly) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : rows(table)) {
            if (row.optString("EmpID").equalsIgnoreCase(code) && (!todayOnly || when(row).startsWith(LocalDate.now().toString()))) {
                list.add(row);
            }
        }
        return list;
    }

    // A row's "yyyy-MM-dd HH:mm:ss": its own Date, or for seed rows today moved by Day at Time.
    static String when(JSONObject row) {
        return row.has("Date") ? row.optString("Date") : LocalDate.now().plusDays(row.optInt("Day")) + " " + row.optString("Time", "10:00:00");
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    JSONObject user(String code) {
        for (JSONObject u : rows("users")) {
            if (u.optString("Code").equalsIgnoreCase(code.trim())) {
                return u;
            }
        }
        return null;
    }

    // The employee a request names (by any of the app's parameter names) or its session belongs to.
    JSONObject who(Req r) {
        for (String key : USER_PARAMS) {
            JSONObject u = user(r.p(key));
            if (u != null) {
                return u;
            }
        }
        return user(sessions.getOrDefault(r.session, ""));
    }

    JSONObject me(Req r) {
        JSONObject u = who(r);
        if (u == null) {
            throw new IllegalArgumentException("Unknown employee");
        }
        return u;
    }

    static boolean isRep(JSONObject u) {
        return u.optString("RoleID").equals("6") || u.optString("RoleID").equals("7");
    }

    // Everyone reporting to code, directly or through others.
    List<String> team(String code) {
        List<String> list = new ArrayList<>();
        for (JSONObject u : rows("users")) {
            if (u.optString("ManagerCode").equals(code)) {
                list.add(u.optString("Code"));
                list.addAll(team(u.optString("Code")));
            }
        }
        return list;
    }

    List<String> scope(JSONObject u) {
        List<String> list = team(u.optString("Code"));
        list.add(0, u.optString("Code"));
        return list;
    }

    // Active customers assigned to the given employees.
    List<JSONObject> customers(Collection<String> employees) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : rows("customers")) {
            if (employees.contains(c.optString("EmpID")) && c.optInt("Active", 1) == 1) {
                list.add(c);
            }
        }
        return list;
    }

    JSONObject type(JSONObject c) {
        return find("customerTypes", "CustomerTypeId", c.optString("CustomerTypeId"));
    }

    JSONObject loc(JSONObject c) {
        return find("locations", "LocationCode", c.optString("LocationCode"));
    }

    String hqName(String code) {
        return find("headquarters", "HeadQuaterCode", code).optString("HeadQuater");
    }
}
