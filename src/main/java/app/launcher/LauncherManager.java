package app.launcher;

import kotlin.jvm.internal.Ref.ObjectRef;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;
import java.util.HashMap;

import app.settings.PreferenceStore;
import appcontext.AppContextHolder;
import audio.playback.CallState;
import common.LauncherPositions;
import common.TimeUtils;
import dispatch.Dispatchers2;
import fab.FabHorizontalSide;
import fab.FabVerticalSide;
import fab.FabsVisibilityState;
import keys.PreferenceKey;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import launcher.LauncherBinding;
import lifecycle.ApplicationManager;
import prefs.ChatPreferences;
import properties.LauncherProperties;
import theming.ThemedContext;

/**
 * The launcher button: whether the app turned it on, the visibility mode it chose, how long a
 * press lasts before it drags, and the button's window over each activity (added to the
 * activity's window manager, placed from the bottom end corner, so x grows leftwards and y
 * upwards), with its drag-to-dismiss area.
 */
public class LauncherManager {
    /** Visibility modes, as the plugin maps them from the Dart side. */
    public static final int MODE_ALWAYS = 1;
    public static final int MODE_NEVER = 2;
    public static final int MODE_WHEN_ACTIVE_CHAT = 3;

    /** Set once the app asks for a launcher (its own or the SDK's). */
    public static volatile boolean launcherEnabled;

    /** The SDK launcher's visibility mode; never shown until the app picks one. */
    public static volatile int visibilityMode = MODE_NEVER;

    /** How long, in milliseconds, a press on the launcher lasts before it drags. */
    public static volatile long minimumPressDuration = 200L;

    /** Set while a press on the launcher has not yet lasted long enough to drag it. */
    public static volatile boolean launcherShown;

    protected LauncherManager() {
    }

    /** Shows or hides the launcher as its mode and the open chats now call for. */
    public static void updateLauncher(boolean force) {
        final Activity activity = ApplicationManager.currentActivity;
        BuildersKt.launch(Dispatchers2.Main, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> RefreshChatBubbleCoroutineKt.refreshChatBubbleCoroutine((CoroutineScope) scope,
                        activity, force, false, (Continuation) continuation));
    }

    /** Works out the launcher's visibility again, as after initialisation. */
    public static void refreshLauncher() {
        updateLauncher(true);
    }

    static boolean shouldShowLauncher() {
        return isVisibleIn(visibilityMode);
    }

    private static boolean isVisibleIn(int mode) {
        switch (mode) {
            case MODE_ALWAYS:
                return true;
            case MODE_WHEN_ACTIVE_CHAT:
                return !LiveChatUtil.getAllOpenChatIds().isEmpty();
            default:
                return false;
        }
    }

    // The launcher's windows and their state.

    public static final LauncherManager INSTANCE = new LauncherManager();
    public static final LauncherManager instance = INSTANCE;

    /** The launchers' windows, by the hash code of the activity each stands over. */
    public static final HashMap<Integer, LauncherViewState> launchersByActivity = new HashMap<>();

    /** The launcher over the activity in front; null when none shows. */
    public static volatile LauncherViewState currentLauncher;

    /** The window manager of the activity the launcher was last added to. */
    public static WindowManager windowManager;

    public static int screenWidth;
    public static int screenHeight;
    /** The launcher's distance from the screen's edges. */
    public static int sidePadding;
    public static int marginSmall;

    public static GestureDetector gestureDetector;
    /** Cleared while a finger is down on the launcher. */
    public static volatile boolean touchEnabled = true;
    /** Set while the dismiss area slides in or out. */
    public static volatile boolean launcherDismissed;
    /** Set once a launcher has been built or updated. */
    public static volatile boolean launcherCreating;

    /** The app's launcher icon, and the properties to apply again after a dismissal. */
    public static LauncherProperties launcherProperties;
    public static LauncherProperties defaultLauncherProperties;

    /** Whether the soft keyboard is open over the front activity. */
    public static volatile boolean keyboardVisible;

    public static Application getApplication() {
        return AppContextHolder.getApplication();
    }

    public static Context getContext() {
        return AppContextHolder.getApplication();
    }

    public static LauncherViewState getCurrentLauncher() {
        return currentLauncher;
    }

    /** The launcher's size: the button's, 56 dp. */
    public static float getLauncherSize() {
        return ChatPreferences.dpToPx(56.0F);
    }

    /** Whether a launcher at this y (from the bottom) is in the screen's lower half. */
    public static boolean isBottomSide(int y) {
        return y < screenHeight / 2;
    }

