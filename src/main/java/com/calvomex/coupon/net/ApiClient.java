/*
 * Builds Retrofit services for two backends that share one OkHttp client, so every call from
 * either service runs through SignInterceptor with the same six-second connect, read and write
 * timeouts. Each create method makes a new Retrofit with ResponseConverterFactory and an RxJava2
 * adapter, so service methods return Observables of decoded Response objects. The base URL
 * property is read when a service is created, so it must be set before that call to take effect.
 */
package com.calvomex.coupon.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {

    private static final String DATA_URL = "https://data.coupon-api.example/";
    private static final String API_URL = "https://api.coupon-api.example/";

    /**
     * Setting that points both services at another host, such as a local replacement of the
     * backend; unset, each service keeps its own URL.
     */
    public static final String BASE_URL_PROPERTY = "coupon.api.url";

    private static final ApiClient INSTANCE = new ApiClient();

    private OkHttpClient client;

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * The constructor is public, so each new ApiClient builds its own client apart from INSTANCE.
     */
    public ApiClient() {
        client = new OkHttpClient.Builder()
                .addInterceptor(new SignInterceptor())
                .connectTimeout(6, TimeUnit.SECONDS)
                .readTimeout(6, TimeUnit.SECONDS)
                .writeTimeout(6, TimeUnit.SECONDS)
                .build();
    }

    public DataApiService createDataApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DATA_URL))
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();

        return retrofit.create(DataApiService.class);

    }

    public ApiService createApiService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, API_URL))
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();

        return retrofit.create(ApiService.class);

    }

}
