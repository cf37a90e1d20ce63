/*
 * Static entry point for the payment library: init stores the application context once and sets up
 * HttpHelper, setUBPHost and setDebug adjust HTTP and logging settings, and the getters hand out
 * controllers. PayCtrl and PrepareCtrl objects are built on first request through ProxyFactory and
 * cached per SDKPayType in static maps, so every caller asking for the same type shares one
 * instance. AppCtrl and ActivityCtrl come from their own singletons.
 */
package com.iflytek.ubplib;

import android.content.Context;

import com.iflytek.pay.SDKPayType;
import com.iflytek.pay.ubp.commonutils.GlobalContext;
import com.iflytek.pay.ubp.commonutils.log.Logger;
import com.iflytek.pay.ubp.http.HttpHelper;
import com.iflytek.pay.ubpinterface.IAppProxy;
import com.iflytek.ubplib.sdk.ActivityCtrl;
import com.iflytek.ubplib.sdk.AppCtrl;
import com.iflytek.ubplib.sdk.PayCtrl;
import com.iflytek.ubplib.sdk.PrepareCtrl;
import com.iflytek.ubplib.sdk.ProxyFactory;

import java.util.HashMap;

/**
 * UBP 支付 对外接口类
 */
public class UBP {
    private static final String LOG_NAME = "UBP";

    /***** SDK相关变量 *****/
    private static HashMap<SDKPayType, PayCtrl> payCtrlManager = new HashMap<>();
    private static HashMap<SDKPayType, PrepareCtrl> prepareCtrlManager = new HashMap<>();
    private static HashMap<SDKPayType, IAppProxy> appProxyManager = new HashMap<>();



    /**
     * UBP SDK 初始化
     *
     * @param context
     */
    public static void init(Context context) {
        // The global context is only set when none exists yet, so a second init call keeps the
        // first context, while HttpHelper.init still runs on each call.
        if (null == GlobalContext.globalContext()) {
            GlobalContext.setAppInstance(context);
        }
        Logger.log2File(LOG_NAME).d("初始化 UBP");
        HttpHelper.init(context);
    }


    /**
     * 设置UBP 服务器地址 可不调用
     * @param uSettingServerUrl     云端UBP地址后台配置
     */
    public static void setUBPHost(String uSettingServerUrl){
        HttpHelper.setUbpHost(uSettingServerUrl);
    }

    /**
     * 设置调试模式
     *
     * @param debug 是否为调试模式
     */
    public static void setDebug(boolean debug) {
        Logger.log2File(LOG_NAME).d("设置调试模式");
        // logFlag is a static field on Logger, so this setting applies to the whole process and
        // not just this class.
        Logger.logFlag = debug;
    }


    /**
     * 获取准备代理类
     *
     * @param payType 支付类型
     * @return PrepareCtrl 实例
     */
    public static PrepareCtrl getPrepareCtrl(SDKPayType payType) {
        PrepareCtrl prepareCtrl = prepareCtrlManager.get(payType);
        // On the first request for a type the controller is built and cached; if ProxyFactory
        // throws, nothing is stored and the next call for that type tries again.
        if (null == prepareCtrl) {
            prepareCtrl = ProxyFactory.createPrepareCtrl(payType);
            prepareCtrlManager.put(payType, prepareCtrl);
        }
        return prepareCtrl;
    }

    /**
     * 获取支付代理类
     *
     * @param payType 支付类型
     * @return PayCtrl 实例
     */
    public static PayCtrl getPayCtrl(SDKPayType payType) {
        PayCtrl payCtrl = payCtrlManager.get(payType);
        // Same caching as getPrepareCtrl, keyed by payType, so repeat calls for one type return
        // the same PayCtrl and with it the same pending order request.
        if (null == payCtrl) {
            payCtrl = ProxyFactory.createPayCtrl(payType);
            payCtrlManager.put(payType, payCtrl);
        }
        return payCtrl;
    }

    /**
     * 获取 AppCtrl 实例, 用来调用app相关的接口
     *
     * @return AppCtrl 实例
     */
    public static AppCtrl getAppCtrl() {
        return AppCtrl.getInstance();
    }

    /**
     * 获取 ActivityCtrl 实例, 用来调用activity相关的接口
     *
     * @return ActivityCtrl 实例
     */
    public static ActivityCtrl getActivityCtrl() {
        return ActivityCtrl.getInstance();
    }

}
