/*
 * Immutable holder of the common payment fields read from a caller's parameter map, built by
 * parsePayFixedData and used by PayCtrl when it creates an order. The parser rejects maps without
 * a user id or fee code id. It also wraps the caller's user info inside a device statistics JSON
 * before storing it.
 */
package com.iflytek.ubplib.model;

import com.iflytek.pay.utils.ParamsUtils;

import java.util.Map;

/**
 * 支付中通用的参数类
 */
public class PayFixedData {

    private String userId;
    private boolean notify;
    private String userInfo;
    private String custom;
    private String feecodeId;
    private String feeExtend;

    public PayFixedData(String userId, boolean notify, String userInfo, String custom, String feecodeId, String feeExtend) {
        this.userId = userId;
        this.notify = notify;
        this.userInfo = userInfo;
        this.custom = custom;
        this.feecodeId = feecodeId;
        this.feeExtend = feeExtend;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isNotify() {
        return notify;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getCustom() {
        return custom;
    }

    public String getFeecodeId() {
        return feecodeId;
    }

    public String getFeeExtend(){
        return feeExtend;
    }

    /**
     * 从用户传进来的参数中，解析出 PayFixedData
     *
     * @param params 参数
     * @return PayFixedData 实例
     */
    public static PayFixedData parsePayFixedData(Map<String, Object> params) {
        if (null == params) {
            return null;
        }
        // Values are cast directly, so a key that is present must hold a String, or a Boolean for
        // P_Notify, or the cast throws ClassCastException.
        String userId = (String) ParamsUtils.getParam(params, "P_UserId", "");
        boolean notify = (Boolean) ParamsUtils.getParam(params, "P_Notify", false);
        String userInfo = (String) ParamsUtils.getParam(params, "P_UserInfo", "");
        String custom = (String) ParamsUtils.getParam(params, "P_Custom", "");
        String feecodeId = (String) ParamsUtils.getParam(params, "P_FeecodeId", "");
        String feeExtend = (String) ParamsUtils.getParam(params, "P_FeeExtend", "");

        // An empty userId or feecodeId yields null, which PayCtrl.pay reports to its callback as
        // error 30002.
        if (userId.isEmpty() || feecodeId.isEmpty()) {
            return null;
        }
        StatisticsParams statisticsParams = StatisticsParams.bulidDefultParams();
        // The stored userInfo is the statistics JSON with the caller's text in its custom field,
        // e.g. user info "vip" becomes a JSON object whose custom key holds "vip".
        statisticsParams.custom = userInfo;
        return new PayFixedData(userId, notify, statisticsParams.toJson(), custom, feecodeId,feeExtend);
    }

}