    /** Moves the launcher's window to its params. */
    public static void updateLayout(LauncherViewState state) {
        WindowManager manager = windowManager;
        if (manager != null && state.launcherView != null && state.launcherParams != null
                && state.launcherView.isAttachedToWindow()) {
            manager.updateViewLayout(state.launcherView, state.launcherParams);
        }
    }

    /**
     * Whether the launcher shows over this activity: once the SDK is ready and while the app's channel
     * settings enable it (a start the server refused clears them, DispatchFunction 6), as the mode
     * says, unless dismissed.
     */
    public static boolean shouldShowLauncher(Activity activity) {
        return activity != null && launcherEnabled && CallState.initCompleted && LiveChatUtil.isAppEnabled() && !CallState.current.active
                && !keyboardVisible && shouldShowLauncher();
    }

    /**
     * The keyboard opened or closed over the activity, or it went away: the launcher shows or
     * hides again (a destroyed activity's launcher is taken off first).
     */
    public static void onKeyboardShown(Activity activity) {
        if (activity != null && activity.isDestroyed()) {
            removeLauncher(activity, "destroyed");
        }
        updateLauncher(false);
    }

    /** Tells the app whether its own launcher should show, in the mode it chose for it. */
    public static void refreshLauncherVisibility() {
        if (!PreferenceKey.CustomLauncherVisibilityMode.isStored()) {
            return;
        }
        String mode = PreferenceKey.CustomLauncherVisibilityMode.getString("never");
        boolean visible = CallState.initCompleted && isVisibleIn(
                "always".equals(mode) ? MODE_ALWAYS : "when_active_chat".equals(mode) ? MODE_WHEN_ACTIVE_CHAT : MODE_NEVER);
        LiveChatUtil.SalesIQEventListener listener = LiveChatUtil.salesIQEventListener;
        if (listener != null) {
            BuildersKt.launch(Dispatchers2.Main, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new VisibilityUpdater(listener, visible, null, null));
        }
    }

    public static void refreshLauncherVisibility(boolean force) {
        refreshLauncherVisibility();
    }

    /** Sets the launcher's properties and shows it with them. */
    public static void applyLauncherProperties(LauncherProperties properties, boolean force) {
        launcherProperties = properties;
        updateLauncher(force);
    }

    /** Builds the launcher's window over the activity (or refreshes it when it is there). */
    public static void createLauncher(Activity activity, boolean isFromSettings, boolean show) {
        createLauncher(activity, isFromSettings, show, null);
    }

    /**
     * The suspending form of createLauncher; it finishes without suspending. The button is placed
     * where it was last left (LauncherPositions), its badge and image filled in from the chats.
     */
    public static Object createLauncher(Activity activity, boolean isFromSettings, boolean show, Continuation continuation) {
        if (activity == null || !show || activity.isFinishing()) {
            return Unit.INSTANCE;
        }
        int key = activity.hashCode();
        LauncherViewState existing = launchersByActivity.get(key);
        if (existing != null && existing.launcherView != null && existing.launcherView.isAttachedToWindow()) {
            currentLauncher = existing;
            updateBadgeAndImage(existing);
            return Unit.INSTANCE;
        }
        windowManager = activity.getWindowManager();
        screenWidth = ChatPreferences.getScreenWidth();
        screenHeight = ChatPreferences.getScreenHeight();
        sidePadding = ChatPreferences.dpToPx(16.0F);
        marginSmall = ChatPreferences.dpToPx(8.0F);
        ThemedContext context = new ThemedContext(activity);
        LauncherBinding binding = LauncherBinding.inflate(LayoutInflater.from(context));
        LauncherViewState state = new LauncherViewState();
        state.setFabHost(binding);
        state.setLauncherView(binding.getRoot());
        state.setRootLayout(binding.getRoot());
        MobilistenToggleFAB fab = binding.fab;
        boolean atEnd = LauncherPositions.isAtEnd();
        FabVerticalSide side = LauncherPositions.getVerticalSide();
        fab.setFabsVisibility(FabsVisibilityState.copy(fab.getFabsVisibility(),
                atEnd ? FabHorizontalSide.End : FabHorizontalSide.Start, side));
        if (launcherProperties != null && launcherProperties.icon != null) {
            fab.getBaseFab().setImageDrawable(launcherProperties.icon);
        }
        binding.scrimView.setVisibility(View.GONE);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        params.token = activity.getWindow().getDecorView().getWindowToken();
        // At the start edge the button's right side is at the screen's, as after a drag there.
        binding.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int size = (int) getLauncherSize();
        params.x = atEnd ? 0 : screenWidth - fab.getMeasuredWidth();
        params.y = Math.max(0, Math.min(LauncherPositions.getY(sidePadding), screenHeight - (size + sidePadding)));
        state.setLauncherParams(params);

        // A click on the base button (one not taken as a touch, e.g. from accessibility) opens the SDK.
        ObjectRef themedContext = new ObjectRef();
        themedContext.element = context;
        fab.onBaseFabClick = new LauncherClickListener(INSTANCE, fab, themedContext, activity, binding, state);
        // The open toggle's chat button sends the Clicked trigger, opens the chat and closes the toggle.
        fab.setOnChatClickListener(new MultiActionClickListener(INSTANCE, fab, state, binding, 0));
        LauncherTouchListener touchListener = new LauncherTouchListener();
        state.touchHandler = touchListener;
        gestureDetector = null;
        // On the base button, which a finger on the launcher touches.
        fab.getBaseFab().setOnTouchListener(touchListener);
        windowManager.addView(binding.getRoot(), params);

        launchersByActivity.put(key, state);
        TimeUtils.launcherViews.put(key, binding.getRoot());
        currentLauncher = state;
        if (PreferenceStore.getBoolean(PreferenceKey.EnableDragDismissing, false)) {
            createDismissViews(state);
        }
        launcherCreating = true;
        updateBadgeAndImage(state);
        return Unit.INSTANCE;
    }

