/*
 * Hosts a web page in a WebView and gives it native features through a JavaScript bridge. Page
 * scripts call named handlers that JsBridgeWebViewClient registers, and each handler answers
 * through its BridgeCallback with a BridgeResult JSON: a success flag of 1 with data, or 0 with a
 * BridgeErrorBean. onCreate reads the intent extras, picks the layout, binds views, sets up the
 * title bar and then configures the WebView, cookie and bridge client, in that order. Some answers
 * reach the page later through stored callbacks: payCallback for the Ping++ payment that ends in
 * onActivityResult, and pendingCallback for share and screenshot dialogs and for WeChat results
 * arriving on EventBus. A static count of live instances decides when onDestroy clears all
 * cookies.
 */
package com.zennevex.agent.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.houseedit.HousesEditActivity;
import com.zennevex.agent.base.AppSetup;
import com.zennevex.agent.base.BaseBridgeWebViewClient;
import com.zennevex.agent.base.BaseBridgeWebViewClient.BridgeCallback;
import com.zennevex.agent.base.BaseBridgeWebViewClient.ClientView;
import com.zennevex.agent.base.BaseTitleActivity;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.BridgeBean;
import com.zennevex.agent.bean.BridgeErrorBean;
import com.zennevex.agent.bean.BridgeResult;
import com.zennevex.agent.bean.PageBean;
import com.zennevex.agent.bean.PurchaseBean;
import com.zennevex.agent.bean.ShareBean;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.util.Md5Hasher;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.dao.UnitDbHelper;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.event.ResumePayload;
import com.zennevex.agent.event.SavePayload;
import com.zennevex.agent.event.SequencePayload;
import com.zennevex.agent.event.SyncPayload;
import com.zennevex.agent.event.TokenPayload;
import com.zennevex.agent.event.WechatResultPayload;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.retrofit.service.ApiBase;
import com.zennevex.agent.utils.AppUtils;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.ImageShareUtils;
import com.zennevex.agent.utils.MemberUrlUtils;
import com.zennevex.agent.utils.Navigator;
import com.zennevex.agent.utils.UnitSyncConverter;
import com.zennevex.agent.widget.BridgeShareDialog;
import com.zennevex.agent.widget.ProgressWebView;
import com.zennevex.agent.widget.ShareImageDialog;
import com.zennevex.imdelegate.conversation.RongIMDelegate;
import com.orhanobut.logger.Logger;
import com.pingplusplus.android.Pingpp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import io.swagger.client.model.Member;
import io.swagger.client.model.Orders;
import io.swagger.client.model.PayResult;
import io.swagger.client.model.Session;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class AgentWebActivity extends BaseTitleActivity {
    private String webUrl;
    private LinearLayout webLayout;
    private ProgressWebView webView;
    private CookieManager cookieManager;
    /**
     * Callback of the last "purchase" call. It is answered when the order fails or when the
     * payment result returns in onActivityResult, and onDestroy nulls it.
     */
    private BridgeCallback payCallback;
    /**
     * Callback that receives the next WeChat result event. The "share", "showShare" and screenshot
     * flows each overwrite it, so whichever set it last gets the answer from onWeChatRespEvent.
     */
    private BridgeCallback pendingCallback;
    JsBridgeWebViewClient bridgeClient;
    private View.OnClickListener actionClickListener;
    /**
     * True only after a "setAction" call supplied non-empty text. It decides whether a click on
     * the action button calls back into the page or opens the share dialog.
     */
    private boolean hasActionText;
    /**
     * Bean passed in by the opening screen under "key_bridge_bean"; it is null when the screen is
     * started through start().
     */
    private BridgeBean bridgeBean;
    /**
     * Number of instances created and not yet destroyed, shared by all of them. Example: A opens B
     * (2), B closes (1), A closes (0), and only at 0 are cookies removed.
     */
    private static int openScreens = 0;

    /**
     * Opens a page with no bridge bean and with capture mode off. A non-Activity context has no
     * task to join, so FLAG_ACTIVITY_NEW_TASK is added, or startActivity would fail.
     */
    public static void start(Context context, String webUrl) {
        Intent intent = new Intent(context, AgentWebActivity.class);
        intent.putExtra("key_anmo_web_url", webUrl);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Incremented here and decremented in onDestroy, so the count stays balanced as long as
        // every created instance is destroyed.
        openScreens++;

        // Must be read before setContentView, because the capture layout wraps the WebView in the
        // ScrollView used for screenshots. bindViews and the bridge client also read this flag.
        useCapture = getIntent().getBooleanExtra("useCapture", false);

        if (useCapture) {
            setContentView(R.layout.activity_agent_web);
        } else {
            setContentView(R.layout.activity_normal_web);
        }

        // Extras are read first because initViews reads bridgeBean and setupWebView loads webUrl.
        readIntentExtras();
        bindViews();
        initViews();
        setupWebView();

        // Registration lets onWeChatRespEvent receive WeChat results; onDestroy unregisters it.
        EventBusHelper.register(this);
    }

    private void initViews() {
        setBackButtonVisible(true);

        // When "setAction" supplied text, a click goes to the page's "onActionClicked" handler.
        // Otherwise it opens the share dialog for the intent bean, and an empty shareUrl is first
        // filled with the bean's url so the dialog has something to share.
        actionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasActionText) {
                    bridgeClient.callHandler("onActionClicked");
                } else {
                    if (TextUtils.isEmpty(bridgeBean.shareUrl)) {
                        bridgeBean.shareUrl = bridgeBean.url;
                    }
                    showShareDialog(bridgeBean);
                }
            }
        };
        // Without action text the button is hidden and its listener cleared. A missing actionColor
        // becomes "", which setActionText treats as leaving the text color unchanged.
        if (bridgeBean == null || TextUtils.isEmpty(bridgeBean.actionText)) {
            setActionText("", "", null);
        } else {
            String actionColor = "";
            if (bridgeBean.actionColor != null) {
                actionColor = bridgeBean.actionColor;
            }
            setActionText(bridgeBean.actionText, actionColor, actionClickListener);
        }

        // The title back button walks web history first and then reveals the close button, so the
        // user can still leave in one tap after going back. It finishes the screen only when no
        // history is left.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                    showCloseButton();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Set in onCreate from the "useCapture" extra and handed on to pages opened through openUrl.
     */
    private boolean useCapture = false;

    @SuppressLint("ClickableViewAccessibility")
    private void bindViews() {
        webLayout = (LinearLayout) findViewById(R.id.web_layout);
        webView = (ProgressWebView) findViewById(R.id.webview);
        // In capture mode the WebView sits inside a ScrollView, and this listener decides which of
        // the two scrolls.
        if (useCapture) {
            webView.setOnTouchListener(new View.OnTouchListener() {
                private float startX;
                private float startY;
                private float deltaX;
                private float deltaY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The gesture is claimed at touch-down so the ScrollView cannot steal
                            // it before its direction is known.
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            startX = event.getX();
                            startY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            deltaX = Math.abs(event.getX() - startX);
                            deltaY = Math.abs(event.getY() - startY);
                            // Mostly horizontal drags stay with the WebView and mostly vertical
                            // ones go to the ScrollView. Example: a move of 40 px across and 10 px
                            // down keeps the parent from intercepting.
                            if (deltaX > deltaY) {
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                            } else {
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                            break;
                        default:
                            break;
                    }

                    // Returning false lets the WebView still process every event itself.
                    return false;
                }

            });
        }
    }

    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);

        // Appends " ZenneVexAgent/" and the app version name to the stock user agent, so pages can
        // tell that they run inside this app and which version it is.
        String ua = webSettings.getUserAgentString();
        webSettings.setUserAgentString(ua + " ZenneVexAgent/" + AppUtils.getAppVersionName());

        webSettings.setJavaScriptEnabled(true);
        enableStorage(webSettings);
        enableMultiWindow(webSettings);

        //同步Cookie到Cookie管理中
        cookieManager = CookieManager.getInstance();
        // From Lollipop on, third-party cookies must be enabled per WebView; older versions only
        // have the global accept switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }
        // Sets the token from getAuthToken as the "fjk_token" cookie on BASE_URL, so pages on that
        // site carry it from their first request. An empty token still sets the cookie, with an
        // empty value.
        cookieManager.setCookie(AppConstants.BASE_URL, "fjk_token=" + getAuthToken());

        // CookieSyncManager needs createInstance before getInstance, and sync pushes the new
        // cookie to the WebView's store.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

        webView.setWebChromeClient(chromeClient);
        // The page starts loading here, before the bridge client below is attached.
        webView.loadUrl(webUrl);

        // The bridge client registers every page-callable handler in its constructor.
        bridgeClient = new JsBridgeWebViewClient(webView);
        if (IApplicationLike.DEBUG) {
            bridgeClient.enableLogging();
        }
        webView.setWebViewClient(bridgeClient);
    }

    private void readIntentExtras() {
        // Same extra name that start and openUrl write.
        webUrl = getIntent().getStringExtra("key_anmo_web_url");
        Logger.i("WebUrl:", webUrl);
        bridgeBean = (BridgeBean) getIntent().getSerializableExtra("key_bridge_bean");
    }

    /**
     * Opens only when shareUrl is set; otherwise it just logs.
     */
    private void showShareDialog(BridgeBean bridgeBean) {
        if (TextUtils.isEmpty(bridgeBean.shareUrl)) {
            Logger.e("bridgeBean.shareUrl  is null");
        } else {
            BridgeShareDialog sheet = new BridgeShareDialog(this, bridgeBean);
            sheet.show();
        }
    }

    /**
     * Dismissing the sheet answers the page with success data "cancel". The callback also stays in
     * pendingCallback, so a WeChat result that arrives later is delivered to it too.
     */
    private void showShareDialogWithCallback(BridgeBean bridgeBean, final BridgeCallback callback) {
        pendingCallback = callback;

        BridgeShareDialog sheet = new BridgeShareDialog(this, bridgeBean);
        sheet.setDismissListener(new BridgeShareDialog.DismissListener() {
            @Override
            public void onDismiss() {
                replySuccess(callback, "cancel");
            }
        });
        sheet.show();
    }

    /**
     * Shown after the first back step inside the page. Its click finishes the whole screen,
     * whatever web history is left.
     */
    private void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentWebActivity.this.finish();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled,AddJavascriptInterface")
    private void enableMultiWindow(WebSettings webSettings) {
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * Turns on DOM storage, web databases and the app cache, and places the cache in the
     * application's cache directory.
     */
    private void enableStorage(WebSettings webSettings) {
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        String cacheDir = AgentWebActivity.this.getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(cacheDir);
    }

    /**
     * Sets the title from the page, drives the progress bar, turns new-window requests into loads
     * in this WebView, and routes file inputs to the image picker.
     */
    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedIcon(WebView webView, Bitmap icon) {
            super.onReceivedIcon(webView, icon);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            // A null title keeps whatever title is already shown.
            if (title != null) {
                setTitleText(title);
            }
            super.onReceivedTitle(webView, title);
        }

        // Highest progress shown for the current load, which keeps the bar from moving backwards.
        int lastProgress = 0;

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            ProgressWebView progressWebView = (ProgressWebView) webView;
            // A new load reports 0, which resets the floor to 5 so some progress is drawn at once.
            if (newProgress == 0) {
                lastProgress = 5;
            }
            // Example: reports of 0, 30, 20 and 100 set the progress to 5, 30 and 30 and then hide
            // the bar.
            if (newProgress == 100) {
                progressWebView.setProgressVisibility(View.GONE);
            } else {
                if (newProgress > lastProgress) {
                    progressWebView.setProgressVisibility(View.VISIBLE);
                    progressWebView.setProgress(newProgress);
                    lastProgress = newProgress;
                } else {
                    progressWebView.setProgress(lastProgress);
                }
            }
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message
                resultMsg) {
            // The target comes from the hit test of the touched element and is loaded in this
            // WebView instead of a new window. Returning true marks the request as handled.
            String url = view.getHitTestResult().getExtra();
            webView.loadUrl(url);
            return true;
        }

        // An older-style file input hands over a single-Uri callback, which is kept until
        // onActivityResult answers it.
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadCallback = uploadMsg;
            openFileChooser2();
        }

        // A newer-style file input hands over a Uri-array callback. Returning true tells the
        // WebView that the app will answer it.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            uploadCallbacks = filePathCallback;
            openFileChooser2();
            return true;
        }
    };

    /**
     * Each callback is cleared once answered, so a later picker result cannot reach one that was
     * already used.
     */
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> uploadCallbacks;

    /**
     * Both file-input paths open the same image-only content picker under request code 10000,
     * which onActivityResult matches.
     */
    private void openFileChooser2() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        Intent chooser = Intent.createChooser(intent, "Image Chooser");
        startActivityForResult(chooser, 10000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1000 is the unit editor that editUnit starts.
        if (requestCode == 1000) {
            waitingForEdit = false;
        }

        if (requestCode == 10000) {
            // A picker result with no waiting callback is ignored.
            if (uploadCallback == null && uploadCallbacks == null) return;
            // A cancelled pick or missing data gives null, which tells the page that nothing was
            // chosen.
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            // The array callback takes precedence and goes through handleFileChooserResult; only
            // the single-Uri callback uses result here.
            if (uploadCallbacks != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }

        // Result of the payment screen that Pingpp.createPayment started in createOrder.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                assert data != null;
                // Ping++ returns its outcome in the "pay_result", "error_msg" and "extra_msg"
                // extras, which are packed into a PayResult.
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                PayResult pr = new PayResult();
                pr.setResult(result);
                pr.setErrorMsg(errorMsg);
                pr.setExtraMsg(extraMsg);

                // The page gets the PayResult serialised as a JSON string in the data field of a
                // success result, whatever pay_result says.
                if (payCallback != null) {
                    String str = ApiBase.getGson().toJson(pr);
                    BridgeResult br = new BridgeResult(1, null, str);
                    payCallback.respond(br.toJsonObject());
                }
                // The same result is reported to the server for orderId, the id of the order that
                // the last createOrder call created.
                ApiManager.getInstance().getAgentApi().updateCommonOrder(orderId, pr)
                        .compose(RxHelper.<Orders>handleHttpResult())
                        .subscribe(new ProgressSubscriber<Orders>() {
                            @Override
                            protected void onBind(Orders orders) {
                                // In debug builds the page receives a second response once the
                                // server has accepted the update.
                                if (IApplicationLike.DEBUG) {
                                    payCallback.respond(new BridgeResult().toNullJsonObject("DIY--"));
                                }
                            }

                            @Override
                            protected void onFailure(String code) {
                            }
                        });
            }
        }
    }

    /**
     * Builds the Uri array for the newer file-input callback.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10000 && uploadCallbacks != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                // A multi-select result lists each chosen item in ClipData, one Uri per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // A single data Uri, when present, replaces the ClipData list with a one-element
                // array.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
            // Null is passed for a cancel or for missing data, and clearing the field afterwards
            // keeps a later result from reaching this callback.
            uploadCallbacks.onReceiveValue(results);
            uploadCallbacks = null;
        }
    }

    /**
     * While the WebView has history, the back key goes back a page instead of leaving the screen;
     * otherwise the key gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        // Closing the page that MemberUrlUtils builds for the signed-in member posts a
        // SyncPayload; pages with other URLs post nothing.
        Member member = SessionManager.getAgent() == null ? null : SessionManager.getAgent().getMember();
        if (member != null && TextUtils.equals(webUrl, MemberUrlUtils.buildMemberUrl(member))) {
            EventBusHelper.post(new SyncPayload());
        }
        if (webView != null) {
            // Loading empty content and clearing history stops the page before teardown. Nulling
            // the callbacks means late payment or WeChat results answer nothing.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            payCallback = null;
            pendingCallback = null;

            ((ViewGroup) webView.getParent()).removeView(webView);
            // The WebView is detached from its parent before destroy, and the field is nulled
            // afterwards.
            webView.destroy();
            webView = null;
        }
        // Cookies, including the token cookie, are removed only when the last live instance
        // closes, so pages still open in other instances keep their cookies.
        if (--openScreens == 0 && cookieManager != null) {
            cookieManager.removeAllCookie();
        }
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * Registers every page-callable handler by name in its constructor. A payload is turned into
     * text with String.valueOf and parsed by Gson into the bean type for that call.
     */
    class JsBridgeWebViewClient extends BaseBridgeWebViewClient {

        public JsBridgeWebViewClient(WebView webView) {
            // Handler given to the base client. It answers with the bare token string rather than
            // a BridgeResult JSON, and with an empty string when the shown page is not on the
            // app's own site.
            super(webView, new BaseBridgeWebViewClient.ClientView() {
                @Override
                public void handle(Object data, BridgeCallback callback) {
                    callback.respond(isOwnPage() ? getAuthToken() : "");
                }
            }, useCapture);

            if (IApplicationLike.DEBUG) {
                this.enableLogging();
            }

            this.registerHandler("closeWebView", new ClientView() {
                @Override
                public void handle(final Object data, final BridgeCallback callback) {
                    // The reply is sent before finishing, while the page is still loaded.
                    replyOk(callback);
                    finish();
                }
            });
            this.registerHandler("getToken", new ClientView() {
                @Override
                public void handle(final Object data, final BridgeCallback callback) {
                    if (callback != null) {
                        // Same site check as the base handler, but the answer is wrapped in a
                        // success BridgeResult, so pages on other sites get success with an empty
                        // token.
                        BridgeResult br = new BridgeResult(1, null, isOwnPage() ? getAuthToken() : "");
                        callback.respond(br.toJsonObject());
                    }
                }
            });
            this.registerHandler("editUnit", new ClientView() {
                @Override
                public void handle(final Object data, final BridgeCallback callback) {
                    // Needs a JSON payload with a non-empty id; anything else is answered with
                    // INVALID_ARGUMENTS.
                    if (isEmptyValue(data)) {
                        replyInvalidArguments(callback);
                    } else {
                        BridgeBean bean = ApiBase.getGson().fromJson(String.valueOf(data), BridgeBean.class);
                        if (bean == null || TextUtils.isEmpty(bean.id)) {
                            replyInvalidArguments(callback);
                        } else {
                            editUnit(bean.id, callback);
                        }
                    }
                }
            });

            // Same checks as "editUnit"; a valid id goes to showUnit.
            this.registerHandler("showUnit", new ClientView() {
                @Override
                public void handle(final Object data, final BridgeCallback callback) {
                    if (isEmptyValue(data)) {
                        replyInvalidArguments(callback);
                    } else {
                        BridgeBean bean = ApiBase.getGson().fromJson(String.valueOf(data), BridgeBean.class);
                        if (bean == null || TextUtils.isEmpty(bean.id)) {
                            replyInvalidArguments(callback);
                        } else {
                            showUnit(bean.id, callback);
                        }
                    }
                }
            });
            this.registerHandler("openUrl", new ClientView() {
                @Override
                public void handle(final Object data, final BridgeCallback callback) {
                    if (isEmptyValue(data)) {
                        return;
                    }
                    // The whole bean is passed on, so its action and share fields configure the
                    // new screen.
                    BridgeBean bean = ApiBase.getGson().fromJson(String.valueOf(data), BridgeBean.class);
                    if (bean == null || TextUtils.isEmpty(bean.url)) {
                        replyInvalidArguments(callback);
                    } else {
                        openUrl(bean);
                        replyOk(callback);
                    }
                }
            });

            this.registerHandler("openApp", new ClientView() {
                @Override
                public void handle(final Object data, final BridgeCallback callback) {
                    if (isEmptyValue(data)) {
                        replyInvalidArguments(callback);
                    } else {
                        BridgeBean bean = ApiBase.getGson().fromJson(String.valueOf(data), BridgeBean.class);
                        // A non-empty packageName is required. openApp answers
                        // INVALID_PACKAGE_NAME when the app is missing or has no launch activity.
                        if (bean == null || TextUtils.isEmpty(bean.packageName)) {
                            replyInvalidArguments(callback);
                        } else {
                            openApp(bean.packageName, callback);
                        }
                    }
                }
            });

            this.registerHandler("createUnit", new ClientView() {
                @Override
                public void handle(final Object data, final BridgeCallback callback) {
                    // createUnit requests finish, and the success reply is sent right after that
                    // request.
                    createUnit();
                    replyOk(callback);
                }
            });

            this.registerHandler("openUrlInBrowser", new ClientView() {
                @Override
                public void handle(final Object data, final BridgeCallback callback) {
                    if (isEmptyValue(data)) {
                        replyInvalidArguments(callback);
                    } else {
                        BridgeBean bean = ApiBase.getGson().fromJson(String.valueOf(data), BridgeBean.class);
                        if (bean == null || TextUtils.isEmpty(bean.url)) {
                            replyInvalidArguments(callback);
                        } else {
                            // Opens in any external app that handles ACTION_VIEW for the URL.
                            openInBrowser(bean.url);
                            replyOk(callback);
                        }
                    }
                }
            });

            this.registerHandler("copyToClipboard", new ClientView() {
                @Override
                public void handle(Object data, final BridgeCallback callback) {
                    if (isEmptyValue(data)) {
                        replyInvalidArguments(callback);
                    } else {
                        BridgeBean bean = ApiBase.getGson().fromJson(String.valueOf(data), BridgeBean.class);
                        // Empty content is rejected; otherwise the text replaces the clipboard.
                        if (bean == null || TextUtils.isEmpty(bean.content)) {
                            replyInvalidArguments(callback);
                        } else {
                            copyText(bean.content);
                            replyOk(callback);
                        }
                    }
                }
            });

            this.registerHandler("purchase", new ClientView() {
                @Override
                public void handle(Object data, final BridgeCallback callback) {
                    if (isEmptyValue(data)) {
                        return;
                    }

                    // Expects productId, channel and agentId. The callback is kept in payCallback
                    // before the channel is checked, so the later payment result goes to this
                    // call.
                    PurchaseBean purchaseBean = ApiBase.getGson().fromJson(String.valueOf(data), PurchaseBean.class);
                    if (purchaseBean == null) {
                        replyInvalidArguments(callback);
                    } else {
                        String channel = purchaseBean.getChannel();
                        payCallback = callback;
                        // Only "wx" and "alipay" go on to createOrder. An empty channel gets
                        // INVALID_ARGUMENTS, and any other value gets INVALID_CHANNEL.
                        if (!TextUtils.equals("wx", channel) && !TextUtils.equals("alipay", channel)) {
                            if (TextUtils.isEmpty(channel)) {
                                replyInvalidArguments(callback);
                            } else {
                                replyError(callback, "INVALID_CHANNEL", "INVALID_CHANNEL");
                            }
                        } else {
                            createOrder(purchaseBean);
                        }
                    }
                }
            });

            this.registerHandler("share", new ClientView() {
                @Override
                public void handle(Object data, final BridgeCallback callback) {
                    if (isEmptyValue(data)) {
                        replyInvalidArguments(callback);
                    } else {
                        // The callback is stored first so that shareToWeChat can answer a bad
                        // payload, and the WeChat result later arrives through onWeChatRespEvent.
                        pendingCallback = callback;
                        ShareBean bean = ApiBase.getGson().fromJson(String.valueOf(data), ShareBean.class);
                        shareToWeChat(bean);
                    }
                }
            });
            this.registerHandler("setAction", new ClientView() {
                @Override
                public void handle(Object data, final BridgeCallback callback) {
                    if (isEmptyValue(data)) {
                        replyInvalidArguments(callback);
                    } else {
                        BridgeBean bean = ApiBase.getGson().fromJson(String.valueOf(data), BridgeBean.class);
                        // Text and color replace the action button, and empty text hides it.
                        setActionButtonFromBean(bean);
                        replyOk(callback);
                    }
                }
            });

            this.registerHandler("showShare", new ClientView() {
                @Override
                public void handle(Object data, final BridgeCallback callback) {
                    if (isEmptyValue(data)) {
                        replyInvalidArguments(callback);
                    } else {
                        BridgeBean bean = ApiBase.getGson().fromJson(String.valueOf(data), BridgeBean.class);
                        // Unlike replyInvalidArguments, this error carries an empty extra.
                        if (bean == null || TextUtils.isEmpty(bean.shareUrl)) {
                            replyError(callback, "INVALID_ARGUMENTS", "");
                        } else {
                            showShareDialogWithCallback(bean, callback);
                        }
                    }
                }
            });

            // Registered only in capture mode, because the screenshot needs the ScrollView from
            // the capture layout.
            if (useCapture) {
                this.registerHandler("showScreenshotShare", new ClientView() {
                    @Override
                    public void handle(Object data, BridgeCallback callback) {
                        // The current pixel height is saved so that the dialog can restore it
                        // after the page was stretched for capture.
                        webViewHeight = AgentWebActivity.this.webView.getHeight();
                        int height = 0;
                        try {
                            // The height comes from the "height" field. A missing or unparsable
                            // value stays 0, and the capture then uses the current size.
                            height = new JSONObject(String.valueOf(data)).getInt("height");
                        } catch (Exception e) {

                        }
                        captureScreenshot(height, callback);
                    }
                });
            }
            // bean.type is forwarded as a TokenPayload token; refreshPage does the checks.
            this.registerHandler("refresh", new ClientView() {
                @Override
                public void handle(Object data, final BridgeCallback callback) {
                    if (isEmptyValue(data)) {
                        replyInvalidArguments(callback);
                    } else {
                        BridgeBean bean = ApiBase.getGson().fromJson(String.valueOf(data), BridgeBean.class);
                        refreshPage(bean, callback);
                    }
                }
            });
            // Opens the customer service chat through RongIMDelegate and answers at once.
            this.registerHandler("showCustomerService", new ClientView() {
                @Override
                public void handle(Object data, final BridgeCallback callback) {
                    showCustomerService();
                    replyOk(callback);
                }
            });
            this.registerHandler("openPage", new ClientView() {
                @Override
                public void handle(Object data, final BridgeCallback callback) {
                    // There is no isEmptyValue check here. An empty or "null" payload makes Gson
                    // return null, which is answered with INVALID_ARGUMENTS.
                    PageBean page = ApiBase.getGson().fromJson(String.valueOf(data), PageBean.class);
                    if (page == null) {
                        replyInvalidArguments(callback);
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, null);
                    // The target is named by package and class from the payload. A missing
                    // activity throws NameNotFoundException and a non-exported one becomes
                    // ActivityNotFoundException; both are answered with ACTIVITY_NAME_ERROR.
                    intent.setClassName(page.getPackageName(), page.getActivityName());
                    try {
                        // only a screen that other apps may start as well, never one of this app's inner ones
                        if (!getPackageManager().getActivityInfo(intent.getComponent(), 0).exported) {
                            throw new ActivityNotFoundException();
                        }
                        startActivity(intent);
                        replyOk(callback);
                    } catch (ActivityNotFoundException | PackageManager.NameNotFoundException e) {
                        replyError(callback, "ACTIVITY_NAME_ERROR", "");
                    }
                }
            });

            this.registerHandler("goProfile", new ClientView() {
                @Override
                public void handle(Object data, BridgeCallback callback) {
                    // Posts SequencePayload(1) for other screens to act on, and answers the page
                    // at once.
                    EventBusHelper.post(new SequencePayload(1));
                    replyOk(callback);
                }
            });
            this.registerHandler("goUnits", new ClientView() {
                @Override
                public void handle(Object data, final BridgeCallback callback) {
                    EventBusHelper.post(new SequencePayload(0));
                    replyOk(callback);
                }
            });

            this.registerHandler("logoutAndGoProfile", new ClientView() {
                @Override
                public void handle(Object data, final BridgeCallback callback) {
                    // Marks the session logged out and cancels unit sync tasks first. It then
                    // posts SavePayload and the same SequencePayload(1) as "goProfile".
                    SessionManager.setLoggedIn(false);
                    UnitManager.getInstance().cancelSyncTasks();
                    EventBusHelper.post(new SavePayload());
                    EventBusHelper.post(new SequencePayload(1));
                    replyOk(callback);
                }
            });
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // The title follows the loaded page; chromeClient also sets it when a title is
            // received.
            AgentWebActivity.this.setTitleText(webView.getTitle());
            super.onPageFinished(webView, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // No routing of its own; URL handling stays with the base client.
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    private void showCustomerService() {
        RongIMDelegate.getInstance().openCustomerServiceChat(this);
    }

    /**
     * An empty type is rejected with an empty extra. Otherwise the type string is posted as
     * TokenPayload.token and the page is answered at once.
     */
    private void refreshPage(BridgeBean bean, BridgeCallback callback) {
        if (TextUtils.isEmpty(bean.type)) {
            replyError(callback, "INVALID_ARGUMENTS", "");
        } else {
            TokenPayload payload = new TokenPayload();
            payload.token = bean.type;
            EventBusHelper.post(payload);
            replyOk(callback);
        }
    }
    
    /**
     * Draws the whole scroll content, not just the visible part: the height is the sum of the
     * child heights, so one child of 2400 px gives a bitmap that is as wide as the view and 2400
     * px tall. Children get a white background first. RGB_565 uses half the memory of ARGB_8888
     * and has no alpha channel.
     */
    private Bitmap captureScrollView(ScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    private int webViewHeight;
    /**
     * Optionally stretches the WebView to the page height and captures the ScrollView once posted.
     * It then saves the image and either shows the share dialog or answers SCREENSHOT_SAVE_FAILED.
     */
    private void captureScreenshot(float height, final BridgeCallback callback) {
        // The height is in density-independent units, and resizeWebView multiplies it by density.
        // Example: 800 at density 3 gives 2400 px.
        if (height > 0.0f) {
            resizeWebView(false, height);
        }
        final ScrollView scrollView = (ScrollView) findViewById(R.id.web_scroll);
        // Posting to the view queues the capture behind the current work, so the resize has a
        // chance to take effect before drawing.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = captureScrollView(scrollView);
                Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        // An empty saved path becomes an error, which is answered as
                        // SCREENSHOT_SAVE_FAILED.
                        String url = ImageShareUtils.saveBitmap(bitmap);
                        if (TextUtils.isEmpty(url)) {
                            subscriber.onError(new Throwable("url is null"));
                        } else {
                            subscriber.onNext(url);
                        }
                        subscriber.onCompleted();
                        // The bitmap is recycled once saving ends, in either case, and must not be
                        // used afterwards.
                        bitmap.recycle();
                    }
                }).compose(RxHelper.<String>ioToMain()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        replyError(callback, "SCREENSHOT_SAVE_FAILED", "");
                    }

                    @Override
                    public void onNext(String s) {
                        showScreenshotDialog(s, callback);
                    }
                });
            }
        });
    }

    /**
     * The dialog has two dismiss hooks. Its own listener answers the page with "cancel", and the
     * standard listener restores the height saved before capture as an exact pixel value. Example:
     * saved 1800 px, stretched to 2400 px, restored to 1800 px.
     */
    private void showScreenshotDialog(String url, final BridgeCallback callback) {
        pendingCallback = callback;

        ShareImageDialog dialog = new ShareImageDialog(this, url);
        dialog.setDismissListener(new ShareImageDialog.DismissListener() {
            @Override
            public void onDismissed() {
                replySuccess(callback, "cancel");
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (webViewHeight != webView.getHeight()) {
                    resizeWebView(true, webViewHeight);
                }
            }
        });
        dialog.show();
    }

    private void setActionButtonFromBean(BridgeBean bean) {
        // hasActionText must track the current text so the shared click listener knows whether to
        // call the page.
        hasActionText = !TextUtils.isEmpty(bean.text);
        setActionText(bean.text, bean.color, actionClickListener);
    }

    /**
     * Success with null data.
     */
    private void replyOk(BridgeCallback callback) {
        replySuccess(callback, null);
    }

    /**
     * Every reply helper skips a null callback, so handlers may be called without one.
     */
    private void replySuccess(BridgeCallback callback, String data) {
        if (callback != null) {
            callback.respond(new BridgeResult(1, null, data).toJsonObject());
        }
    }

    /**
     * Failure result: success flag 0, a BridgeErrorBean with the given reason and extra, and null
     * data.
     */
    private void replyError(BridgeCallback callback, String error, String extra) {
        if (callback != null) {
            BridgeErrorBean bridgeErrorBean = new BridgeErrorBean(error, extra);
            callback.respond(new BridgeResult(0, bridgeErrorBean, null).toJsonObject());
        }
    }

    /**
     * Same failure shape, with INVALID_ARGUMENTS as both reason and extra.
     */
    private void replyInvalidArguments(BridgeCallback callback) {
        if (callback != null) {
            BridgeErrorBean bridgeErrorBean = new BridgeErrorBean("INVALID_ARGUMENTS", "INVALID_ARGUMENTS");
            callback.respond(new BridgeResult(0, bridgeErrorBean, null).toJsonObject());
        }
    }
    
    /**
     * Treats null and an empty string form as missing.
     */
    private boolean isEmptyValue(Object data) {
        return data == null || TextUtils.isEmpty(String.valueOf(data));
    }

    // 微信相关
    // 对socialshare 接口进行处理
    private void shareToWeChat(final ShareBean bean) {
        // Answers go to pendingCallback, which the "share" handler set just before this call.
        if (bean == null) {
            replyInvalidArguments(pendingCallback);
            return;
        }

        // WECHAT_SESSION maps to the WeChat session scene and WECHAT_TIMELINE to the timeline
        // scene. Any other type keeps -1 and gets INVALID_TYPE.
        int scene = -1;
        if (TextUtils.equals("WECHAT_SESSION", bean.getType())) {
            scene = SendMessageToWX.Req.WXSceneSession;
        } else if (TextUtils.equals("WECHAT_TIMELINE", bean.getType())) {
            scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        if (scene == -1) {
            replyError(pendingCallback, "INVALID_TYPE", "INVALID_TYPE");
        } else if (!validateShareBean(bean, pendingCallback)) {
            final WXWebpageObject webObject = new WXWebpageObject();
            webObject.webpageUrl = bean.getUrl();

            final WXMediaMessage msg = new WXMediaMessage(webObject);
            msg.title = bean.getTitle() == null ? "" : bean.getTitle();
            msg.description = bean.getDescription() == null ? "" : bean.getDescription();

            // Without an image the request is sent at once; with one, a 120×120 thumbnail is
            // loaded first.
            if (TextUtils.isEmpty(bean.getImageUrl())) {
                //  创建一个用来唯一标示一个发送请求的标志
                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction tag is the MD5 of the current time in milliseconds, which gives
                // each request its own tag.
                req.transaction = Md5Hasher.md5(String.valueOf(System.currentTimeMillis()));
                req.message = msg;
                req.scene = scene;
                AppSetup.getInstance().getWxApi().sendReq(req);
            } else {
                // The anonymous subscriber needs a final copy of scene.
                final int finalScene = scene;
                Observable.create(new Observable.OnSubscribe<Bitmap>() {
                    @Override
                    public void call(Subscriber<? super Bitmap> subscriber) {
                        Bitmap thumb = null;
                        try {
                            // Glide's get() blocks until the image is loaded, which Glide does not
                            // allow on the main thread. A failed load leaves thumb null, and the
                            // share goes ahead without a thumbnail.
                            thumb = Glide.with(IApplicationLike.getContext())
                                    .load(bean.getImageUrl())
                                    .asBitmap()
                                    .into(120, 120).get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        subscriber.onNext(thumb);
                        subscriber.onCompleted();
                    }
                }).compose(RxHelper.<Bitmap>ioToMain()).subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Bitmap thumb) {
                        if (thumb != null) {
                            msg.setThumbImage(thumb);
                        }
                        //  创建一个用来唯一标示一个发送请求的标志
                        final SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = Md5Hasher.md5(String.valueOf(System.currentTimeMillis()));
                        req.message = msg;
                        req.scene = finalScene;
                        // No reply is sent here; the page's answer comes later from
                        // onWeChatRespEvent.
                        AppSetup.getInstance().getWxApi().sendReq(req);
                    }
                });
            }
        }
    }

    /**
     * Only url is checked. An empty url is answered with INVALID_ARGUMENTS, with the url as extra,
     * and the method returns true.
     */
    private boolean validateShareBean(ShareBean bean, BridgeCallback callback) {
        boolean result = false;

        BridgeErrorBean errorBean = new BridgeErrorBean();
        BridgeResult bridgeResult = new BridgeResult();
        bridgeResult.setData(null);
        bridgeResult.setSuccess(0);

        if (TextUtils.isEmpty(bean.getUrl())) {
            result = true;

            errorBean.setReason("INVALID_ARGUMENTS");
            errorBean.setExtra(bean.getUrl());
            bridgeResult.setError(errorBean);
            if (callback != null) {
                callback.respond(bridgeResult.toJsonObject());
            }
        }

        return result;
    }

    /**
     * Set by createOrder and read when the payment result is reported; it stays "" until an order
     * succeeds.
     */
    private String orderId = "";

    //    下单
    private void createOrder(final PurchaseBean purchaseBean) {
        // Creates the order on the server. On success it stores the order id and starts Ping++
        // with the returned charge, whose result arrives in onActivityResult under
        // Pingpp.REQUEST_CODE_PAYMENT. A server failure answers payCallback with SERVER_ERROR and
        // the message.
        ApiManager.getInstance().getAgentApi().createCommonOrder(purchaseBean.getProductId(),
                purchaseBean.getChannel(), purchaseBean.getAgentId())
                .compose(RxHelper.<Orders>handleHttpResult())
                .subscribe(new ProgressSubscriber<Orders>() {
                    @Override
                    protected void onBind(Orders orders) {
                        orderId = orders.getId();
                        Pingpp.createPayment(AgentWebActivity.this, orders.getCharge());
                    }

                    @Override
                    protected void onFailure(String message) {
                        BridgeErrorBean errorBean = new BridgeErrorBean("SERVER_ERROR", message);
                        if (payCallback != null) {
                            payCallback.respond(new BridgeResult(0, errorBean, null).toJsonObject());
                        }
                    }
                });
    }

    /**
     * Uses the older android.text.ClipboardManager, whose setText replaces the current clip with
     * plain text.
     */
    private void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) ContextUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text);
    }

    /**
     * Posts ResumePayload, then SequencePayload(-1), and then closes this screen.
     */
    private void createUnit() {
        EventBusHelper.post(new ResumePayload());
        EventBusHelper.post(new SequencePayload(-1));
        finish();
    }

    // 获取Cookies值
    public String getAuthToken() {
        // Prefers the token stored in SessionManager and falls back to the one in the current
        // session. It returns "" when there is neither.
        String token = SessionManager.getAuthToken();
        if (TextUtils.isEmpty(token)) {
            Session session = SessionManager.getSession();
            if (session == null) {
                return "";
            } else {
                token = session.getAuthToken();
            }
        }

        return token;
    }

    // Whether the page now shown is the app's own (same scheme, host and port as BASE_URL); only such a page gets the token
    private boolean isOwnPage() {
        // Reads the WebView's current URL, so once the page navigates to another site the token is
        // no longer handed out.
        return BaseBridgeWebViewClient.isOwnSite(webView.getUrl());
    }

    /**
     * The unit is read from the local database by id. An unknown id is answered with
     * INVALID_UNIT_ID; a known one opens HouseDetailActivity with "isFake" false, and success is
     * answered right after the launch.
     */
    public void showUnit(String unitId, BridgeCallback callback) {
        UnitDbHelper dbHelper = new UnitDbHelper();
        UnitRm unitRm = dbHelper.getUnitRmById(unitId);
        if (unitRm == null) {
            replyError(callback, "INVALID_UNIT_ID", "INVALID_UNIT_ID");
        } else {
            Intent intent = new Intent(this, HouseDetailActivity.class);
            Unit unit = UnitSyncConverter.toUnit(unitRm);
            intent.putExtra("unit", unit);
            intent.putExtra("isFake", false);
            startActivity(intent);
            replyOk(callback);
        }
    }

    private boolean waitingForEdit = false;

    // 编辑房源
    public void editUnit(String unitId, BridgeCallback callback) {
        // Success is answered right after the editor starts, not when editing ends. The result
        // under request 1000 only clears waitingForEdit.
        if (TextUtils.isEmpty(unitId)) {
            replyInvalidArguments(callback);
        } else {
            UnitDbHelper dbHelper = new UnitDbHelper();
            UnitRm unitRm = dbHelper.getUnitRmById(unitId);
            if (unitRm == null) {
                replyError(callback, "INVALID_UNIT_ID", "INVALID_UNIT_ID");
            } else {
                Unit unit = UnitSyncConverter.toUnit(unitRm);
                Intent intent = new Intent(this, HousesEditActivity.class);
                intent.putExtra("fromActivity", "SharePicActivity");
                intent.putExtra("unit", unit);
                // The editor gets the unit plus its photos, coordinates, community name, address
                // and community id, read from the visitor parts of the converted unit.
                intent.putExtra("photos", unit.getOwnedProperty().getUnitOwnedForVisitor().getPhotos());
                intent.putExtra("posLatitude", unit.getCommonProperty().getUnitCommonForVisitor().getLat());
                intent.putExtra("posLongitude", unit.getCommonProperty().getUnitCommonForVisitor().getLng());
                intent.putExtra("commuName", unit.getCommonProperty().getUnitCommonForVisitor().getCommuName());
                intent.putExtra("address", unit.getCommonProperty().getUnitCommonForVisitor().getAddress());
                intent.putExtra("communityId", unit.getCommonProperty().getUnitCommonForVisitor().getCommunityId());
                startActivityForResult(intent, 1000);

                waitingForEdit = true;

                replyOk(callback);
            }
        }
    }

    //    打开web页面
    public void openUrl(BridgeBean bean) {
        // URLs that start with "kanfangriji" go to Navigator. Everything else opens a new instance
        // of this screen carrying the bean and the same capture mode.
        String url = bean.url;
        if (url.startsWith("kanfangriji")) {
            Navigator.openRouteUrl(this, url);
        } else {
            Intent intent = new Intent(this, AgentWebActivity.class);
            intent.putExtra("key_anmo_web_url", bean.url);
            intent.putExtra("key_bridge_bean", bean);
            intent.putExtra("useCapture", useCapture);
            startActivity(intent);
        }
    }

    // open另外一个app
    public void openApp(String packageName, BridgeCallback callback) {
        // Both the installed check and a launch intent are needed; if either fails, the page gets
        // INVALID_PACKAGE_NAME.
        if (isAppInstalled(packageName)) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                replyError(callback, "INVALID_PACKAGE_NAME", "INVALID_PACKAGE_NAME");
                return;
            }
            startActivity(intent);
            replyOk(callback);
        } else {
            replyError(callback, "INVALID_PACKAGE_NAME", "INVALID_PACKAGE_NAME");
        }
    }

    // 是否安装当前的app
    public boolean isAppInstalled(String packageName) {
        // Scans every installed package in turn; a null or empty name is never reported as
        // installed.
        boolean installed = false;
        if (!TextUtils.isEmpty(packageName)) {
            PackageManager packageManager = ContextUtils.getContext().getPackageManager();
            List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
            if (installedPackages != null) {
                for (int i = 0; i < installedPackages.size(); i++) {
                    PackageInfo packageInfo = installedPackages.get(i);
                    if (packageInfo.packageName.equals(packageName)) {
                        installed = true;
                        break;
                    }
                }
            }
        }
        return installed;
    }

    /**
     * Hands the URL to an app that views it, and this screen stays open.
     */
    public void openInBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Runs on the main thread. The WeChat response is serialised with Gson into the success data
     * and sent to pendingCallback, whichever share or screenshot flow set it last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatRespEvent(WechatResultPayload payload) {
        BridgeResult br = new BridgeResult();
        br.setSuccess(1);

        br.setData(ApiBase.getGson().toJson(payload.getResponse()));

        if (pendingCallback != null) {
            pendingCallback.respond(br.toJsonObject());
        }
    }

    /**
     * Empty text makes the button INVISIBLE, so it keeps its space in the title bar. A color that
     * Color.parseColor rejects is logged, and the previous color stays.
     */
    private void setActionText(String text, String color, View.OnClickListener onClickListener) {
        if (!TextUtils.isEmpty(text)) {
            rightButton.setText(text);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(color)) {
            try {
                int rgbColor = Color.parseColor(color);
                rightButton.setTextColor(rgbColor);
            } catch (IllegalArgumentException e) {
                Logger.e("invalid action color: " + color);
            }
        }
        rightButton.setOnClickListener(onClickListener);
    }

    /**
     * With fixed true, newHeight is taken as pixels; with false, it is taken as
     * density-independent units and multiplied by density. The WebView and its ScrollView both get
     * the screen width and that height, so the capture covers the whole page.
     */
    private void resizeWebView(boolean fixed, float newHeight) {
        // 根据WebView内容重设ScrollView
        int height = 0;
        if (fixed) {
            height = (int) newHeight;
        } else {
            height = (int) (getResources().getDisplayMetrics().density * newHeight);
        }
        webView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, height));

        ScrollView scrollView = (ScrollView) findViewById(R.id.web_scroll);
        scrollView.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, height));
    }
}
