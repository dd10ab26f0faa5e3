package com.appsbunches.alreefstore.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import chatserver.ChatServer;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The example host, run by ExampleHost (not a test: Surefire does not pick it up). It starts the
 * app as Android would (application, providers, the launcher activity), then does the host's part
 * of each script step and prints what the screen shows after it. Steps:
 * <pre>
 *   call CHANNEL METHOD [JSON]   a method call from the Dart side; its reply is printed (a JSON
 *                                value "$KEY" is the value KEY had in the platform's last call to
 *                                the Dart side that carried it; those calls are printed)
 *   tap ID                       a tap on the foreground screen's view with that id name (else on
 *                                that view in another of the app's windows, as a finger's touch);
 *                                android:ID names a platform view (a dialog's android:button1)
 *   menu ID                      a tap on the foreground screen's menu item with that id name (in its overflow)
 *   type ID TEXT                 typing TEXT into that view
 *   back                         closes the screen on top (a screen started for a result returns cancelled)
 *   operator ACTION [TEXT]       the chat server stand-in's operator, in the latest conversation:
 *                                accept, say TEXT, bot TEXT (the bot types it, then sends it), typing, end, online, offline, file NAME (a
 *                                small text file of that name), card KIND (select, multiselect,
 *                                dropdown, email, rating: the bot sends that card)
 *   wait SECONDS                 lets the app's work (network, other threads) run that long
 *   drag ID DX DY                a finger's press on the view with that id name (in any of the
 *                                app's windows, e.g. the launcher's siq_fab), held half a second,
 *                                moved DX, DY pixels and lifted
 * </pre>
 * Lines that are blank or start with # are skipped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HostRun {
    private final Deque<Activity> screens = new ArrayDeque<>();
    /** Each open screen's lifecycle: the one in front resumed, those under it stopped. */
    private final Map<Activity, ActivityController<? extends Activity>> lifecycles = new java.util.HashMap<>();
    /** A screen of another app started for a result, shown to the user until `back`. */
    private Activity awaitingResult;
    private Intent awaitingIntent;
    private int awaitingRequestCode;
    private int toastsSeen;
    private int step;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChatServer.start();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new AssertionError("no launcher activity in the manifest");
        }
        // The user has allowed the app's notifications, as asked on a phone.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS, android.Manifest.permission.RECORD_AUDIO);
        // A file viewer is installed, as on a phone, so that a downloaded file can be opened.
        android.content.ComponentName viewer = new android.content.ComponentName("files.viewer", "files.viewer.Viewer");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        android.content.IntentFilter viewFilter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        viewFilter.addCategory(Intent.CATEGORY_DEFAULT);
        viewFilter.addDataScheme("content");
        viewFilter.addDataType("*/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, viewFilter);
        startProviders(app);
        open(launch);
        show("start");
        for (String line : Files.readAllLines(Paths.get(System.getProperty("host.script")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] words = line.split("\\s+", 4);
            switch (words[0]) {
                case "call":
                    call(words);
                    break;
                case "tap":
                    if (foregroundHas(words[1])) {
                        viewById(words[1]).performClick();
                    } else {
                        touchTap(windowViewById(words[1]));
                    }
                    break;
                case "menu":
                    menuItem(words[1]);
                    break;
                case "press":
                    pressText(line.split("\\s+", 2)[1]);
                    break;
                case "hold":
                    holdText(line.split("\\s+", 2)[1]);
                    break;
                case "type":
                    View field = viewById(words[1]);
                    if (!(field instanceof EditText)) {
                        throw new AssertionError("view " + words[1] + " is not a text field");
                    }
                    ((EditText) field).setText(line.split("\\s+", 3).length > 2 ? line.split("\\s+", 3)[2] : "");
                    break;
                case "back":
                    back();
                    break;
                case "pick":
                    pick(line.split("\\s+", 2)[1]);
                    break;
                case "operator":
                    operator(line.split("\\s+", 3));
                    break;
                case "drag":
                    drag(words);
                    break;
                case "touch":
                    touchAndHold(viewById(words[1]), Double.parseDouble(words[2]));
                    break;
                case "notification":
                    notificationTap();
                    break;
                case "wait":
                    // The screens the app asks for meanwhile open when it asks, as on a device.
                    for (long left = (long) (Double.parseDouble(words[1]) * 1000); left > 0; left -= 250) {
                        runFor(Math.min(left, 250));
                        openAskedScreens();
                    }
                    idle();
                    break;
                default:
                    throw new AssertionError("unknown step: " + line);
            }
            show(line);
        }
    }

    /** The operator's side of the chat, played on the server stand-in. */
    private void operator(String[] words) throws Exception {
        ChatServer server = ChatServer.start();
        String action = words.length > 1 ? words[1] : "";
        if (action.equals("online") || action.equals("offline")) {
            server.setOperatorsOnline(action.equals("online"));
            return;
        }
        if (action.equals("calls")) {
            server.setOperatorsTakeCalls(true);
            return;
        }
        String conversation = server.latestConversationId();
        if (conversation == null) {
            throw new AssertionError("no conversation on the chat server yet");
        }
        switch (action) {
            case "accept":
                server.accept(conversation, "Operator");
                break;
            case "say":
                server.operatorMessage(conversation, words.length > 2 ? words[2] : "");
                break;
            case "bot":
                server.botMessage(conversation, words.length > 2 ? words[2] : "");
                break;
            case "typing":
                server.operatorTyping(conversation, true);
                break;
            case "card":
                server.operatorCard(conversation, words.length > 2 ? words[2] : "");
                break;
            case "end":
                server.endChat(conversation);
                break;
            case "delete":
                server.deleteOperatorMessage(conversation);
                break;
            case "transfer":
                server.transferChat(conversation, words.length > 2 ? words[2] : "Operator");
                break;
            case "file":
                String name = words.length > 2 ? words[2] : "file.txt";
                server.operatorFile(conversation, name, "text/plain", ("The file " + name + ".").getBytes(StandardCharsets.UTF_8));
                break;
            case "image":
                android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(android.graphics.Color.rgb(30, 120, 200));
                java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
                server.operatorFile(conversation, words.length > 2 ? words[2] : "photo.png", "image/png", png.toByteArray());
                break;
            default:
                throw new AssertionError("unknown operator action: " + action);
        }
        // The push reaches the app on its socket's thread: give it time to land before the screen is shown.
        runFor(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The values the platform's calls to the Dart side carried, by key. */
    private final Map<String, Object> heard = new java.util.concurrent.ConcurrentHashMap<>();

    private void call(String[] words) throws Exception {
        if (words.length < 3) {
            throw new AssertionError("call needs a channel and a method");
        }
        Object arguments = words.length > 3 ? fromJson(new JSONTokener(words[3]).nextValue()) : null;
        FlutterActivity host = null;
        for (Activity screen : screens) {
            if (screen instanceof FlutterActivity) {
                host = (FlutterActivity) screen;
            }
        }
        if (host == null) {
            throw new AssertionError("the Flutter activity is not running");
        }
        // The platform's calls to the Dart side are printed, and the values they carry kept: a
        // later call's argument "$key" stands for the value last heard under key.
        host.getFlutterEngine().getDartExecutor().dart = (channel, toDart) -> {
            System.out.println("call to dart on " + channel + ": " + toDart.method + " " + toDart.arguments);
            if (toDart.arguments instanceof Map) {
                heard.putAll((Map<String, Object>) toDart.arguments);
            }
        };
        if (arguments instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) arguments).entrySet()) {
                if (entry.getValue() instanceof String && ((String) entry.getValue()).startsWith("$")) {
                    entry.setValue(heard.get(((String) entry.getValue()).substring(1)));
                }
            }
        }
        final String call = words[1] + " " + words[2];
        final boolean[] replied = {false};
        host.getFlutterEngine().getDartExecutor().send(words[1], new MethodCall(words[2], arguments),
                new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        replied[0] = true;
                        // Bytes (a picture) are told by their count.
                        System.out.println("reply to " + call + ": success "
                                + (result instanceof byte[] ? ((byte[]) result).length + " bytes" : result));
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        replied[0] = true;
                        System.out.println("reply to " + call + ": error " + code + " " + message);
                    }

                    @Override
                    public void notImplemented() {
                        replied[0] = true;
                        System.out.println("reply to " + call + ": not implemented");
                    }
                });
        idle();
        // Work the call hands to other threads (the SDK's executor, the chat server) gets up to
        // 3 s of real time to answer; a later reply is printed when it comes.
        long deadline = System.currentTimeMillis() + 3000;
        while (!replied[0] && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        idle();
        if (!replied[0]) {
            System.out.println("reply to " + call + ": pending");
        }
    }

    /** Starts the app's content providers before its first screen, as Android does (Robolectric starts them on demand). */
    private static void startProviders(Application app) throws Exception {
        android.content.pm.ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS | android.content.pm.PackageManager.GET_META_DATA).providers;
        for (android.content.pm.ProviderInfo provider : providers != null ? providers : new android.content.pm.ProviderInfo[0]) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class))
                    .create(provider);
        }
    }

    /** A drag as a user makes it: press on the view's centre, hold, move in ten steps, lift. */
    private void drag(String[] words) {
        if (words.length < 4) {
            throw new AssertionError("drag needs an id and the distances");
        }
        View view = windowViewById(words[1]);
        int[] at = screenLocation(view);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        float dx = Float.parseFloat(words[2]);
        float dy = Float.parseFloat(words[3]);
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, x, y, at);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (int i = 1; i <= 10; i++) {
            touch(view, down, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, at);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        touch(view, down, MotionEvent.ACTION_UP, x + dx, y + dy, at);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (view.isAttachedToWindow() && view.getRootView().getLayoutParams() instanceof WindowManager.LayoutParams) {
            int[] now = screenLocation(view);
            System.out.println("  " + words[1] + " now at " + now[0] + "," + now[1]);
        } else {
            System.out.println("  " + words[1] + " is gone");
        }
    }

    /** Whether the foreground screen (or its dialog) shows a view with that id name. */
    private boolean foregroundHas(String name) {
        try {
            viewById(name);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** A finger's quick touch (press and lift) on the view's centre. */
    private static void touchTap(View view) {
        int[] at = screenLocation(view);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, x, y, at);
        touch(view, down, MotionEvent.ACTION_UP, x, y, at);
    }

    /** Lets the app run for [millis] of real time, its main looper kept turning (other threads' work lands). */
    private static void runFor(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Presses view with a finger for the given seconds (the main thread running meanwhile), then lets go. */
    private static void touchAndHold(View view, double seconds) throws InterruptedException {
        int[] at = screenLocation(view);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, x, y, at);
        runFor((long) (seconds * 1000));
        touch(view, down, MotionEvent.ACTION_UP, x, y, at);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A touch event at screen coordinates (its raw ones), given to the view in its own coordinates. */
    private static void touch(View view, long downTime, int action, float x, float y, int[] viewAt) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        event.offsetLocation(-viewAt[0], -viewAt[1]);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The root views of the app's windows, the oldest first. */
    @SuppressWarnings("unchecked")
    private static List<View> windowRoots() {
        return new ArrayList<>(ReflectionHelpers.<List<View>>getField(
                ReflectionHelpers.callStaticMethod(WindowManagerGlobal.class, "getInstance"), "mViews"));
    }

    /** The visible view with that id name in the app's windows, the topmost first. */
    private View windowViewById(String name) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        List<View> roots = windowRoots();
        for (int i = roots.size() - 1; i >= 0 && id != 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no visible view with id " + name + " in the app's windows");
    }

    /** Where the view is on the screen: its window's place (by the window's gravity) plus its place in the window. */
    private static int[] screenLocation(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            DisplayMetrics screen = view.getResources().getDisplayMetrics();
            int gravity = Gravity.getAbsoluteGravity(params.gravity, root.getLayoutDirection());
            at[0] += (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT
                    ? screen.widthPixels - params.x - root.getWidth() : params.x;
            at[1] += (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
                    ? screen.heightPixels - params.y - root.getHeight() : params.y;
        }
        return at;
    }

    /** The user picks the file at that path on the system screen (a file picker) the app opened for a result. */
    private void pick(String path) {
        if (awaitingResult == null) {
            throw new AssertionError("no system screen is open to pick a file on");
        }
        File file = new File(path).getAbsoluteFile();
        if (!file.isFile()) {
            throw new AssertionError("no file " + path);
        }
        Activity caller = awaitingResult;
        awaitingResult = null;
        shadowOf(caller).receiveResult(awaitingIntent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
    }

    private void back() {
        if (awaitingResult != null) {
            Activity caller = awaitingResult;
            awaitingResult = null;
            shadowOf(caller).receiveResult(awaitingIntent, Activity.RESULT_CANCELED, null);
            return;
        }
        Activity top = screens.peekLast();
        if (top == null) {
            throw new AssertionError("no screen to close");
        }
        top.onBackPressed();
    }

    /** A tap on the foreground screen's menu item with that id name, its overflow opened first as a user would; it must show. */
    private void menuItem(String name) {
        Activity top = foreground();
        androidx.appcompat.widget.Toolbar bar = top.findViewById(androidx.appcompat.R.id.action_bar);
        int id = top.getResources().getIdentifier(name, "id", top.getPackageName());
        android.view.MenuItem item = bar == null || id == 0 ? null : bar.getMenu().findItem(id);
        if (item == null || !item.isVisible() || !item.isEnabled()) {
            throw new AssertionError("no menu item " + name + " shown on " + top.getClass().getSimpleName());
        }
        bar.showOverflowMenu();
        bar.getMenu().performIdentifierAction(id, 0);
        bar.hideOverflowMenu();
    }

    /** A tap on the shown view whose text is [text] (an option chip, a dialog's row): the tappable view holding it. */
    private void pressText(String text) {
        View target = shownView(text);
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /** The shown view (in the open dialog first, else on the screen in front) whose text is [text]. */
    private View shownView(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = dialog != null && dialog.isShowing() ? viewWithText(dialog.getWindow().getDecorView(), text) : null;
        if (found == null) {
            found = viewWithText(foreground().getWindow().getDecorView(), text);
        }
        if (found == null) {
            throw new AssertionError("no visible view shows \"" + text + "\"");
        }
        return found;
    }

    /** A long press on the shown view whose text is [text] (a message row): the view holding it that takes long presses. */
    private void holdText(String text) {
        View target = shownView(text);
        while (!target.hasOnLongClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performLongClick();
        // What the press opens is worked out off the main thread: it shows within a moment.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static View viewWithText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View viewById(String name) {
        Activity top = foreground();
        // "android:button1" names a platform id (a dialog's buttons).
        int id = name.startsWith("android:") ? top.getResources().getIdentifier(name.substring(8), "id", "android")
                : top.getResources().getIdentifier(name, "id", top.getPackageName());
        View view = id == 0 ? null : top.findViewById(id);
        if (view == null) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            view = dialog != null && dialog.isShowing() && id != 0 ? dialog.findViewById(id) : null;
        }
        if (view == null || !view.isShown()) {
            throw new AssertionError("no visible view with id " + name + " on " + top.getClass().getSimpleName());
        }
        return view;
    }

    private Activity foreground() {
        Activity top = screens.peekLast();
        if (top == null) {
            throw new AssertionError("no screen is open");
        }
        return top;
    }

    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity below = screens.peekLast();
        if (below != null && !below.isFinishing()) {
            lifecycles.get(below).pause().stop();
        }
        ActivityController<? extends Activity> lifecycle = Robolectric.buildActivity(type, intent).setup();
        lifecycles.put(lifecycle.get(), lifecycle);
        screens.add(lifecycle.get());
    }

    /** Lets the main looper run, then starts the screens the app asked for, as Android would. */
    private void idle() throws ClassNotFoundException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        openAskedScreens();
    }

    /** Closes the finished screens and starts the ones the app asked for. */
    private void openAskedScreens() throws ClassNotFoundException {
        Activity front = screens.peekLast();
        ActivityController<? extends Activity> closedFront = null;
        for (Iterator<Activity> it = screens.iterator(); it.hasNext(); ) {
            Activity screen = it.next();
            if (screen.isFinishing()) {
                it.remove();
                ActivityController<? extends Activity> lifecycle = lifecycles.remove(screen);
                if (screen == front) {
                    closedFront = lifecycle.pause();
                } else {
                    lifecycle.destroy();
                }
            }
        }
        // As on a device, the screen below comes back before the closed one stops and is destroyed.
        if (front != null && front != screens.peekLast() && screens.peekLast() != null) {
            lifecycles.get(screens.peekLast()).restart().resume();
        }
        if (closedFront != null) {
            closedFront.stop().destroy();
        }
        List<Intent> forResults = new ArrayList<>();
        // Robolectric keeps one list of starts for all screens: the screen in front is taken as the one that asked.
        List<Activity> fronts = new ArrayList<>(screens);
        java.util.Collections.reverse(fronts);
        for (Activity screen : fronts) {
            ShadowActivity shadow = shadowOf(screen);
            ShadowActivity.IntentForResult forResult;
            Deque<ShadowActivity.IntentForResult> screenStarts = new ArrayDeque<>();
            while ((forResult = shadow.getNextStartedActivityForResult()) != null) {
                screenStarts.push(forResult);
            }
            for (ShadowActivity.IntentForResult start : screenStarts) {
                forResults.add(start.intent);
                started(screen, start.intent, start.requestCode);
            }
        }
        Intent intent;
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric hands the latest start first (here and above); they open in the order they were started.
        Deque<Intent> starts = new ArrayDeque<>();
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            starts.push(intent);
        }
        for (Intent start : starts) {
            if (!forResults.remove(start)) {
                started(null, start, -1);
            }
        }
    }

    private void started(Activity caller, Intent intent, int requestCode) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
            open(intent);
            return;
        }
        Intent inner = Intent.ACTION_CHOOSER.equals(intent.getAction())
                ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : null;
        System.out.println("system screen: " + intent.getAction()
                + (inner != null ? " for " + inner.getAction() + " " + inner.getType() + " " + extras(inner) : " " + intent.getData()));
        if (caller != null && requestCode >= 0) {
            awaitingResult = caller;
            awaitingIntent = intent;
            awaitingRequestCode = requestCode;
        }
    }

    private static String extras(Intent intent) {
        Map<String, Object> values = new LinkedHashMap<>();
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                values.put(key.replace("android.intent.extra.", ""), intent.getExtras().get(key));
            }
        }
        return values.toString();
    }

    private void show(String label) throws Exception {
        idle();
        step++;
        Activity top = foreground();
        System.out.println("screen: " + top.getClass().getName()
                + (awaitingResult != null ? " (under a system screen, request " + awaitingRequestCode + ")" : ""));
        List<String> texts = new ArrayList<>();
        texts(top.getWindow().getDecorView(), texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
        windows(top);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> dialogTexts = new ArrayList<>();
            texts(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("  dialog: " + dialogTexts);
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        notifications();
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            View decor = top.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                    Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File(System.getProperty("host.screens", "target/screens"), "step-" + step + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  picture: " + file.getPath());
        }
    }

    /** The windows the app adds over the screen in front: the launcher button (where it is, its badge) and other texts. */
    private static void windows(Activity top) {
        Application app = RuntimeEnvironment.getApplication();
        int fabId = app.getResources().getIdentifier("siq_fab", "id", app.getPackageName());
        for (View root : windowRoots()) {
            // The screen's own windows: panels over it, and windows added with its token (a full-screen preview).
            boolean ofTop = root.getApplicationWindowToken() == top.getWindow().getDecorView().getWindowToken()
                    || (root.getLayoutParams() instanceof WindowManager.LayoutParams
                        && ((WindowManager.LayoutParams) root.getLayoutParams()).token == top.getWindow().getAttributes().token);
            if (!root.isShown() || root.getClass().getSimpleName().equals("DecorView") || !ofTop) {
                continue;
            }
            List<String> windowTexts = new ArrayList<>();
            texts(root, windowTexts);
            View fab = root.findViewById(fabId);
            if (fab != null && fab.isShown()) {
                int[] at = screenLocation(fab);
                System.out.println("  launcher at " + at[0] + "," + at[1] + (windowTexts.isEmpty() ? "" : " " + windowTexts));
            } else if (!windowTexts.isEmpty()) {
                System.out.println("  window: " + windowTexts);
            }
        }
    }

    /** The view's visible texts as a reader sees them: top to bottom, then left to right. */
    private static void texts(View view, List<String> out) {
        List<Object[]> found = new ArrayList<>();
        collectTexts(view, found);
        found.sort(java.util.Comparator.<Object[]>comparingInt(entry -> ((int[]) entry[0])[1])
                .thenComparingInt(entry -> ((int[]) entry[0])[0]));
        for (Object[] entry : found) {
            out.add((String) entry[1]);
        }
    }

    private static void collectTexts(View view, List<Object[]> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() != View.NO_ID && view.getId() > 0
                    ? "[" + view.getResources().getResourceEntryName(view.getId()) + "] " : "";
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            out.add(new Object[]{at, id + ((TextView) view).getText()});
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private static Object fromJson(Object value) throws Exception {
        if (value instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(fromJson(((JSONArray) value).get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    // Notifications: each one posted since the last step is printed (title, text); the step
    // "notification tap" taps the latest one's content, as the system's shade would.

    private final java.util.Set<android.app.Notification> notificationsSeen =
            java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    private android.service.notification.StatusBarNotification latestNotification;

    private static android.app.NotificationManager notificationManager() {
        return (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    }

    private void notifications() {
        for (android.service.notification.StatusBarNotification posted : notificationManager().getActiveNotifications()) {
            if (notificationsSeen.add(posted.getNotification())) {
                latestNotification = posted;
                android.os.Bundle extras = posted.getNotification().extras;
                System.out.println("  notification: " + extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                        + ": " + extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
            }
        }
    }

    private void notificationTap() throws Exception {
        android.app.Notification notification = latestNotification != null ? latestNotification.getNotification() : null;
        if (notification == null || notification.contentIntent == null) {
            throw new AssertionError("no notification to tap");
        }
        notification.contentIntent.send();
        if ((notification.flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) {
            notificationManager().cancel(latestNotification.getTag(), latestNotification.getId());
        }
        latestNotification = null;
    }
}
