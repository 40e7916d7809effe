package com.dornetec.kristabApp;

import android.net.Uri;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One service call: subclasses name the method and endpoint and fill params in their constructor.
 * GET sends params as the query string, POST as a JSON object body.
 */
public abstract class MethodInfo {

    protected Map<String, Object> params = new LinkedHashMap<>();
    protected int serviceLogCount = 0;

    public abstract String getRequestType();

    protected abstract String getEndPoint();

    /**
     * An endpoint starting with "http" is used as it is; any other is appended to the base URL.
     */
    public String getURL() {
        String endPoint = getEndPoint();
        String url = endPoint.startsWith("http") ? endPoint : ApplicaitonClass.getBaseURL + endPoint;
        if (!getRequestType().equals("GET") || params.isEmpty()) {
            return url;
        }
        StringBuilder query = new StringBuilder(url);
        String separator = url.contains("?") ? "&" : "?";
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            query.append(separator).append(Uri.encode(entry.getKey())).append("=").append(Uri.encode(String.valueOf(entry.getValue())));
            separator = "&";
        }
        return query.toString();
    }

    public String getRequestBody() {
        if (getRequestType().equals("GET")) {
            return "";
        }
        return new JSONObject(params).toString();
    }

    public int serviceLog() {
        return serviceLogCount;
    }
}
