package com.bravirel.creditapply.util;

import com.bravirel.creditapply.domain.BankService;
import com.bravirel.creditapply.domain.SMSService;
import com.bravirel.creditapply.domain.TelService;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads the server's JSON replies. Every reader gives null for null or malformed input.
 */
public class JsonTools {

    private static final Gson GSON = new Gson();

    /**
     * The top-level members of a JSON object, sorted by name. Each value is text: strings as they
     * are, numbers and booleans as written, objects and arrays as their JSON text.
     */
    @SuppressWarnings("unchecked")
    public static <V> TreeMap<String, V> toMap(String json) {
        JsonObject object = object(json);
        if (object == null) {
            return null;
        }
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return (TreeMap<String, V>) map;
    }

    public static <T> T toSingleBean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The bean under the key of a JSON object. */
    public static <T> T toSingleBean(String json, Class<T> cls, String key) {
        JsonObject object = object(json);
        try {
            return object == null ? null : GSON.fromJson(object.get(key), cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The list under the key of a JSON object. */
    public static <T> List<T> toListBean(String json, Class<T> cls, String key) {
        JsonObject object = object(json);
        try {
            return object == null ? null : GSON.<List<T>>fromJson(object.get(key), TypeToken.getParameterized(List.class, cls).getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A list that is the whole JSON text. */
    public static <T> List<T> toListBeanNoKey(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> json2ListBeanNoKey(String json, Class<T> cls)
            throws InstantiationException, IllegalAccessException, JSONException {
        return toListBeanNoKey(json, cls);
    }

    /**
     * The services of a bank from its bank.db rows: {"type":"tel", title, des, to} or
     * {"type":"sms", "isp":{"1".."3": {title, des, to, method}}}, the isp key naming the operator.
     */
    public static BankService toBankService(String bankId, List<String> rows) throws JSONException {
        List<TelService> tels = new ArrayList<TelService>();
        List<SMSService> smss = new ArrayList<SMSService>();
        for (String row : rows) {
            JSONObject item = new JSONObject(row);
            if ("tel".equals(item.optString("type"))) {
                TelService tel = new TelService();
                tel.setTitle(item.optString("title"));
                tel.setDes(item.optString("des"));
                tel.setTo(item.optString("to"));
                tels.add(tel);
            } else if ("sms".equals(item.optString("type"))) {
                Map<String, SMSService.SMSIspService> isps = new TreeMap<String, SMSService.SMSIspService>();
                JSONObject ispObject = item.getJSONObject("isp");
                for (Iterator<String> keys = ispObject.keys(); keys.hasNext();) {
                    String isp = keys.next();
                    JSONObject o = ispObject.getJSONObject(isp);
                    SMSService.SMSIspService service = new SMSService.SMSIspService();
                    service.setTitle(o.optString("title"));
                    service.setDes(o.optString("des"));
                    service.setTo(o.optString("to"));
                    service.setMethod(o.optString("method"));
                    isps.put(isp, service);
                }
                SMSService sms = new SMSService();
                sms.setIspServices(isps);
                smss.add(sms);
            }
        }
        BankService bankService = new BankService();
        bankService.setBank_id(bankId);
        bankService.setTelServices(tels);
        bankService.setSmsServices(smss);
        return bankService;
    }

    private static JsonObject object(String json) {
        if (json == null) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
