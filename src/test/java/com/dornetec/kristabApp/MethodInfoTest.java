package com.dornetec.kristabApp;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How every server call forms its URL, query and body. */
@RunWith(RobolectricTestRunner.class)
public class MethodInfoTest {

    private static MethodInfo call(final String type, final String endPoint) {
        return new MethodInfo() {
            @Override
            public String getRequestType() {
                return type;
            }

            @Override
            protected String getEndPoint() {
                return endPoint;
            }
        };
    }

    @Test
    public void getPutsTheParamsInOrderEncodedAfterTheBaseUrl() {
        ApplicaitonClass.getBaseURL = "http://127.0.0.1:1/MobileServices/";
        MethodInfo get = call("GET", "MobileService.svc/getTasksService");
        assertEquals("http://127.0.0.1:1/MobileServices/MobileService.svc/getTasksService", get.getURL());
        get.params.put("EmpID", "rep 1");
        get.params.put("Date", "2026-12-17");
        assertEquals("http://127.0.0.1:1/MobileServices/MobileService.svc/getTasksService?EmpID=rep%201&Date=2026-12-17",
                get.getURL());
        assertEquals("", get.getRequestBody());
    }

    @Test
    public void absoluteEndpointsKeepTheirOwnQuery() {
        MethodInfo sms = call("GET", "http://127.0.0.1:2/api/send?authkey=k");
        sms.params.put("to", "1");
        assertEquals("http://127.0.0.1:2/api/send?authkey=k&to=1", sms.getURL());
    }

    @Test
    public void postSendsTheParamsAsJsonWithArraysNested() throws Exception {
        MethodInfo post = call("POST", "MobileService.svc/AddDCRData");
        post.params.put("EmpID", "rep1");
        post.params.put("Brands", new JSONArray().put("B1"));
        post.params.put("GPSTime", 5L);
        JSONObject body = new JSONObject(post.getRequestBody());
        assertEquals("rep1", body.getString("EmpID"));
        assertEquals("B1", body.getJSONArray("Brands").getString(0));
        assertEquals(5L, body.getLong("GPSTime"));
    }
}
