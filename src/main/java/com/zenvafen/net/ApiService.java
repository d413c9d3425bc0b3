/*
 * Declares the single Retrofit endpoint: a form-encoded POST to "api" whose whole reply body
 * arrives as one String in a Flowable.
 */
package com.zenvafen.net;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiService {

    //统一请求接口：表单字段 d（请求 JSON）与 e（加密方式），请求头 token
    @FormUrlEncoded
    @POST("api")
    Flowable<String> postRequest(@Header("token") String token, @FieldMap Map<String, String> fields);

}
