/*
 * Decodes a downscaled bitmap from a file path, and shows a dialog about the per-entry photo limit
 * whose text and buttons depend on the session's user type. loadSampledBitmap reads the file
 * twice: once for its bounds only, then again to decode at a power-of-two sample size.
 * showAddPhotoDialog classifies the user through getCurrentUserType. Logged-in non-members also
 * get a button that opens AgentWebActivity on a URL built from their member record.
 */
package com.zennevex.agent.album;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.zennevex.agent.activity.AgentWebActivity;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.utils.MemberUrlUtils;
import com.zennevex.agent.utils.ToastUtils;

import io.swagger.client.model.Member;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class AlbumUtils {

    /**
     * Finds the smallest power-of-two reduction that brings both sides to 1800 px or less, then
     * decodes at that size. Example: for 4000x3000, 4000>>1 is 2000, still above 1800, and 4000>>2
     * is 1000, so scale is 2 and inSampleSize is 4, giving about 1000x750.
     */
    public static Bitmap loadSampledBitmap(String path) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(path)));
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated. This read consumes the stream, so a second stream is opened for the real
        // decode.
        BitmapFactory.decodeStream(bis, null, options);
        bis.close();

        int scale = 0;
        while ((options.outWidth >> scale) > 1800
                || (options.outHeight >> scale) > 1800) {
            scale++;
        }

        BufferedInputStream bis2 = new BufferedInputStream(new FileInputStream(new File(path)));

        options.inSampleSize = (int) Math.pow(2.0, scale);
        // The flag must be cleared here, otherwise the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;

        Bitmap bm = BitmapFactory.decodeStream(bis2, null, options);
        bis2.close();
        return bm;

    }

    /**
     * maxSelect only appears in the text; callers enforce the limit themselves.
     */
    public static void showAddPhotoDialog(final Context context, int maxSelect) {
        UserType type = getCurrentUserType();
        String title = "每次只能添加" + maxSelect + "张照片";
        String msg = "";
        switch (type) {
            case GUEST:
                msg = "你还没有登录，仅能为每个日记添加" + maxSelect + "张照片。";
                break;
            case NORMAL:
                msg = "为加快同步速度，非会员仅能为每个日记添加" + maxSelect + "张照片。";
                break;
            case MEMBER:
                msg = "为加快同步速度，会员仅能为每个日记添加" + maxSelect + "张照片。";
                break;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        // Only NORMAL users get the upgrade button; guests and members get a single acknowledge
        // button.
        if (type == UserType.NORMAL) {
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("成为会员", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The member record is read when the button is clicked, not when the dialog is
                    // built; if there is none, a toast is shown instead.
                    Member member = SessionManager.getAgent().getMember();
                    if (member != null) {
                        Intent intent = new Intent(context, AgentWebActivity.class);
                        String url = MemberUrlUtils.buildMemberUrl(member);
                        intent.putExtra("key_anmo_web_url",
                                Uri.parse(url).buildUpon().appendQueryParameter("utm_source", "photo").build().toString());
                        context.startActivity(intent);
                    } else {
                        ToastUtils.showToast("暂不可用,请稍后重试");
                    }
                }
            });
        } else {
            builder.setPositiveButton("我知道了", null);
        }
        builder.show();
    }

    /**
     * Logged out gives GUEST. Logged in with no member record gives NORMAL. Otherwise a member
     * type above 0 gives MEMBER, and 0 or below gives NORMAL.
     */
    private static UserType getCurrentUserType() {
        UserType ret;
        if (SessionManager.isLoggedIn()) {
            final Member member = SessionManager.getAgent().getMember();
            if (member == null) {
                ret = UserType.NORMAL;
            } else {
                if (member.getType().intValue() > 0) {
                    ret = UserType.MEMBER;
                } else {
                    ret = UserType.NORMAL;
                }
            }
        } else {
            ret = UserType.GUEST;
        }
        return ret;
    }

    enum UserType {
        GUEST, NORMAL, MEMBER
    }

}
