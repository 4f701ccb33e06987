/*
 * Drives the send-code button of a verification screen as a countdown. While the timer ticks, the
 * TextView is disabled and shows the seconds left, with an SMS prompt in mode 1 or a phone-call
 * prompt in mode 2. When it finishes, the view shows a two-colour "voice verification" link and
 * can be clicked again. The caller must start() the timer, as with any CountDownTimer.
 */
package com.zennevex.agent.utils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.widget.TextView;

import com.zennevex.agent.R;

public class CodeCountDownTimer extends CountDownTimer {
    private TextView textView;
    /**
     * 1 selects the SMS wording and 2 the phone-call wording. Any other value makes onTick leave
     * the text unchanged.
     */
    private int mode;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, int mode) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.mode = mode;
    }

    public CodeCountDownTimer(TextView textView) {
        // Defaults to a 60-second countdown, ticking once per second, in SMS mode.
        this(60000, 1000, textView, 1);
    }

    public void setMode(int mode) {
        // Values other than 1 or 2 are ignored, so the current mode is kept.
        if (mode == 1 || mode == 2)
            this.mode = mode;
    }

    @Override
    @SuppressLint("NewApi")
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setEnabled(false);
        switch (mode) {
            case 1:
                // Integer division floors the seconds, e.g. 59,500 ms left shows 59.
                textView.setText("请检查短信，" + millisUntilFinished / 1000 + "秒后可重试");
                textView.setTextColor(Color.GRAY);
                break;
            case 2:
                textView.setText("请接听电话，" + millisUntilFinished / 1000 + "秒后可重试");
                textView.setTextColor(Color.GRAY);
                break;
        }

    }

    @Override
    @SuppressLint("NewApi")
    public void onFinish() {
        // ContextUtils.getHexColor turns the colour resources into "#rrggbb" strings for the HTML
        // font tags. The first span is the secondary grey prompt and the second is the
        // accent-coloured action.
        String html =
            "<font color='" + ContextUtils.getHexColor(R.color.text_dark_secondary_hex) + "'>" + "收不到验证码？"
                + "</font>" + "<font color='" + ContextUtils.getHexColor(R.color.colorAccent) + "'>" + "语音验证"
                + "</font>";
        textView.setText(Html.fromHtml(html));
        textView.setClickable(true);
        textView.setEnabled(true);
    }
}
