/*
 * Creates Swagger-generated service interfaces over one shared ApiClient, lazily and once each,
 * and caches them. The singleton uses the holder idiom, so the constructor runs once, on the first
 * getInstance call, and builds the client against the API URL using HttpClient2's OkHttp client.
 * Each getter creates its service on first use and returns the cached instance after that. The
 * client and all services are static fields, so every caller shares them for the life of the
 * process.
 */
package com.zennevex.agent.retrofit;

import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.retrofit.client.HttpClient2;

import io.swagger.client.ApiClient;
import io.swagger.client.api.AgentApi;
import io.swagger.client.api.ChatApi;
import io.swagger.client.api.CommunityApi;
import io.swagger.client.api.ConfigApi;
import io.swagger.client.api.CustomerApi;
import io.swagger.client.api.DiscoveryApi;
import io.swagger.client.api.FavoriteApi;
import io.swagger.client.api.FeedbackApi;
import io.swagger.client.api.GroupApi;
import io.swagger.client.api.PasswdApi;
import io.swagger.client.api.SessionApi;
import io.swagger.client.api.SystemApi;
import io.swagger.client.api.TeamApi;
import io.swagger.client.api.VisitApi;

public class ApiManager {
    /**
     * Stays null until the first getInstance call. Every getter dereferences it, so the getters
     * are only reachable through getInstance.
     */
    private static ApiClient apiClient;
    private static AgentApi agentApi;
    private static CommunityApi communityApi;
    private static ConfigApi configApi;
    private static FeedbackApi feedbackApi;
    private static PasswdApi passwdApi;
    private static SessionApi sessionApi;
    private static SystemApi systemApi;
    private static VisitApi visitApi;
    private static CustomerApi customerApi;
    private static ChatApi chatApi;
    private static DiscoveryApi discoveryApi;
    private static GroupApi groupApi;
    private static TeamApi teamApi;
    private static FavoriteApi favoriteApi;

    private ApiManager() {
        // apiClient is static, and the holder ensures the constructor runs once. The check
        // therefore only guards against a second construction.
        if (apiClient == null) {
            apiClient = new ApiClient(AppConstants.API_URL);
            // Generated services send their requests through the OkHttpClient that HttpClient2
            // provides.
            apiClient.configureFromOkclient(HttpClient2.getInstance().getClient());
        }
    }

    /**
     * The JVM initialises SingletonHolder on its first access, which makes INSTANCE lazy. Class
     * initialisation also guarantees it is built only once, even when several threads call
     * getInstance.
     */
    private static class SingletonHolder {
        static final ApiManager INSTANCE = new ApiManager();
    }

    public static ApiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Every getter below follows this pattern: it creates the service from apiClient on the first
     * call and then reuses the cached instance.
     */
    public AgentApi getAgentApi() {
        if (agentApi == null) {
            agentApi = apiClient.createService(AgentApi.class);
        }
        return agentApi;
    }

    public CommunityApi getCommunityApi() {
        if (communityApi == null) {
            communityApi = apiClient.createService(CommunityApi.class);
        }
        return communityApi;
    }

    public ConfigApi getConfigApi() {
        if (configApi == null) {
            configApi = apiClient.createService(ConfigApi.class);
        }
        return configApi;
    }

    public FeedbackApi getFeedbackApi() {
        if (feedbackApi == null) {
            feedbackApi = apiClient.createService(FeedbackApi.class);
        }
        return feedbackApi;
    }

    public PasswdApi getPasswdApi() {
        if (passwdApi == null) {
            passwdApi = apiClient.createService(PasswdApi.class);
        }
        return passwdApi;
    }

    public SessionApi getSessionApi() {
        if (sessionApi == null) {
            sessionApi = apiClient.createService(SessionApi.class);
        }
        return sessionApi;
    }

    public SystemApi getSystemApi() {
        if (systemApi == null) {
            systemApi = apiClient.createService(SystemApi.class);
        }
        return systemApi;
    }

    public VisitApi getVisitApi() {
        if (visitApi == null) {
            visitApi = apiClient.createService(VisitApi.class);
        }
        return visitApi;
    }

    public CustomerApi getCustomerApi() {
        if (customerApi == null) {
            customerApi = apiClient.createService(CustomerApi.class);
        }
        return customerApi;
    }

    public ChatApi getChatApi() {
        if (chatApi == null) {
            chatApi = apiClient.createService(ChatApi.class);
        }
        return chatApi;
    }

    public DiscoveryApi getDiscoveryApi() {
        if (discoveryApi == null) {
            discoveryApi = apiClient.createService(DiscoveryApi.class);
        }
        return discoveryApi;
    }

    public GroupApi getGroupApi() {
        if (groupApi == null) {
            groupApi = apiClient.createService(GroupApi.class);
        }
        return groupApi;
    }

    public TeamApi getTeamApi() {
        if (teamApi == null) {
            teamApi = apiClient.createService(TeamApi.class);
        }
        return teamApi;
    }

    public FavoriteApi getFavoriteApi() {
        if (favoriteApi == null) {
            favoriteApi = apiClient.createService(FavoriteApi.class);
        }
        return favoriteApi;
    }
}
