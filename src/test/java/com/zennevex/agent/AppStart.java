package com.zennevex.agent;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.jpush.android.api.JPushInterface;

import com.zennevex.agent.base.BaseBridgeWebViewClient;
import com.zennevex.backend.BackendServer;
import com.zennevex.backend.NumericAddressesOnly;

import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Starts the app as a phone would: the manifest's Application and the services it starts, then
 * its launcher activity, and follows the activities it starts (results go back to the one below,
 * other apps' starts are printed). Run it with the README's start command:
 * {@code mvn -q test -Dtest=AppStart -Dsteps="click:home_rb_me;back" -Dpng=target/screen.png}.
 * Steps, separated by ';': click:ID, text:TEXT, item:ID=N, type:ID=TEXT, code:ID, back, wait:MS,
 * media:FILE, loc:LAT,LNG, js:HANDLER=JSON, push:jpush, push:rong=OBJECTNAME (README, Start). It
 * prints the screen after each step. The app talks to the backend stand-in, started here unless
 * -Dagent.api.url is set.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = NumericAddressesOnly.class)
public class AppStart {

    /** The phone's gallery: the pictures given by media: steps, newest first. */
    static final List<File> MEDIA = Collections.synchronizedList(new ArrayList<>());
    private static volatile String lastCode;

