/*
 * Static helpers over the application object from IApplicationLike. They provide the context,
 * resources, colours and the two app-wide handlers. The thread helpers run a Runnable inline when
 * the caller's thread id matches the recorded main thread id, and post it to a handler otherwise.
 * The remaining helpers load an agent avatar with Glide and reset a view's focus.
 */
package com.zennevex.agent.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.util.StringUtils;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.Agent;

import java.io.File;

public class ContextUtils {

    public static long getMainThreadId() {
        return IApplicationLike.getMainThreadId();
    }

    public static Handler getMainHandler() {
        return IApplicationLike.getHandler();
    }

    public static Handler getCrossActivityHandler() {
        return IApplicationLike.getHandlerForCrossActivity();
    }

    public static void runOnMainThread(Runnable r) {
        // Compares the kernel thread id of the caller with the id recorded by IApplicationLike.
        // Only on a match does the Runnable run synchronously, so callers on other threads return
        // before it runs.
        if (android.os.Process.myTid() == getMainThreadId()) {
            r.run();
        } else {
            getMainHandler().post(r);
        }
    }

    public static void runOnCrossActivityThread(Runnable r) {
        // Same main-thread check as runOnMainThread, but off the main thread the Runnable goes to
        // the cross-activity handler instead.
        if (android.os.Process.myTid() == getMainThreadId()) {
            r.run();
        } else {
            getCrossActivityHandler().post(r);
        }
    }

    public static void showAvatar(Agent agent, ImageView avatarIv, Context context) {
        if (agent == null) {
            Logger.e("showAvatar: agent null");
            return;
        }
        if (avatarIv == null) {
            Logger.e("showAvatar: avatarIv null");
            return;
        }
        String headPhoto = agent.getProfile().getForVisitor().getHeadPhoto();
        String agentId = agent.getId();
        // A blank head photo loads nothing, so the ImageView keeps its current image.
        if (!StringUtils.isBlank(headPhoto)) {
            if (headPhoto.startsWith("http")) {
                Glide.with(context).load(headPhoto)
                    .asBitmap().placeholder(R.drawable.ic_placeholder_avatar)
                    .dontAnimate().into(avatarIv);
            } else {
                // A relative photo name is joined to the photo host under the agent id folder,
                // e.g. agent "42" and "a.jpg" give ".../42/a.jpg".
                headPhoto = "http://photos.agentapp.example/" + agentId + File.separator + headPhoto;
                Glide.with(context).load(headPhoto)
                    .asBitmap().placeholder(R.drawable.ic_placeholder_avatar)
                    .dontAnimate().into(avatarIv);
            }
        }
    }

    public static void resetFocus(TextView view) {
        // The view is made focusable just long enough to take focus, then made unfocusable and
        // cleared. This pulls focus away from wherever it was and leaves this view unable to hold
        // it.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        view.clearFocus();
    }

    //为减少直接get，封装部分常用的api，可以直接填充
    public static Context getContext() {
        return IApplicationLike.getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int res) {
        return getResources().getString(res);
    }

    public static int getColor(int res) {
        return getResources().getColor(res);
    }

    /**
     * Integer.toHexString of an opaque ARGB colour gives eight hex digits, e.g. 0xFF123456 gives
     * "ff123456". Dropping the first two alpha digits gives "#123456".
     */
    public static String getHexColor(int res) { //#123456  6位红绿蓝，+ ff 16进制255 --- 透明，共八位
        String hex = Integer.toHexString(getColor(res));
        return "#" + hex.substring(2, hex.length());
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }
}
