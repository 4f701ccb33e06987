package io.swagger.client;

import com.google.gson.GsonBuilder;
import com.zennevex.agent.utils.DateTimeTypeAdapter;

import org.joda.time.DateTime;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API interfaces on one base URL with Gson (DateTime as epoch values) and RxJava 1
 * Observables.
 */
public class ApiClient {
    private final Retrofit.Builder adapterBuilder;

    public ApiClient(String baseUrl) {
        adapterBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter()).create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    }

    public void configureFromOkclient(OkHttpClient okClient) {
        adapterBuilder.client(okClient);
    }

    public <S> S createService(Class<S> serviceClass) {
        return adapterBuilder.build().create(serviceClass);
    }
}
