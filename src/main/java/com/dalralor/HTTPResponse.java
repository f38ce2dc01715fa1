/*
 * Holds a response body and status code together; the only constructor overwrites both defaults,
 * null and -1.
 */
package com.dalralor;

public class HTTPResponse {

    private byte []responseData = null;
    private int responseCode = -1;

    public HTTPResponse(byte []data, int code) {
        responseData = data;
        responseCode = code;
    }

    int getResponseCode() {
        return responseCode;
    }

    byte []getResponseData() {
        return responseData;
    }
}
