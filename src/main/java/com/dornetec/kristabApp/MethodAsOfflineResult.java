/*
 * Carries one request's status, body, final URL and any IOException.
 */
package com.dornetec.kristabApp;

class MethodAsOfflineResult {

    public int statusCode = 0;
    public String responseBody = "";
    public String urlString = "";
    public Exception exception = null;
}
