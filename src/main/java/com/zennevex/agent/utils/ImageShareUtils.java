package com.zennevex.agent.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.ScrollView;

import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.UnitPhoto;
import com.zennevex.agent.constant.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes pictures of screens and unit photos, saves them and hands them to other apps.
 */
public class ImageShareUtils {

    public interface SharedImagesCallback {
        void onImagesReady(List<File> imageFiles);
    }

    /** The whole content of the scroll view, also the part scrolled out of sight. */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) height += scrollView.getChildAt(i).getHeight();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, scrollView.getWidth()), Math.max(1, height), Bitmap.Config.ARGB_8888);
        scrollView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves into the device's pictures and makes it visible to the gallery; the path, or "" on failure. */
    public static String saveBitmap(Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String path = BitmapUtils.saveBitmap(bitmap, dir.getAbsolutePath(), System.currentTimeMillis() + ".jpg");
        if (!path.isEmpty()) MediaScannerConnection.scanFile(IApplicationLike.getContext(), new String[]{path}, null, null);
        return path;
    }

    public static void saveBitmapAsync(final Bitmap bitmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveBitmap(bitmap);
            }
        }).start();
    }

    /** The apps that take a shared image. */
    public static List<ResolveInfo> queryShareTargets(Context context) {
        return context.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_SEND).setType("image/*"), 0);
    }

    public static void shareImageTo(File image, ResolveInfo target, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*");
        intent.setComponent(new ComponentName(target.activityInfo.packageName, target.activityInfo.name));
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
        activity.startActivity(intent);
    }

    /**
     * In the background, downloads each photo, marks it with the agent's name and saves it, then
     * adds the picture of the scroll view (the agent's card) last. The callback gets the files on
     * the main thread.
     */
    public static void exportWatermarkedPhotos(final String agentName, final ArrayList<UnitPhoto> photos,
                                               ScrollView card, final String unitId, final SharedImagesCallback callback) {
        final Bitmap cardBitmap = captureScrollView(card);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<File> files = new ArrayList<>();
                File dir = new File(AppConstants.CACHE_DIR);
                dir.mkdirs();
                Context context = IApplicationLike.getContext();
                for (int i = 0; photos != null && i < photos.size(); i++) {
                    Bitmap raw = BitmapUtils.loadBitmapFromUrl(photos.get(i).getUrl());
                    if (raw == null) continue;
                    Bitmap marked = WatermarkUtils.addWatermark(context, raw, agentName, "", 10);
                    files.add(WatermarkUtils.saveBitmapToFile(marked, new File(dir, unitId + "_" + i + ".jpg")));
                }
                files.add(WatermarkUtils.saveBitmapToFile(cardBitmap, new File(dir, unitId + "_card.jpg")));
                ContextUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onImagesReady(files);
                    }
                });
            }
        }).start();
    }

    /** Opens WeChat's moments page with the images and, when given, the text. */
    public static void shareImagesToWeChat(List<File> images, String text, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*");
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        ArrayList<Uri> uris = new ArrayList<>();
        for (File image : images) uris.add(Uri.fromFile(image));
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        if (text != null) intent.putExtra("Kdescription", text);
        activity.startActivity(intent);
    }
}
