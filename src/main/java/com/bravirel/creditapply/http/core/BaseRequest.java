/*
 * Runs one API call as a fixed sequence that subclasses fill in. buildRequest supplies the URL and
 * parameters, and readCache may supply stored response text. Only when no cached text is found
 * does the inherited sendRequest fetch it, after which parseResponse turns the text into T. The
 * network check sits on that fetch path alone, so a cache hit succeeds offline.
 */
package com.bravirel.creditapply.http.core;

import android.text.TextUtils;

import com.bravirel.creditapply.exception.HttpBadRequestException;
import com.bravirel.creditapply.exception.HttpForbiddenException;
import com.bravirel.creditapply.exception.HttpInternalErrorException;
import com.bravirel.creditapply.exception.HttpNotFoundException;
import com.bravirel.creditapply.exception.HttpUnauthorizedException;
import com.bravirel.creditapply.exception.HttpUnknownException;
import com.bravirel.creditapply.util.NetworkUtil;

import java.io.IOException;

import org.json.JSONException;

public abstract class BaseRequest<T> extends HttpExecutor {

    public T execute(boolean useCache)
            throws HttpBadRequestException, HttpForbiddenException,
            HttpInternalErrorException, HttpNotFoundException,
            HttpUnauthorizedException, HttpUnknownException,
            DisabledNetworkException, ErrorCodeException, IOException,
            IllegalAccessException, InstantiationException, JSONException {

        RequestParams params = buildRequest();
        String json = null;
        if (useCache) {
            try {
                // Any exception while reading the cache is printed and treated as a miss, so json
                // stays null and the call falls through to the network.
                json = readCache(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(json)) {
            if (!NetworkUtil.isNetworkAvailable()) {
                throw new DisabledNetworkException("Disabled Network");
            }
            json = sendRequest(params);
        }
        return parseResponse(json);

    }

    protected abstract RequestParams buildRequest();

    protected abstract T parseResponse(String json) throws ErrorCodeException, IllegalAccessException, InstantiationException, JSONException;

    protected abstract String readCache(RequestParams params);

}
