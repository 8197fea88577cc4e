/*
 * Sends a request as a GET. The request's own parameters are merged over the common base
 * parameters, the merged map is signed, and the response text is returned to BaseRequest.execute.
 */
package com.bravirel.creditapply.http.core;

import com.bravirel.creditapply.exception.HttpBadRequestException;
import com.bravirel.creditapply.exception.HttpForbiddenException;
import com.bravirel.creditapply.exception.HttpInternalErrorException;
import com.bravirel.creditapply.exception.HttpNotFoundException;
import com.bravirel.creditapply.exception.HttpUnauthorizedException;
import com.bravirel.creditapply.exception.HttpUnknownException;
import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.http.ApiRequestHelper;
import com.bravirel.creditapply.log.Logger;

import java.io.IOException;
import java.util.Map;

public class HttpExecutor {

    public String sendRequest(RequestParams params) throws HttpBadRequestException, HttpForbiddenException,
            HttpInternalErrorException, HttpNotFoundException,
            HttpUnauthorizedException, HttpUnknownException, IOException {

        String url = params.getUrl();
        Map<String, String> paramsMap = params.getParams();
        Map<String, String> baseParams = ApiRequest.baseParams();
        if (baseParams != null && paramsMap != null) {
            // putAll runs after the base map is built, so a request parameter with the same key
            // replaces the base value. If either map is null, nothing is merged and only
            // baseParams is signed and sent.
            baseParams.putAll(paramsMap);
        }
        ApiRequest.signParams(baseParams);
        Logger.debug("url is" + url);

        return ApiRequestHelper.get(url, baseParams);

    }

}
