/*
 * Shows short toasts from any thread by posting to a lazily created main-looper handler, using the
 * application context. cancelToast removes toasts still waiting in that handler and drops the
 * handler. The next showToast creates a fresh one.
 */
package com.zennevex.agent.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.zennevex.agent.base.IApplicationLike;

public class ToastUtils {

    private static Handler mainHandler;

    /**
     * Resolves the string resource with the application context, then shows it like any other
     * message.
     */
    public static void showToast(@StringRes  int resId) {
        showToast(IApplicationLike.getContext().getString(resId));
    }

    public static void showToast(final String message) {
        Handler handler = mainHandler;
        if (handler == null) {
            // The handler is created on first use and cached in the static field until cancelToast
            // clears it.
            handler = new Handler(Looper.getMainLooper());
            mainHandler = handler;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(IApplicationLike.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void cancelToast(){
        if(mainHandler != null){
            // This only removes posted runnables that have not run yet. A toast already on screen
            // is not affected.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }
}
