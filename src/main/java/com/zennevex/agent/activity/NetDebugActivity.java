/*
 * Runs a one-pass network diagnosis and shows it as a growing text report that the user can copy.
 * onCreate wires the title-bar copy button and calls initViews. initViews writes device details
 * through appendDeviceInfo. If a network is available, it then waits for the first signal-strength
 * callback before a worker thread adds the network type, speed and two ping results. One
 * StringBuilder is shared by the UI thread and that worker, and each UI update posts a String
 * snapshot of it.
 */
package com.zennevex.agent.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseTitleActivity;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.utils.AppUtils;
import com.zennevex.agent.utils.NetworkUtils;
import com.zennevex.agent.utils.ToastUtils;

public class NetDebugActivity extends BaseTitleActivity {
    private TextView copyButton;
    private TextView detailView;
    /**
     * Set by the first signal callback and never cleared, so at most one diagnosis thread starts
     * per activity instance.
     */
    private boolean isDiagnosing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_debug);
        setBackButtonVisible(true);
        setTitleText(getString(R.string.title_net_debug));
        copyButton = (TextView) findViewById(R.id.base_tv_right_btn);
        copyButton.setVisibility(View.VISIBLE);
        detailView = (TextView) findViewById(R.id.tv_net_debug_detail);
        copyButton.setText(getString(R.string.unit_copy));
        copyButton.setOnClickListener(this);

        initViews();
    }

    /**
     * Appends one labelled line per device fact and returns the same builder for chaining; the
     * version line is skipped when the version name is empty.
     */
    private StringBuilder appendDeviceInfo(StringBuilder sb) {
        String versionName = AppUtils.getAppVersionName();
        if (!TextUtils.isEmpty(versionName)) {
            sb.append("软件版本:" + versionName + "\n");
        }
        // Concatenating with "" turns a null model into the text "null", so encodeNonAscii never
        // receives null.
        sb.append("手机型号:" + AppUtils.encodeNonAscii("" + Build.MODEL) + "\n");
        sb.append("机器类型:android\n");
        sb.append("系统版本:" + Build.VERSION.RELEASE + "\n");
        sb.append("设备ID:" + AppUtils.getDeviceId() + "\n");
        sb.append("软件渠道:" + AppUtils.getChannel() + "\n");

        // 按打包时的接口地址判断软件环境
        String mode = "";
        if (TextUtils.equals("https://www.service.example", "https://api.service.example")) {
            mode = "predistribute";
        } else if (TextUtils.equals("https://api.dev.service.example", "https://api.service.example")) {
            mode = "dev";
        }
        // The environment line is written only when one of the checks above set a mode.
        if (!TextUtils.isEmpty(mode)) {
            sb.append("软件环境:" + mode + "\n");
        }
        sb.append("运营商:" + NetworkUtils.getSimOperatorName(this) + "\n");

        return sb;
    }

    private void initViews() {
        ToastUtils.showToast("检测中，请稍后");
        final StringBuilder detail = new StringBuilder();
        detail.append("\n开始诊断...\n\n");
        appendDeviceInfo(detail).append("\n");
        // Called from onCreate on the UI thread, so the runnable runs at once and the device
        // section shows before any network work.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                detailView.setText(detail.toString());
            }
        });
        if (NetworkUtils.isNetworkAvailable()) {
            // The callback can fire more than once; the flag check below drops every call after
            // the first.
            NetworkUtils.listenSignalStrength(new NetworkUtils.SignalStrengthCallback() {
                @Override
                public void onSignalLevel(final int speed) {
                    if (isDiagnosing) return;
                    isDiagnosing = true;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            detail.append("当前是否联网：已联网\n");

                            String networkTypeName = NetworkUtils.getNetworkTypeName();
                            detail.append(networkTypeName + "\n");
                            detail.append("当前速度:" + speed + "\n\n");

                            // A snapshot String is posted instead of the builder, because the
                            // worker keeps appending while the UI thread reads.
                            final String networkText = detail.toString();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    detailView.setText(networkText);
                                }
                            });

                            // Only the scheme prefix is removed; whatever else BASE_URL holds is
                            // passed to ping as the host.
                            String hostname = AppConstants.BASE_URL.replace("https://", "");
                            detail.append("诊断域名：" + hostname + "\n");
                            detail.append(NetworkUtils.ping(hostname) + "\n");

                            final String pingText = detail.toString();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    detailView.setText(pingText);
                                }
                            });

                            // Pinging a second, public host lets a reader compare the service
                            // host's result with general connectivity.
                            detail.append("对比域名：" + "www.baidu.com" + "\n");
                            detail.append(NetworkUtils.ping("www.baidu.com") + "\n");

                            detail.append("网络诊断结束\n");
                            detail.append("请点击右上角复制后联系客服\n");

                            final String finalText = detail.toString();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    detailView.setText(finalText);

                                    ToastUtils.showToast("检测完毕");
                                }
                            });
                        }
                    }).start();
                }
            });
        } else {
            // No network: the report is closed here and set directly, since this branch runs on
            // the UI thread inside onCreate.
            detail.append("当前是否联网：未联网\n");
            detail.append("网络诊断结束\n");
            detail.append("请检查网络是否连接或点击右上角复制后联系客服\n");
            detailView.setText(detail.toString());

            ToastUtils.showToast("检测完毕");
        }
    }

    @Override
    public void onClick(View v) {
        // Copies whatever the report shows at the click, so a copy taken mid-diagnosis holds only
        // the finished sections.
        ClipboardManager clipboard = (ClipboardManager) IApplicationLike.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(detailView.getText().toString());
        ToastUtils.showToast("复制到粘贴板");
    }
}
