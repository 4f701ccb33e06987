/*
 * Holds the Retrofit setup shared by the service classes: a static Gson with a DateTime adapter, a
 * lazily built AgentApi2 service, and a factory for fresh Retrofit instances. Both paths target
 * AppConstants.API2_URL and use the HttpClient2 singleton, so they share its cache, timeouts and
 * signed headers.
 */
package com.zennevex.agent.retrofit.service;

import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.retrofit.api.AgentApi2;
import com.zennevex.agent.retrofit.client.HttpClient2;
import com.zennevex.agent.utils.DateTimeTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.joda.time.DateTime;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiBase {
    private static final Gson gson = new GsonBuilder().registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter()).create();
    private static AgentApi2 apiService;

    /**
     * Built on the first call and kept in apiService; later calls return that same instance.
     */
    public static AgentApi2 getApiService(){
        if(apiService == null){
            apiService = new Retrofit.Builder()
                    .baseUrl(AppConstants.API2_URL)
                    .client(HttpClient2.getInstance().getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(AgentApi2.class);
        }
        return apiService;

    }
    public static Gson getGson(){
        return gson;
    }

    /**
     * Builds a new Retrofit on every call. Retrofit consults converter factories in the order they
     * were added, so the DateTime-aware gson converter is tried first.
     */
    protected Retrofit createRetrofit(){
        return new Retrofit.Builder()
                .baseUrl(AppConstants.API2_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(HttpClient2.getInstance().getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
