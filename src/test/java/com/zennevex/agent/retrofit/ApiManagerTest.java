package com.zennevex.agent.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.utils.AppUtils;
import com.zennevex.agent.utils.RsaSigner;

import io.swagger.client.HttpResult;
import io.swagger.client.model.Agent;
import io.swagger.client.model.Session;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An API call through ApiManager: the signed headers HttpClient2 adds and the parsed envelope. */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {
    private static MockWebServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("agent.api.url", server.url("/v1").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void myAgentInfoIsSignedAndParsed() throws Exception {
        SessionManager.saveSession(new Gson().fromJson("{\"authToken\":\"tok-1\"}", Session.class));
        server.enqueue(new MockResponse().setBody("{\"type\":\"ok\",\"message\":{\"id\":\"a7\",\"type\":2}}"));

        HttpResult<Agent> result = ApiManager.getInstance().getAgentApi().getMyAgentInfo().toBlocking().single();

        RecordedRequest request = server.takeRequest();
        assertEquals("/v1/agents/me/info", request.getPath());
        assertEquals("tok-1", request.getHeader("Authorization"));
        String agent = request.getHeader("User-Agent"), timestamp = request.getHeader("Timestamp");
        assertEquals(AppUtils.buildClientInfo(), agent);
        assertTrue(timestamp, timestamp.matches("\\d{13}\\+[A-Z0-9]{4}"));
        String[] parts = timestamp.split("\\+");
        assertEquals(RsaSigner.signWithBuiltinKey(parts[0] + agent + parts[1]), request.getHeader("Signature"));
        assertEquals("ok", result.getType());
        assertEquals("a7", result.getMessage().getId());
        assertEquals(Integer.valueOf(2), result.getMessage().getType());
    }
}