    @BeforeClass
    public static void startBackend() throws IOException {
        BackendServer.startForApp();
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The activities started for a result, with the target and request code they were started with. */
    private final Map<Activity, Object> requests = new HashMap<>();
    private Toast toast;
    private Canvas frame;

    @Test
    public void start() throws Exception {
        String steps = System.getProperty("steps", "");
        launch();
        print("start");
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                step(step.trim());
                print(step.trim());
            }
        }
        String png = System.getProperty("png", "");
        if (!png.isEmpty()) {
            savePng(png);
        }
    }

    /** Runs the services the Application started, creates the launcher activity and settles. */
    public Activity launch() {
        if (lastCode == null) {
            lastCode = "";
            System.setOut(new PrintStream(System.out, true) {
                @Override
                public void println(String line) {
                    Matcher code = Pattern.compile("\\[backend] verify code for \\d+: (\\d+)").matcher(String.valueOf(line));
                    if (code.find()) lastCode = code.group(1);
                    super.println(line);
                }
            });
        }
        services();
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        main.setComponent(new ComponentName(app, found.get(0).activityInfo.name));
        open(main);
        settle(1500);
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    public void step(String step) {
        settle(0); // the screen as drawn, before the user acts on it
        Activity activity = current();
        Application app = RuntimeEnvironment.getApplication();
        String arg = step.substring(step.indexOf(':') + 1);
        String[] pair = arg.split("=", 2);
        if (step.equals("back")) {
            Dialog dialog = dialog();
            if (dialog != null) dialog.onBackPressed();
            else activity.onBackPressed();
        } else if (step.startsWith("wait:")) {
            for (long left = Long.parseLong(arg); left > 0; left -= 100) {
                LockSupport.parkNanos(100_000_000L); // real time, for answers that come on other threads
                settle(0);
            }
            return;
        } else if (step.startsWith("click:")) {
            click(find(arg));
        } else if (step.startsWith("text:")) {
            View view = best(v -> v instanceof TextView && arg.contentEquals(((TextView) v).getText()));
            if (view == null) throw new IllegalArgumentException("no text " + arg + " on " + activity.getClass().getSimpleName());
            tap(view);
        } else if (step.startsWith("item:")) {
            item(find(pair[0]), Integer.parseInt(pair[1]));
        } else if (step.startsWith("type:") || step.startsWith("code:")) {
            EditText field = (EditText) find(pair[0]);
            field.requestFocusFromTouch(); // as a tap into it
            field.setText(step.startsWith("code:") ? lastCode : pair[1]);
        } else if (step.startsWith("media:")) {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/" + new File(arg).getName());
            try {
                picture.getParentFile().mkdirs();
                Files.copy(new File(arg).toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            MEDIA.add(0, picture);
            Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        } else if (step.startsWith("loc:")) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location fix = new Location(provider);
                fix.setLatitude(Double.parseDouble(arg.split(",")[0]));
                fix.setLongitude(Double.parseDouble(arg.split(",")[1]));
                fix.setTime(System.currentTimeMillis());
                shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(provider, fix);
            }
        } else if (step.startsWith("js:")) {
            // what the page's script does: AgentBridge.callHandler(handler, data, callback)
            WebView page = (WebView) best(root(), v -> v instanceof WebView);
            ((BaseBridgeWebViewClient) shadowOf(page).getJavascriptInterface("AgentNative"))
                    .postMessage("{\"handlerName\":\"" + pair[0] + "\",\"data\":" + pair[1] + ",\"callbackId\":\"js\"}");
        } else if (step.equals("push:jpush")) {
            app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                    .setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 1));
        } else if (step.startsWith("push:rong=")) {
            PushNotificationMessage message = new PushNotificationMessage();
            message.setConversationType(RongPushClient.ConversationType.PRIVATE);
            message.setObjectName(pair[1]);
            app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE_CLICKED).setPackage(app.getPackageName()).putExtra("message", message));
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
        settle(500);
    }

    /** A tap, scrolled to: a disabled or hidden view takes it and does nothing. */
    private static void click(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        if (view.isShown() && view.isEnabled()) {
            if (view.hasOnClickListeners() || !touchInList(view)) view.performClick();
        } else System.out.println("  (not tapped: " + (view.isShown() ? "disabled" : "hidden") + ")");
    }

    /** A touch on the list at a view of a row that has no click listener (list libraries hear such taps from the list). */
    private static boolean touchInList(View view) {
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) v.getParent();
                Rect at = new Rect(0, 0, view.getWidth(), view.getHeight());
                list.offsetDescendantRectToMyCoords(view, at);
                touch(list, at.centerX(), at.centerY());
                return true;
            }
        }
        return false;
    }

    /** Taps the view's nearest clickable parent, or the list row it is in. */
    private void tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                click(v);
                return;
            }
            if (v.getParent() instanceof AdapterView || v.getParent() instanceof RecyclerView) {
                item((View) v.getParent(), v);
                return;
            }
        }
    }

    /** Taps row N of a list, scrolled into view. */
    private void item(View list, int n) {
        if (list instanceof AdapterView) ((AdapterView<?>) list).setSelection(n);
        else ((RecyclerView) list).scrollToPosition(n);
        settle(0);
        item(list, list instanceof AdapterView ? ((AdapterView<?>) list).getChildAt(n - ((AdapterView<?>) list).getFirstVisiblePosition())
                : ((RecyclerView) list).getLayoutManager().findViewByPosition(n));
    }

    private void item(View list, View row) {
        if (row == null) throw new IllegalArgumentException("no such row in " + list.getResources().getResourceEntryName(list.getId()));
        if (list instanceof AdapterView) {
            AdapterView<?> rows = (AdapterView<?>) list;
            int n = rows.getPositionForView(row);
            rows.performItemClick(row, n, rows.getItemIdAtPosition(n));
            return;
        }
        // a touch, as RecyclerView rows are tapped (item touch listeners and the row's own click)
        touch(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
    }

    /** A finger put down on the list at x, y and lifted. */
    private static void touch(View list, float x, float y) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private View find(String idName) {
        Activity activity = current();
        int app = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        int id = app != 0 ? app : activity.getResources().getIdentifier(idName, "id", "android"); // a dialog's button1
        View view = best(v -> v.getId() == id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + activity.getClass().getSimpleName());
        }
        return view;
    }

    /** The showing dialog of the activity on top, else that activity: what a tap reaches. */
    private View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    /** The latest showing dialog that belongs to the activity on top. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && owner(shown.get(i).getContext()) == current()) return shown.get(i);
        }
        return null;
    }

    private static Context owner(Context owner) {
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
        return owner;
    }

    /** The windows a tap reaches, the top one first: the activity on top's showing popup windows above root(), then root(). */
    private List<View> windows() {
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews(), windows = new ArrayList<>();
        View root = root();
        for (int i = all.size() - 1; i >= 0 && all.get(i) != root; i--) {
            int type = ((WindowManager.LayoutParams) all.get(i).getLayoutParams()).type;
            if (type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW
                    && owner(all.get(i).getContext()) == current()) windows.add(all.get(i));
        }
        windows.add(root);
        return windows;
    }

    /** The best match in the top window that has one. */
    private View best(Predicate<View> match) {
        for (View window : windows()) {
            View view = best(window, match);
            if (view != null) return view;
        }
        return null;
    }

    /** The view under root that matches, one on screen before one shown before a hidden one. */
    private static View best(View root, Predicate<View> match) {
        View best = null;
        for (View view : all(root, new ArrayList<>())) {
            if (match.test(view) && (best == null || rank(view) > rank(best))) best = view;
        }
        return best;
    }

    private static int rank(View view) {
        return !view.isShown() ? 0 : view.getGlobalVisibleRect(new Rect()) ? 2 : 1;
    }

    private static List<View> all(View view, List<View> into) {
        into.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    /** Runs the main looper for the given time, drawing its frames, opening each activity that was started. */
    public void settle(long millis) {
        for (long waited = 0; waited <= millis; waited += 100) {
            for (int frame = 0; frame < 5; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                draw();
            }
            services();
            List<Intent> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) started.add(0, next);
            for (Intent next : started) {
                Object request = ReflectionHelpers.callInstanceMethod(Shadow.extract(InstrumentationRegistry.getInstrumentation()),
                        "getTargetAndRequestCodeForIntent", ClassParameter.from(Intent.class, next));
                if (open(next) && (int) ReflectionHelpers.getField(request, "requestCode") >= 0) requests.put(current(), request);
            }
            closeFinished();
        }
    }

    /** Draws the screen as a phone does each frame, so smooth scrolls (computeScroll) and view animations go on. */
    private void draw() {
        if (current() == null) return;
        if (frame == null) frame = new Canvas(Bitmap.createBitmap(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels,
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888));
        List<View> windows = windows();
        if (!windows.contains(current().getWindow().getDecorView())) windows.add(current().getWindow().getDecorView());
        for (int i = windows.size() - 1; i >= 0; i--) windows.get(i).draw(frame);
    }

    /** Destroys finished activities; one started for a result hands it to the one below. */
    private void closeFinished() {
        List<ActivityController<? extends Activity>> all = new ArrayList<>(stack);
        for (int i = 0; i < all.size(); i++) {
            ActivityController<? extends Activity> done = all.get(i), below = i + 1 < all.size() ? all.get(i + 1) : null;
            if (!done.get().isFinishing()) continue;
            boolean top = done == stack.peek();
            stack.remove(done);
            (top ? done.pause().stop() : done).destroy();
            if (top && below != null) below.restart().start();
            Object request = requests.remove(done.get());
            if (request != null && below != null) { // with the code it was started with, which a later filter-equal start may have replaced in Robolectric's table
                shadowOf(below.get()).internalCallDispatchActivityResult(ReflectionHelpers.getField(request, "target"), ReflectionHelpers.getField(request, "requestCode"),
                        shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
            }
            if (top && below != null) below.resume();
        }
    }

    /** Runs each started service as Android does, an IntentService's work on its own thread (awaited). */
    private void services() {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            try {
                Service service = Robolectric.buildService(Class.forName(next.getComponent().getClassName()).asSubclass(Service.class), next).create().startCommand(0, 1).get();
                if (service instanceof IntentService) shadowOf((Looper) ReflectionHelpers.getField(service, "mServiceLooper")).idle();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            } catch (IllegalStateException e) {
                // its thread died: on a phone the app would crash (here also a test's earlier use of a library it sets up)
                System.out.println("  " + next.getComponent().getShortClassName() + " stopped: " + e.getCause());
            }
        }
    }

    /** Opens an activity of this app, an implicit intent resolved through the manifest; another app's start is printed. */
    private boolean open(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo resolved = intent.getComponent() == null ? app.getPackageManager().resolveActivity(intent, 0) : null;
        String name = resolved != null && resolved.activityInfo.packageName.equals(app.getPackageName()) ? resolved.activityInfo.name
                : intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        Class<?> type = null;
        try {
            type = name == null ? null : Class.forName(name);
        } catch (ClassNotFoundException e) {
            // not in this app
        }
        if (type == null || !Activity.class.isAssignableFrom(type)) {
            System.out.println("  started outside the app: " + intent);
            return false;
        }
        // as a phone does: a singleTask activity, or one started with CLEAR_TOP, that is running closes the screens above it;
        // a singleTask one takes the intent in onNewIntent, a standard one is started again
        int mode = launchMode(name);
        ActivityController<? extends Activity> running = null;
        for (ActivityController<? extends Activity> each : stack) {
            if (running == null && each.get().getClass() == type && !each.get().isFinishing()) running = each;
        }
        if (running != null && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
            for (ActivityController<? extends Activity> above : stack) {
                if (above == running) break;
                above.get().finish();
            }
            if (mode != ActivityInfo.LAUNCH_MULTIPLE) {
                closeFinished();
                running.newIntent(new Intent(intent).setClassName(app, name));
                return false;
            }
            running.get().finish();
            closeFinished();
        }
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(type.asSubclass(Activity.class), new Intent(intent).setClassName(app, name)).setup());
        return true;
    }

    private static int launchMode(String name) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), name), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE; // not in the manifest
        }
    }

    /** The first view under root that shows this text. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public void print(String after) {
        Activity activity = current();
        System.out.println("== after " + after + ": " + (activity == null ? "no activity" : activity.getClass().getName()));
        if (activity != null) {
            printView(activity.getWindow().getDecorView(), "  ");
        }
        Dialog dialog = activity == null ? null : dialog();
        if (dialog != null) {
            System.out.println("  dialog:");
            printView(dialog.getWindow().getDecorView(), "    ");
        }
        List<View> windows = activity == null ? List.of() : windows();
        for (View popup : windows.subList(0, Math.max(0, windows.size() - 1))) {
            System.out.println("  popup window:");
            printView(popup, "    ");
        }
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != toast) {
            toast = ShadowToast.getLatestToast();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void printView(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (!view.isEnabled()) {
            line.append(" (disabled)");
        }
        View page = view instanceof com.tencent.smtt.sdk.WebView ? ((com.tencent.smtt.sdk.WebView) view).getView() : view;
        if (page instanceof WebView) {
            line.append(' ').append(shadowOf((WebView) page).getLastLoadedUrl()).append(", page's last answer: ").append(shadowOf((WebView) page).getLastEvaluatedJavascript());
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printView(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private void savePng(String path) throws Exception {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog(); // a showing dialog is drawn over it, where its window's gravity puts it
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
            if ((attrs.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb(Math.round(attrs.dimAmount * 255), 0, 0, 0));
            int gravity = attrs.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int room = root.getHeight() - top.getHeight();
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, gravity == Gravity.TOP ? 0 : gravity == Gravity.BOTTOM ? room : room / 2f);
            top.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + path);
    }

    /** The phone's media store: a row for each picture of MEDIA under its images. */
    public static class MediaRows extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String[] columns = projection != null ? projection
                    : new String[]{"_id", "_data", "_display_name", "mime_type", "_size", "date_added", "date_modified", "bucket_display_name"};
            MatrixCursor rows = new MatrixCursor(columns);
            List<File> pictures = uri.getPath().endsWith("/images/media") ? new ArrayList<>(MEDIA) : List.of();
            for (int i = 0; i < pictures.size(); i++) {
                File file = pictures.get(i);
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    row[c] = switch (columns[c]) {
                        case "_id" -> pictures.size() - i;
                        case "_data" -> file.getPath();
                        case "_display_name" -> file.getName();
                        case "mime_type" -> file.getName().endsWith(".png") ? "image/png" : "image/jpeg";
                        case "_size" -> file.length();
                        case "date_added", "date_modified" -> file.lastModified() / 1000;
                        case "bucket_display_name" -> file.getParentFile().getName();
                        default -> null;
                    };
                }
                rows.addRow(row);
            }
            return rows;
        }

        @Override public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); } // a scan adds no row
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
