/*
 * Fluent builder that fills one HashMap with the keys the SDK calls read, so callers chain setters
 * and call build at the end. The P_ keys are the ones parsed into PayFixedData, and the whole map,
 * including the Pay_ and other keys, is handed on to the payment proxy.
 */
package com.iflytek.ubplib.model;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 调用方法 传进来的参数 构造类
 * 此类的使用, 是为了使调用更加清晰, 不用把键和值写在一起
 */
public class SDKParams {
    private Map<String, Object> params = new HashMap<>();

    /**
     * Returns the builder's own map rather than a copy, so later setter calls still change a map
     * already handed out; PayCtrl also adds OrderNo and extend to it during pay.
     */
    public Map<String, Object> build() {
        return params;
    }

    public SDKParams setContext(Context context) {
        params.put("Context", context);
        return this;
    }

    public SDKParams setActivity(Activity activity) {
        // Uses the same Context key as setContext, so whichever of the two is called last wins.
        params.put("Context", activity);
        return this;
    }

    public SDKParams setUserId(String value) {
        params.put("P_UserId", value);
        return this;
    }

    public SDKParams setFeecodeId(String value) {
        params.put("P_FeecodeId", value);
        return this;
    }

    public SDKParams setNotify(boolean value) {
        params.put("P_Notify", value);
        return this;
    }

    public SDKParams setUserInfo(String value) {
        params.put("P_UserInfo", value);
        return this;
    }

    public SDKParams setCustom(String value) {
        params.put("P_Custom", value);
        return this;
    }

    public SDKParams setFeeExtend(String value){
        params.put("P_FeeExtend", value);
        return this;
    }

    public SDKParams setPayCode(String value) {
        params.put("PayCode", value);
        return this;
    }
    public SDKParams setPayPrice(int value) {
        // Stored as a boxed Integer, so code reading PayPrice must cast it to Integer, not String.
        params.put("PayPrice", value);
        return this;
    }

    public SDKParams setNotForce(boolean value) {
        params.put("Pay_NotForce", value);
        return this;
    }

    public SDKParams setAPPId(String value) {
        params.put("Pay_APPID", value);
        return this;
    }

    public SDKParams setCPId(String value) {
        params.put("Pay_CPID", value);
        return this;
    }

    public SDKParams setAPPSecret(String value) {
        params.put("Pay_APP_SECRET", value);
        return this;
    }

    public SDKParams setProductName(String value) {
        params.put("Pay_ProductName", value);
        return this;
    }

    public SDKParams setProductDesc(String value) {
        params.put("Pay_ProductDesc", value);
        return this;
    }

    public SDKParams setCPName(String value) {
        params.put("Pay_CPName", value);
        return this;
    }

    public SDKParams setPayCustom(String value) {
        params.put("Pay_Custom", value);
        return this;
    }

    public SDKParams setNotifyUrl(String value){
        params.put("Pay_NotifyUrl" ,value);
        return this;
    }


    /**
     * For keys without a dedicated setter; an existing key, including one set by the setters
     * above, is overwritten.
     */
    public SDKParams setKeyValue(String key, Object value) {
        params.put(key, value);
        return this;
    }
}
