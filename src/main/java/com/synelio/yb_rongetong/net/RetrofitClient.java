package com.synelio.yb_rongetong.net;

import android.text.TextUtils;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the one APIService. The base URL is the system property "ret.baseUrl", else
 * DEFAULT_BASE_URL; it is read on every getInstance() and the client is rebuilt when it changed.
 * Responses are decoded by fastjson, so an untyped body keeps its integers integral.
 */
public class RetrofitClient {

    private static final String DEFAULT_BASE_URL = "https://api.ret.example/";

    private static volatile RetrofitClient instance;

    private final String baseUrl;
    private final APIService api;

    public static RetrofitClient getInstance() {
        String baseUrl = System.getProperty("ret.baseUrl");
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = DEFAULT_BASE_URL;
        }
        RetrofitClient client = instance;
        if (client == null || !client.baseUrl.equals(baseUrl)) {
            synchronized (RetrofitClient.class) {
                client = instance;
                if (client == null || !client.baseUrl.equals(baseUrl)) {
                    client = new RetrofitClient(baseUrl);
                    instance = client;
                }
            }
        }
        return client;
    }

    private RetrofitClient(String baseUrl) {
        this.baseUrl = baseUrl;
        final HttpUrl base = HttpUrl.get(baseUrl);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                // The login token goes with every request while a user is logged in.
                .addInterceptor(chain -> {
                    String token = AppSpecializedInfoStoreManager.getUserAuthorization();
                    Request request = chain.request();
                    if (!TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header("Authorization", token).build();
                    }
                    return chain.proceed(request);
                })
                .addInterceptor(new BaseUrlInterceptor());
        if (isOnThisMachine(base.host())) {
            // A base on this machine serves everything: requests moved to the fixed hosts by
            // BaseUrlInterceptor, and absolute download URLs, keep their path and query.
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url().newBuilder()
                        .scheme(base.scheme()).host(base.host()).port(base.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            });
        }
        api = new Retrofit.Builder()
                .baseUrl(base)
                .client(builder.build())
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIService.class);
    }

    private static boolean isOnThisMachine(String host) {
        return "localhost".equalsIgnoreCase(host) || host.startsWith("127.") || "::1".equals(host);
    }

    public APIService getApi() {
        return api;
    }
}
