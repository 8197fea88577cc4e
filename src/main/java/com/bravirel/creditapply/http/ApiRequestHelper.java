package com.bravirel.creditapply.http;

import com.bravirel.creditapply.exception.HttpBadRequestException;
import com.bravirel.creditapply.exception.HttpForbiddenException;
import com.bravirel.creditapply.exception.HttpInternalErrorException;
import com.bravirel.creditapply.exception.HttpNotFoundException;
import com.bravirel.creditapply.exception.HttpUnauthorizedException;
import com.bravirel.creditapply.exception.HttpUnknownException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The HTTP calls of the app: form-encoded UTF-8 parameters over HttpURLConnection, in the query
 * string for GET and in the body for POST, and the query strings of the web pages.
 */
public class ApiRequestHelper {

    /**
     * "?k1=v1&k2=v2", keys and values URL-encoded as UTF-8 (a null value as ""), in the map's
     * order; "" for no params.
     */
    public static String buildQuery(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(sb.length() == 0 ? "?" : "&");
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=");
                sb.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    public static String get(String url, Map<String, String> params) throws IOException, HttpBadRequestException,
            HttpUnauthorizedException, HttpForbiddenException, HttpNotFoundException, HttpInternalErrorException,
            HttpUnknownException {
        String query = buildQuery(params);
        if (url.contains("?") && query.length() > 0) {
            query = "&" + query.substring(1);
        }
        return execute(url + query, "GET", null);
    }

    public static String post(String url, Map<String, String> params) throws IOException, HttpBadRequestException,
            HttpUnauthorizedException, HttpForbiddenException, HttpNotFoundException, HttpInternalErrorException,
            HttpUnknownException {
        String query = buildQuery(params);
        return execute(url, "POST", query.length() > 0 ? query.substring(1) : "");
    }

    /** Hits a statistics address; the reply is not read. */
    public static void sendStat(String url, Map<String, String> params) throws Exception {
        get(url, params);
    }

    private static String execute(String url, String method, String body) throws IOException, HttpBadRequestException,
            HttpUnauthorizedException, HttpForbiddenException, HttpNotFoundException, HttpInternalErrorException,
            HttpUnknownException {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        try {
            con.setConnectTimeout(20000);
            con.setReadTimeout(20000);
            con.setUseCaches(false);
            con.setRequestMethod(method);
            con.setRequestProperty("Accept-Charset", "UTF-8");
            if (body != null) {
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream os = con.getOutputStream();
                os.write(body.getBytes("UTF-8"));
                os.close();
            }
            int code = con.getResponseCode();
            InputStream in = code >= 400 ? con.getErrorStream() : con.getInputStream();
            String text = read(in);
            switch (code) {
                case HttpURLConnection.HTTP_OK:
                    return text;
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    throw new HttpBadRequestException(text);
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    throw new HttpUnauthorizedException(text);
                case HttpURLConnection.HTTP_FORBIDDEN:
                    throw new HttpForbiddenException(text);
                case HttpURLConnection.HTTP_NOT_FOUND:
                    throw new HttpNotFoundException(text);
                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    throw new HttpInternalErrorException(text);
                default:
                    throw new HttpUnknownException("response code:" + code + " " + con.getResponseMessage());
            }
        } finally {
            con.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
