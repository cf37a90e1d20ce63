/*
 * Device and network snapshot serialized to JSON: bulidDefultParams fills every field except
 * custom from PhoneUtil and NetWorkUtil, the caller sets custom, and toJson turns the object into
 * a string. PayFixedData uses that string as the user info sent with an order request.
 */
package com.iflytek.ubplib.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.iflytek.pay.ubp.commonutils.phone.NetWorkUtil;
import com.iflytek.pay.ubp.commonutils.phone.PhoneUtil;

/**
 * 用来上传的一些参数
 */
public class StatisticsParams {

  /**
   * Each field keeps its default until bulidDefultParams overwrites it; the SerializedName values
   * are the JSON keys, so renaming a Java field does not change the output.
   */
  @Expose
  @SerializedName("custom")
  public String custom = "";
  @Expose
  @SerializedName("versionNo")
  public String versionNo = "";
  @Expose
  @SerializedName("IMEI")
  public String IMEI = "";
  @Expose
  @SerializedName("IMSI")
  public String IMSI = "";
  @Expose
  @SerializedName("APN")
  public String APN = "";
  @Expose
  @SerializedName("mac")
  public String mac = "";
  @Expose
  @SerializedName("ip")
  public String ip = "";
  @Expose
  @SerializedName("androidId")
  public String androidId = "";
  @Expose
  @SerializedName("screenDesity")
  public int screenDesity = 0;
  @Expose
  @SerializedName("screenHeight")
  public int screenHeight = 0;
  @Expose
  @SerializedName("screenWidth")
  public int screenWidth = 0;
  @Expose
  @SerializedName("netWorkType")
  public String netWorkType = "";
  @Expose
  @SerializedName("simType")
  public String simType = "";

  /**
   * 根据配置信息, 创建一个默认的 StatisticsParams
   *
   * @return 实例
   */
  public static StatisticsParams bulidDefultParams() {
    StatisticsParams statisticsParams = new StatisticsParams();
    statisticsParams.versionNo = PhoneUtil.getPkgVersionName();
    statisticsParams.mac = PhoneUtil.getMacAddress();
    statisticsParams.IMEI = PhoneUtil.getIMEI();
    statisticsParams.IMSI = PhoneUtil.getIMSI();
    statisticsParams.ip = NetWorkUtil.getIpv4();
    statisticsParams.APN = NetWorkUtil.getAPN();
    // toString is called on the returned network and SIM type values, so their string form is what
    // appears in the JSON.
    statisticsParams.netWorkType = NetWorkUtil.getNetWorkType().toString();
    statisticsParams.simType = NetWorkUtil.getSimType().toString();
    statisticsParams.screenDesity = PhoneUtil.getScreenDesity();
    statisticsParams.screenHeight = PhoneUtil.getScreenHeight();
    statisticsParams.screenWidth = PhoneUtil.getScreenWidth();
    statisticsParams.androidId = PhoneUtil.getDeviceUniqueId();

    return statisticsParams;
  }

  /**
   * 获取 Json 字符串
   *
   * @return json 字符串
   */
  public String toJson() {
    // A plain Gson instance serializes all non-transient fields whether or not they carry Expose,
    // so any field added to this class appears in the output too.
    Gson gson = new Gson();
    return gson.toJson(this);
  }

}
