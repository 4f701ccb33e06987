/*
 * Builds one shared OkHttpClient with a 10 MiB disk cache in the app cache directory, 10-second
 * connect and read timeouts and retry on connection failure, and hands it out through a lazily
 * created singleton. Every request passes through an interceptor that reads the current session at
 * send time and adds Authorization, User-Agent, Timestamp and Signature headers, so a token
 * obtained after the client is built is picked up without rebuilding it. In debug builds a
 * body-level logging interceptor is registered first. Because application interceptors run in the
 * order they are added, it logs each request before the auth headers are attached.
 */
package com.zennevex.agent.retrofit.client;

import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.utils.AppUtils;
import com.zennevex.agent.utils.RsaSigner;

import io.swagger.client.model.Session;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClient2 {

    /**
     * Shared by every generateNonce call so a new generator is not created for each request.
     */
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    private final OkHttpClient httpClient;

    /**
     * The JVM creates the instance on first access through getInstance, and class initialisation
     * guarantees that creation happens once.
     */
    private static class SingletonHolder{
        public static final HttpClient2 instance = new HttpClient2();
    }

    public HttpClient2(){
        Cache httpCache = new Cache(IApplicationLike.getContext().getCacheDir(), 10 * 1024 * 1024);

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        if(IApplicationLike.DEBUG){
            addLoggingInterceptor(httpClientBuilder);
        }
        addAuthInterceptor(httpClientBuilder);
        httpClient = httpClientBuilder.cache(httpCache).retryOnConnectionFailure(true).readTimeout(10, TimeUnit.SECONDS).connectTimeout(10, TimeUnit.SECONDS).build();
    }
    public static HttpClient2 getInstance(){
        return SingletonHolder.instance;
    }

    public OkHttpClient getClient(){return httpClient;}

    public void addAuthInterceptor(OkHttpClient.Builder builder){
        builder.addInterceptor(new Interceptor(){

            @Override
            public Response intercept(Chain chain) throws IOException {
                // Read on every request, not at construction; a missing session or a null token
                // becomes an empty Authorization header rather than a failure.
                Session session = SessionManager.getSession();
                String authToken;
                if(session == null){
                    authToken = "";
                }else{
                    authToken = session.getAuthToken();
                    if(authToken == null){
                        authToken = "";
                    }
                }
                // 添加请求头。
                // Authorization , user-agent, timestamp + '+' + nonce , signature(timestamp + user-agent + nonce)
                String userAgent = AppUtils.buildClientInfo();
                // Example: timestamp "123" and nonce "AB12" give the Timestamp value "123+AB12",
                // while the signed text is "123" + userAgent + "AB12" with no separators.
                String timestamp = String.valueOf(System.currentTimeMillis());
                String nonce = generateNonce();
                String signature = RsaSigner.signWithBuiltinKey(timestamp+userAgent+nonce);
                Response newResp = chain.proceed(chain.request().newBuilder()
                        .addHeader("Authorization", authToken)
                        .addHeader("User-Agent", userAgent)
                        .addHeader("Timestamp", timestamp+"+"+nonce)
                        .addHeader("Signature", signature)
                        .build());
                return newResp;
            }
        });
    }


    /**
     * Returns 4 characters, each drawn uniformly from the 36 capital letters and digits, for 36^4
     * = 1,679,616 possible values such as "Q7K2".
     */
    public String generateNonce() {
        String alphanumeric = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        int count = 4;
        StringBuilder builder = new StringBuilder(count);
        for (int i=0; i<count; i++) {
            builder.append(alphanumeric.charAt(NONCE_RANDOM.nextInt(alphanumeric.length())));
        }
        return builder.toString();
    }
    public void addLoggingInterceptor(OkHttpClient.Builder builder){
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);
    }
}
