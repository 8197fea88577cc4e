/*
 * Parsed active-extra response: status defaults to false and sucUrls to an empty map until
 * parseActiveExtra replaces them; the setter stores the given map itself.
 */
package com.bravirel.creditapply.http.response;

import com.bravirel.creditapply.http.core.ResponseBase;

import java.util.HashMap;
import java.util.Map;

public class ActiveExtraResult extends ResponseBase {

    public void setSucUrls(Map<String, String> sucUrls) {
        this.sucUrls = sucUrls;
    }

    private boolean status = false;

    private Map<String, String> sucUrls = new HashMap<String, String>();

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }

    public Map<String, String> getSucUrls() {
        return sucUrls;
    }
}
