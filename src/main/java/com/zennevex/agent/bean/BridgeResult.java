/*
 * Reply object for a bridge call, made of a success int, a BridgeErrorBean and a data string. It
 * is serialized with the shared Gson from ApiBase and then parsed into an org.json JSONObject. If
 * that parse fails, a fallback object with success 0 and an error built from the exception message
 * is returned instead.
 */
package com.zennevex.agent.bean;

import com.zennevex.agent.retrofit.service.ApiBase;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeResult {

    private int success;
    private BridgeErrorBean error;
    /**
     * data is a String, so any nested payload appears in the Gson output as a quoted string, not
     * as an object.
     */
    private String data;

    public BridgeResult() {
    }

    public BridgeResult(int success, BridgeErrorBean error, String data) {
        this.success = success;
        this.error = error;
        this.data = data;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public BridgeErrorBean getError() {
        return error;
    }

    public void setError(BridgeErrorBean error) {
        this.error = error;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String toJsonString() {
        return ApiBase.getGson().toJson(this);
    }

    /**
     * Serializes with Gson and reparses with org.json; on a JSONException it returns the fallback
     * object, so this method never returns null.
     */
    public JSONObject toJsonObject() {
        try {
            return new JSONObject(toJsonString());
        } catch (JSONException e) {
            e.printStackTrace();
            return toNullJsonObject(e.getMessage());
        }
    }

    /**
     * Builds {success:0, error:{reason:"JSONException", extra:message}}. A failing put is only
     * printed, so a partly filled object can be returned.
     */
    public JSONObject toNullJsonObject(String message) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("success", 0);
            HashMap<String, String> map = new HashMap<>();
            map.put("reason", "JSONException");
            map.put("extra", message);
            jsonObject.put("error", new JSONObject(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