    /** Fills in the badge and the operator's image from the chats, off the main thread. */
    private static void updateBadgeAndImage(LauncherViewState state) {
        BuildersKt.launch(Dispatchers2.ioDispatcher, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ChatLauncherUpdateCoroutineKt.chatLauncherUpdateCoroutine(state,
                        (Continuation) continuation));
    }

    /** Adds the drag-to-dismiss area (hidden until a drag starts) under the launcher's window. */
    public static void createDismissViews(LauncherViewState state) {
        INSTANCE.createDismissViews(state, null);
    }

    /** The suspending form of createDismissViews; it finishes without suspending. */
    public Object createDismissViews(Object launcher, Continuation continuation) {
        LauncherViewState state = (LauncherViewState) launcher;
        if (state == null || state.dismissView != null || windowManager == null || state.launcherView == null) {
            return Unit.INSTANCE;
        }
        View dismissView = LayoutInflater.from(new ThemedContext(state.launcherView.getContext()))
                .inflate(R.layout.siq_launcher_dismiss, null, false);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        params.token = state.launcherParams.token;
        state.dismissParams = params;
        state.dismissView = dismissView.findViewById(R.id.siq_drag_to_dismiss_view);
        state.dimView = dismissView.findViewById(R.id.siq_drag_to_dismiss_dim_view);
        state.dismissView.setVisibility(View.GONE);
        state.dimView.setVisibility(View.GONE);
        // The dismiss area's window goes under the launcher's: the launcher is added again on top.
        windowManager.removeViewImmediate(state.launcherView);
        windowManager.addView(dismissView, params);
        windowManager.addView(state.launcherView, state.launcherParams);
        return Unit.INSTANCE;
    }

    /** Removes the drag-to-dismiss area of the activity's launcher (of every launcher for null). */
    public static void removeLauncherViewsFor(Activity activity) {
        for (LauncherViewState state : new ArrayList<>(launchersByActivity.values())) {
            if ((activity == null || state == launchersByActivity.get(activity.hashCode())) && state.dismissView != null) {
                View root = state.dismissView.getRootView();
                if (windowManager != null && root.isAttachedToWindow()) {
                    windowManager.removeViewImmediate(root);
                }
                state.dismissView = null;
                state.dimView = null;
                state.dismissParams = null;
            }
        }
    }

    /** Takes the launcher off the activity's window. */
    public static void removeLauncher(Activity activity, String source) {
        if (activity == null) {
            return;
        }
        LauncherViewState state = launchersByActivity.remove(activity.hashCode());
        TimeUtils.launcherViews.remove(activity.hashCode());
        if (state == null) {
            return;
        }
        LiveChatUtil.log("LauncherLogs removeLauncher " + source);
        View dismissRoot = state.dismissView != null ? state.dismissView.getRootView() : null;
        if (windowManager != null) {
            if (state.launcherView != null && state.launcherView.isAttachedToWindow()) {
                windowManager.removeViewImmediate(state.launcherView);
            }
            if (dismissRoot != null && dismissRoot.isAttachedToWindow()) {
                windowManager.removeViewImmediate(dismissRoot);
            }
        }
        clearLauncher(state);
    }

    /** Forgets a launcher's views; it stops being the current one. */
    public static void clearLauncher(LauncherViewState state) {
        if (state.touchHandler != null) {
            state.touchHandler.cancelAnimation();
        }
        state.launcherView = null;
        state.dismissView = null;
        state.dimView = null;
        state.labelView = null;
        state.fabHost = null;
        if (currentLauncher == state) {
            currentLauncher = null;
        }
    }

}
