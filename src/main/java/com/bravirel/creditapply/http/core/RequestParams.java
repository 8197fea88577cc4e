/*
 * Holds the URL and parameter map that buildRequest fills in and sendRequest reads; the setter
 * keeps the map by reference and does not copy it.
 */
package com.bravirel.creditapply.http.core;

import java.util.Map;

public class RequestParams {
    private String url;
    private Map<String, String> params;

    public Map<String, String> getParams() {
        return params;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public String getUrl() {
        return url;
    }
}
