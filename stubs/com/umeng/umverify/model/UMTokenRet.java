// Stand-in for the UMVerify result model (com.umeng.umverify.model.UMTokenRet), read from the JSON the listeners get.
package com.umeng.umverify.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UMTokenRet {
    private String code;
    private String token;

    public static UMTokenRet fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        UMTokenRet ret = new UMTokenRet();
        ret.code = object.optString("code", null);
        ret.token = object.optString("token", null);
        return ret;
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
