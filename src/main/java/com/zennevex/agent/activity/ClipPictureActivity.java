/*
 * Lets the user crop a picture, given by a file path in the intent, to the window drawn by a
 * ClipView overlay. After the first layout pass the overlay is added. On its first draw,
 * baseMatrix scales and centers the bitmap on the clip window. The touch handler then pans or
 * pinch-zooms by rewriting baseMatrix from a snapshot taken when the gesture starts. Confirm
 * captures the window drawing cache and cuts out the clip rectangle. It saves that image in the
 * cache directory and returns its path as key_avatar_bitmap_path.
 */
package com.zennevex.agent.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.utils.BitmapUtils;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.widget.ClipView;

import uk.co.senab.photoview.PhotoView;

/**
 * 裁剪图片.
 */
public class ClipPictureActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    private RelativeLayout rootLayout;

    private PhotoView photoView;

    private Bitmap sourceBitmap;

    private String photoPath;

    private TextView confirmButton;

    private TextView cancelButton;

    private ClipView clipView;

    /**
     * Current image transform, applied to the PhotoView after every touch event; savedMatrix is
     * its copy from the start of the gesture.
     */
    private Matrix baseMatrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    // We can be in one of these 3 states
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    // Remember some things for zooming
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    /**
     * Finger distance when the second pointer went down, the denominator of the zoom scale.
     */
    private float oldDistance = 1f;
    private int touchMode = NONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_picture);

        if (getIntent() != null) {
            photoPath = getIntent().getStringExtra("key_avatar_photo_path");
        }

        rootLayout = (RelativeLayout) findViewById(R.id.rl_activity_clip_picture);
        // Alpha 125 of 255 gives a roughly half-transparent gray backdrop.
        rootLayout.setBackgroundColor(Color.argb(125, 50, 50, 50));
        photoView = (PhotoView) findViewById(R.id.im_activity_clip_picture_image_view);
        photoView.setOnTouchListener(this);

        // With no path, sourceBitmap stays null, setupClipView adds no overlay, and confirm then
        // fails with a toast.
        if (!TextUtils.isEmpty(photoPath)) {
            sourceBitmap = BitmapUtils.decodeBitmapSafe(photoPath);
            if (sourceBitmap != null) {
                photoView.setImageBitmap(sourceBitmap);
            } else {
                ToastUtils.showToast(getResources().getString(R.string.activity_clip_picture_get_image_error));

                finish();
            }
        }

        confirmButton = (TextView) findViewById(R.id.tv_activity_clip_picture_selectionl);
        confirmButton.setOnClickListener(this);

        cancelButton = (TextView) findViewById(R.id.tv_activity_clip_picture_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports RESULT_OK with no intent; callers can tell cancel from confirm only by
                // the missing key_avatar_bitmap_path extra.
                setResult(RESULT_OK);
                finish();
            }
        });

        String model = Build.MODEL;

        photoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Posted so it runs after the current layout pass; the listener is removed right
                // away so the overlay is added only once.
                photoView.post(new Runnable() {
                    @Override
                    public void run() {
                        setupClipView(photoView.getWidth(), photoView.getHeight());
                    }
                });

                photoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    private void setupClipView(int width, int height) {

        if (sourceBitmap != null) {
            clipView = new ClipView(this);
            clipView.setDrawListener(new ClipView.DrawListener() {
                @Override
                public void onDrawn() {
                    // Removed first so the fitting below runs only on the first draw; later
                    // redraws would otherwise reset the user's pan and zoom.
                    clipView.clearDrawListener();
                    int clipLength = clipView.getClipHeight();
                    int clipWidth = clipView.getClipWidth();
                    int clipViewCenterX = clipView.getClipLeftMargin() + clipWidth / 2;
                    int clipViewCenterY = clipView.getClipTopMargin() + clipLength / 2;

                    int sourceBitmapWidth = sourceBitmap.getWidth();
                    int sourceBitmapHeight = sourceBitmap.getHeight();
                    // Landscape images are scaled so their height fills the clip window, and other
                    // images so their width fills it. Example: a 2000x1000 bitmap in a 600x600
                    // window gives ratio 600/1000 = 0.6, which makes it 1200x600.
                    float ratio = clipWidth * 1.0f / sourceBitmapWidth;
                    if (sourceBitmapWidth > sourceBitmapHeight)
                        ratio = clipLength * 1.0f / sourceBitmapHeight;
                    float sourceBitmapCenterX = sourceBitmapWidth * ratio / 2.0f;
                    // For the example the scaled center is (600, 300), plus the top bar height on
                    // Y. The translation moves that point onto the clip window center, so the top
                    // bar height is subtracted from the vertical offset.
                    float sourceBitmapCenterY = sourceBitmapHeight * ratio / 2.0f
                            + clipView.getCustomTopBarHeight();
                    baseMatrix.postScale(ratio, ratio);
                    baseMatrix.postTranslate(clipViewCenterX - sourceBitmapCenterX,
                            clipViewCenterY - sourceBitmapCenterY);
                    photoView.setImageMatrix(baseMatrix);
                    photoView.setImageBitmap(sourceBitmap);
                }
            });
            // Passes the height of the root layout to the overlay before it is added over the
            // whole content area.
            clipView.setDistanceBottom(rootLayout.getHeight());
            addContentView(clipView, new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {

        ImageView view = (ImageView) v;
        // Handle touch events here...
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Snapshot for the drag: each MOVE restarts from savedMatrix and applies the total
                // offset since DOWN, so offsets do not pile up.
                savedMatrix.set(baseMatrix);
                startPoint.set(event.getX(), event.getY());
                touchMode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = spacing(event);
                // Zoom starts only if the fingers are more than 10 px apart, which keeps the scale
                // division below away from tiny denominators.
                if (oldDistance > 10f) {
                    savedMatrix.set(baseMatrix);
                    computeMidPoint(midPoint, event);
                    touchMode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == DRAG)
                {
                    baseMatrix.set(savedMatrix);
                    // Example: a finger going from (200, 300) to (260, 280) shifts the image by
                    // (60, -20) relative to where it was at DOWN.
                    baseMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                } else if (touchMode == ZOOM) {
                    float newDistance = spacing(event);
                    if (newDistance > 10f) {
                        baseMatrix.set(savedMatrix);
                        // Example: fingers starting 100 px apart and now 150 px apart give scale
                        // 1.5 about the midpoint fixed at POINTER_DOWN.
                        float scale = newDistance / oldDistance;
                        baseMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                }
                break;
            default:
                break;
        }

        view.setImageMatrix(baseMatrix);

        // Consumes every event so this handler alone drives the matrix.
        return true;
    }



    /**
     * Euclidean distance between the first two pointers; called only on events with two pointers
     * down.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void computeMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    @Override
    public void onClick(View v) {
        Bitmap bitmap = captureCropBitmap();
        if (bitmap != null) {
            sourceBitmap = bitmap;
            // The current time in milliseconds serves as the file name in the cache directory.
            String savedPath = BitmapUtils.saveBitmap(sourceBitmap, getCacheDir().getPath(), System.currentTimeMillis() + "");
            Intent intent = new Intent();
            intent.putExtra("key_avatar_bitmap_path", savedPath);
            setResult(RESULT_OK, intent);
        } else {
            ToastUtils.showToast("裁剪图片失败");
        }
        // Closes the page in both cases; after a failure no result is set, so the caller gets the
        // activity default.
        finish();
    }

    private Bitmap captureCropBitmap() {
        // Null until the overlay exists, which needs both a decoded bitmap and a finished layout.
        if (clipView == null) {
            return null;
        }
        View decorView = getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Rect rect = new Rect();
        // The top of the visible frame is the status bar height. The clip margins are measured
        // below it, while the drawing cache covers the whole window, so the crop moves down by
        // that height.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;

        // createBitmap throws if the rectangle reaches past the captured window.
        Bitmap bitmap = Bitmap.createBitmap(decorView.getDrawingCache(), clipView.getClipLeftMargin(),
                statusBarHeight + clipView.getClipTopMargin(), clipView.getClipWidth(), clipView.getClipHeight());
        decorView.destroyDrawingCache();
        return bitmap;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            // 监听返回键
            case KeyEvent.KEYCODE_BACK:
                // A single back press acts like Cancel; held-key repeats fall through to the
                // default handling.
                if ((event.getRepeatCount() == 0)) {
                    handled = true;
                    cancelButton.performClick();
                } else {
                    handled = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

}
