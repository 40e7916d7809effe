package com.dornetec.kristabApp;

import device.Device;
import stubserver.StubServer;

/** The stub server for tests: one per test JVM (Robolectric sandbox), on a free port; the app points at it. */
public class TestServer {

    private static StubServer server;

    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(0);
            String address = "http://127.0.0.1:" + server.port() + "/";
            System.setProperty("kristab.server", address);
            URLClass.serverAddress = address;
            URLClass.clientAuthenticationURL = address + "Registration.svc/ClientAuthentication";
            URLClass.consigneeBaseURL = address + "ConsigneeServices/";
            URLClass.notificationsPageURL = address + "notifications.html";
            URLClass.cellTowerCoordinatesService = address + "Geolocation.svc/geolocate?key=";
            URLClass.googleApiService = address + "Geocode.svc/json?latlng=";
            URLClass.googleDirectionsService = address + "Directions.svc/json?key=";
            URLClass.smsGatewayService = address + "SmsGateway/api/sendhttp.php?";
        }
        return server;
    }

    /** From the launcher, as a user would: registers the client, logs in, then runs the given steps. */
    public static Device loginAs(String user, String password, String... steps) {
        start();
        Device d = Device.launch();
        for (String step : new String[]{"type clientnameEditText democlient", "tap Continue", "type LoginED " + user, "type PasswordED " + password, "tap loginButton"}) {
            d.run(step);
        }
        for (String step : steps) {
            d.run(step);
        }
        return d;
    }
}
