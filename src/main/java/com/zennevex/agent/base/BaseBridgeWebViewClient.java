package com.zennevex.agent.base;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zennevex.agent.constant.AppConstants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridge between a web page and the app. The page calls
 * window.AgentBridge.callHandler(name, data, function(response) {...}); the app answers through
 * the BridgeCallback it gets with the data. The app calls a page handler registered with
 * window.AgentBridge.registerHandler(name, function() {...}) through callHandler(name). Messages
 * without a known handler name go to the default handler.
 */
public class BaseBridgeWebViewClient extends WebViewClient {

    private static final String TAG = "AgentBridge";
    private static final String BRIDGE_JS = "if(!window.AgentBridge){window.AgentBridge={_id:0,_callbacks:{},_handlers:{},"
            + "callHandler:function(n,d,c){var i='cb'+(++this._id);if(c)this._callbacks[i]=c;"
            + "AgentNative.postMessage(JSON.stringify({handlerName:n,data:d,callbackId:i}));},"
            + "registerHandler:function(n,h){this._handlers[n]=h;},"
            + "_respond:function(i,r){var c=this._callbacks[i];delete this._callbacks[i];if(c)c(r);},"
            + "_call:function(n){var h=this._handlers[n];if(h)h();}};}";

    public interface ClientView {
        void handle(Object data, BridgeCallback callback);
    }

    /** Answers one call of the page. */
    public class BridgeCallback {
        private final String callbackId;

        BridgeCallback(String callbackId) {
            this.callbackId = callbackId;
        }

        public void respond(JSONObject data) {
            evaluate("AgentBridge._respond(" + JSONObject.quote(callbackId) + "," + data + ")");
        }

        public void respond(String data) {
            evaluate("AgentBridge._respond(" + JSONObject.quote(callbackId) + "," + JSONObject.quote(data) + ")");
        }
    }

    private final WebView webView;
    private final ClientView defaultHandler;
    private final Map<String, ClientView> handlers = new HashMap<>();
    private boolean logging;

    public BaseBridgeWebViewClient(WebView webView, ClientView defaultHandler, boolean useCapture) {
        this.webView = webView;
        this.defaultHandler = defaultHandler;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "AgentNative");
        webView.setWebViewClient(this);
    }

    public void enableLogging() {
        logging = true;
    }

    public void registerHandler(String name, ClientView handler) {
        handlers.put(name, handler);
    }

    public void callHandler(String name) {
        evaluate("AgentBridge._call(" + JSONObject.quote(name) + ")");
    }

    /** Called by the page's script, off the main thread. Only a page of the app's own site reaches a handler. */
    @JavascriptInterface
    public void postMessage(final String message) {
        if (logging) Log.d(TAG, "receive: " + message);
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (!isOwnSite(webView.getUrl())) return;
                try {
                    JSONObject json = new JSONObject(message);
                    ClientView handler = handlers.get(json.optString("handlerName"));
                    (handler == null ? defaultHandler : handler).handle(json.opt("data"), new BridgeCallback(json.optString("callbackId")));
                } catch (JSONException e) {
                    Log.w(TAG, "bad message: " + message);
                }
            }
        });
    }

    /** Whether the url has BASE_URL's scheme, host and port. */
    public static boolean isOwnSite(String url) {
        Uri page = Uri.parse(String.valueOf(url));
        Uri own = Uri.parse(AppConstants.BASE_URL);
        return TextUtils.equals(page.getScheme(), own.getScheme()) && TextUtils.equals(page.getHost(), own.getHost())
                && page.getPort() == own.getPort();
    }

    private void evaluate(final String script) {
        if (logging) Log.d(TAG, "send: " + script);
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.evaluateJavascript(BRIDGE_JS, null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
