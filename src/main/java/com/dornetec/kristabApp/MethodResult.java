/*
 * Holds the outcome of a request: status code, response body text and any exception.
 */
package com.dornetec.kristabApp;

class MethodResult {
    public int statusCode = 0;

    public String responseBody = "";
    public Exception exception = null;


}
