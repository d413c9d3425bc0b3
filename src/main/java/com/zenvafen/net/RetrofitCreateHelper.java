/*
 * Holds one lazily built Retrofit client and funnels the presenters' POSTs through it. httpPost
 * sends the stored sp_token and the map produced by RequestUtil.encryptOrDecrypt to
 * ApiService.postRequest, runs the call on the IO scheduler, delivers results on the Android main
 * thread, and parses each raw string reply into a JSONObject before the CommonSubscriber sees it.
 * Failures along that chain, parse errors included, reach the subscriber's onError, which maps
 * them to messages.
 */
package com.zenvafen.net;

import android.text.TextUtils;

import com.zenvafen.utils.SPUtil;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;
import org.reactivestreams.Publisher;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitCreateHelper {

    /**
     * Used only when the system property zenvafen.baseUrl is unset; the constructor prefers the
     * property.
     */
    private static final String BASE_URL = "http://api.example/";

    /**
     * Built once in the constructor and shared by createApi and apiService, so every service
     * created from it uses the same client and base URL.
     */
    private Retrofit retrofit;
    private ApiService apiService;

    //单例设计模式
    private RetrofitCreateHelper() {
        //初始化Retrofit配置信息
        retrofit = new Retrofit.Builder()
                .client(genericClient().build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(System.getProperty("zenvafen.baseUrl", BASE_URL))
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Create an implementation of the API endpoints defined by the {@code service} interface.创建服务的实现接口
     * 传入我们的请求接口
     */
    public <T> T createApi(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    /**
     * The JVM initializes this holder class on the first getInstance call and only once, so the
     * Retrofit client is built lazily and a single time.
     */
    private static class SingletonHolder {
        private static final RetrofitCreateHelper INSTANCE = new RetrofitCreateHelper();
    }

    public static RetrofitCreateHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    //初始化okHttpClient的一些属性
    private OkHttpClient.Builder genericClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Timeouts surface as SocketTimeoutException, which CommonSubscriber reports as a
        // server-timeout message.
        builder.connectTimeout(15, TimeUnit.SECONDS);    //设置超时时间
        builder.readTimeout(15, TimeUnit.SECONDS);    //设置读取超时时间
        builder.writeTimeout(20, TimeUnit.SECONDS);    //设置写入超时时间

        //错误重连
        builder.retryOnConnectionFailure(true);

        // 添加拦截器 gzip压缩
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                // Rebuilds each response with an Accept-Encoding and a Content-Type header before
                // Retrofit reads it; the outgoing request is passed on unchanged.
                return chain.proceed(chain.request())
                        .newBuilder()
                        .header("Accept-Encoding", "gzip") //gzip压缩 响应头添加
                        .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                        .build();
            }
        });

        return builder;
    }

    //统一请求定义
    public void httpPost(String url, Map<String, String> params, CommonSubscriber<JSONObject> subscriber) {

        // The scheduling transformer is applied before the parsing one, so observeOn has already
        // switched to the main thread and the JSON parsing in HandleFuc runs there too; the
        // subscriber's callbacks also arrive on the main thread.
        apiService
                .postRequest(SPUtil.getString("sp_token"), RequestUtil.encryptOrDecrypt(url, params))
                .compose(schedulersTransformer())   //对线程进行统一的调度
                .compose(transformer())             //对服务器返回的结果二次处理格式赋值，解析后格式为JsonObject
                .subscribe(subscriber);

    }


    //1. 对线程进行统一的调度
    private FlowableTransformer schedulersTransformer() {
        return new FlowableTransformer() {  //这里一旦触发，所有的 request 都会走这个方法
            @Override
            public Publisher apply(@NonNull Flowable upstream) {
                // unsubscribeOn keeps cancellation of the HTTP call off the main thread.
                return upstream.subscribeOn(Schedulers.io())        //指定网络请求 IO线程
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()); //结果在主线程显示
            }
        };
    }

    //2. 统一处理服务器返回的数据
    public FlowableTransformer transformer() {
        return new FlowableTransformer() {

            @Override
            public Publisher apply(@NonNull Flowable upstream) {

                return upstream.map(new HandleFuc());       //取出返回数据中的 b 字段

            }
        };
    }

    //3. 异常事件处理
    private class HttpResponseFunc implements Function<Throwable, Flowable> {

        @Override
        public Flowable apply(@NonNull Throwable throwable) throws Exception {

            return Flowable.error(new ServerException("未知错误"));

        }
    }

    /**
     * 3.1 返回数据解析
     */
    private class HandleFuc implements Function<String, JSONObject> {

        @Override
        public JSONObject apply(final String object) throws Exception {

            // An empty or null reply becomes an empty JSONObject, so onNext still fires. Example:
            // {b:{code:200}} yields {code:200}, while {code:200} is returned whole. If b exists
            // but is not an object, optJSONObject gives null, which RxJava rejects with a
            // NullPointerException that lands in onError; text that is not JSON fails in the
            // constructor the same way.
            if (!TextUtils.isEmpty(object)) {

                JSONObject jsonObject = new JSONObject(object);
                if (jsonObject.has("b")) {
                    return jsonObject.optJSONObject("b");
                } else {
                    return jsonObject;
                }
            } else {
                return new JSONObject();
            }
        }

    }

}
