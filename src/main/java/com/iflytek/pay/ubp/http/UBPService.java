package com.iflytek.pay.ubp.http;

import com.iflytek.pay.ubp.http.httpmodel.Order;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * UBP 服务器的接口
 */
public interface UBPService {

  /**
   * 创建订单
   */
  @FormUrlEncoded
  @POST("order/create")
  Call<Order> createOrder(@Field("feecodeId") String feecodeId, @Field("userId") String userId,
      @Field("notify") boolean notify, @Field("userInfo") String userInfo,
      @Field("custom") String custom, @Field("feeExtend") String feeExtend);
}
