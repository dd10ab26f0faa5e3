/*
 * Handles touches on a floating chat launcher window: a tap opens the chat, a drag moves the
 * window by rewriting its WindowManager params, and a release after a drag snaps it to a screen
 * edge. When drag-to-dismiss is enabled in preferences, dragging into a dismiss zone animates the
 * launcher into a shrunken target, and leaving the zone animates it back to the finger. onTouch
 * dispatches on the action: down records the start position and starts dragJob, move updates
 * lastX/lastY and calls onDragMove, and up or cancel finishes the gesture. isDragging and
 * migratedIntoDismiss carry state between these calls, and the static start position is shared by
 * all instances.
 */
package app.launcher;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.w0_2;

import com.appsbunches.alreefstore.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;
import com.zoho.livechat.android.ui.customviews.SalesIQFloatingActionButton;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.android.tracking.UTSUtil;

import lifecycle.ApplicationManager;
import audio.playback.CallState;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import callbacks.DismissEndCallback;
import checks.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import dispatch.Dispatchers2;
import fab.FabHorizontalSide;
import fab.FabHorizontalSide;
import fab.FabVerticalSide;
import fab.FabsVisibilityState;
import kotlin.jvm.functions.Function0;
import keys.PreferenceKey;
import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import launcher.LauncherBinding;
import androidx.core.content.ContextCompat;
import preference.PreferenceUtil;
import prefs.ChatPreferences;
import kotlin.jvm.internal.Ref.FloatRef;
import utils.StringUtils;

import java.util.ArrayList;

/**
 * Works on whatever Launcher.getCurrentLauncher() returns at each call rather than a stored
 * launcher, so most methods first check it for null.
 */
public final class LauncherTouchListener implements View.OnTouchListener {
    /**
     * Job started on ACTION_DOWN; release cancels it so it does not keep running after the finger
     * lifts.
     */
    public Job dragJob;
    /**
     * Dismiss background view, filled lazily by getDismissBackgroundView and cleared after a
     * release inside the dismiss zone so the next lookup finds the current dismiss view.
     */
    public View dismissBackground;
    /**
     * Animator of the current move into or out of the dismiss zone, kept so cancelAnimation can
     * stop it before a new one starts or on release.
     */
    public ValueAnimator animator;
    /**
     * Updated on every ACTION_MOVE, even when onDragMove is skipped.
     */
    public int lastX;
    /**
     * True while the launcher is held in the dismiss zone; while set, moves stop repositioning the
     * window and a release takes the dismiss branch instead of the edge snap.
     */
    public boolean migratedIntoDismiss;
    public int lastY;
    /**
     * Set by the first move that reaches onDragMove and cleared on every release; at release it
     * tells a tap from a drag.
     */
    public boolean isDragging;
    /**
     * Static, so shared by every listener instance: the window x and y captured on ACTION_DOWN,
     * used as the origin for all drag offsets.
     */
    public static int initialLauncherX, initialLauncherY;
    /**
     * Raw screen coordinates of ACTION_DOWN, against which later moves are measured.
     */
    public float touchDownRawX, touchDownRawY;

    /**
     * Cancels the stored animator if it is running or merely started, since isStarted also covers
     * an animator still waiting out a start delay; a null or finished animator is left alone.
     */
    public final void cancelAnimation() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            Intrinsics.checkNotNull(valueAnimator);
            if (valueAnimator.isRunning()) {
                ValueAnimator valueAnimator2 = this.animator;
                Intrinsics.checkNotNull(valueAnimator2);
                valueAnimator2.cancel();
                return;
            }
            ValueAnimator valueAnimator3 = this.animator;
            Intrinsics.checkNotNull(valueAnimator3);
            if (valueAnimator3.isStarted()) {
                ValueAnimator valueAnimator4 = this.animator;
                Intrinsics.checkNotNull(valueAnimator4);
                valueAnimator4.cancel();
            }
        }
    }

    /**
     * Finds the dismiss background inside the current launcher's dismissView on first use and
     * caches it; it stays null, and is looked up again on the next call, while there is no
     * launcher or dismiss view.
     */
    public final View getDismissBackgroundView() {
        if (dismissBackground == null) {
            LauncherViewState currentLauncher = Launcher.getCurrentLauncher();
            View dismissView;
            dismissBackground = currentLauncher != null && (dismissView = currentLauncher.dismissView) != null
                    ? dismissView.findViewById(R.id.siq_drag_to_dismiss_background_view) : null;
        }
        return dismissBackground;
    }

    /**
     * The screen size cancels out, leaving initial + (down - now) on each axis, so x and y grow as
     * the finger moves left or up. Example: initialLauncherX 100, touch down at raw x 500, finger
     * now at 520 gives x = 100 + (500 - 520) = 80. Both values come back as boxed Integers in a
     * Pair.
     */
    public final Pair computeTouchPosition(MotionEvent event) {
        int launcherStart = initialLauncherX;
        int screenSize = Launcher.screenWidth;
        int x = (screenSize - (int) event.getRawX()) - (screenSize - (int) touchDownRawX) + launcherStart;
        launcherStart = initialLauncherY;
        screenSize = Launcher.screenHeight;
        int y = (screenSize - (int) event.getRawY()) - (screenSize - (int) touchDownRawY) + launcherStart;
        return new Pair(x, y);
    }

    /**
     * Handles one move of a drag: the first call marks the drag and gives haptic feedback, later
     * calls make the window follow the finger unless it is held in the dismiss zone, and with
     * drag-to-dismiss enabled the position is tested against the zone to animate in on entry or
     * back to the finger on exit.
     */
    public final void onDragMove(MotionEvent event) {
        if (Launcher.getCurrentLauncher() == null) {
            return;
        }
        LauncherViewState launcherViewState = Launcher.getCurrentLauncher();
        Intrinsics.checkNotNull(launcherViewState);
        Pair touchPosition = computeTouchPosition(event);
        int touchX = ((Number) touchPosition.getFirst()).intValue();
        int touchY = ((Number) touchPosition.getSecond()).intValue();
        // First move of the gesture; if haptic feedback fails, the SDK level and whether VIBRATE
        // is granted (checkSelfPermission returns 0 for granted) are logged.
        if (!this.isDragging) {
            this.isDragging = true;
            View launcherView = launcherViewState.launcherView;
            Intrinsics.checkNotNull(launcherView);
            if (!launcherView.performHapticFeedback(1, 2)) {
                LiveChatUtil.log(new StringBuilder("Haptic feedback failed, API: ").append(Build.VERSION.SDK_INT)
                        .append(", vibration permission status: ")
                        .append(ContextCompat.checkSelfPermission(Launcher.getApplication(),
                                "android.permission.VIBRATE") == 0)
                        .toString());
            }
        }
        if (!this.isDragging) {
            return;
        }
        // While held in the dismiss zone the window stays where the entry animation put it instead
        // of following the finger.
        if (!migratedIntoDismiss) {
            Pair newPosition = computeTouchPosition(event);
            int newX = ((Number) newPosition.getFirst()).intValue();
            int newY = ((Number) newPosition.getSecond()).intValue();
            WindowManager.LayoutParams launcherParams = launcherViewState.launcherParams;
            if (launcherParams != null) {
                launcherParams.x = newX;
                launcherParams.y = newY;
                LiveChatUtil.log("Main launcher under moving final values " + launcherParams.x + " " + launcherParams.y);
                Launcher.updateLayout(launcherViewState);
            }
        }
        // Everything below needs drag-to-dismiss enabled and a dismiss background view to measure.
        if (!PreferenceUtil.getBoolean(PreferenceKey.EnableDragDismissing, false) || getDismissBackgroundView() == null) {
            return;
        }
        // Defaults to the bottom side when there is no preferences object or no stored value;
        // ResetBottomSideJob writes false under this key.
        boolean isInBottomSide;
        if (ChatPreferences.getPreferences() != null) {
            isInBottomSide = ChatPreferences.getPreferences().getBoolean("is_launcher_in_bottom_side", true);
        } else {
            isInBottomSide = true;
        }
        View dismissBackgroundView = getDismissBackgroundView();
        Intrinsics.checkNotNull(dismissBackgroundView);
        int dismissWidth = dismissBackgroundView.getMeasuredWidth();
        // Left edge of a 56 dp wide target centred horizontally on the screen.
        int dismissStart = ChatPreferences.getScreenWidth() / 2 - ChatPreferences.dpToPx(56.0F) / 2;
        // The on-screen location is only used for the log line below.
        int[] location = new int[2];
        View locationView = getDismissBackgroundView();
        if (locationView != null) {
            locationView.getLocationOnScreen(location);
        }
        StringBuilder builder = new StringBuilder("Launcher dragToDismissViewY ").append(location[1]).append(' ')
                .append(Launcher.getCurrentLauncher()).append(' ');
        LauncherViewState currentLauncher = Launcher.getCurrentLauncher();
        LiveChatUtil.log(builder.append(currentLauncher != null ? currentLauncher.dismissView : null).toString());
        // Example: if dpToPx(68) gives 204 and sidePadding is 40, maxY is 204 on the bottom side
        // and 244 on the top side.
        int dismissAreaHeight = ChatPreferences.dpToPx(68.0F);
        int sidePadding = Launcher.sidePadding;
        // Above this y the launcher is over the dismiss area; the side padding only counts on the top side
        int maxY = StringUtils.unboxOrZero(isInBottomSide ? null : Integer.valueOf(sidePadding)) + dismissAreaHeight;
        LauncherBinding fabHost = launcherViewState.fabHost;
        View fabView;
        Integer fabWidthValue;
        if (fabHost != null && (fabView = fabHost.fab) != null) {
            fabWidthValue = fabView.getMeasuredWidth();
        } else {
            fabWidthValue = null;
        }
        int fabWidth = StringUtils.unboxOrZero(fabWidthValue);
        int margin = ChatPreferences.dpToPx(4.0F);
        // The range is widened on the left by the fab width so a launcher overlapping the target
        // counts, and narrowed by margin on each side. Example: dismissStart 456, fabWidth 168,
        // margin 12 and dismissWidth 168 give minX 300 and maxX 300 + 168 + 168 - 24 = 612.
        int minX = dismissStart - fabWidth + margin;
        int maxX = dismissWidth + minX + fabWidth - margin * 2;
        // Launched on every move that gets this far, before the hit test; release launches the
        // same coroutine type with different flags.
        BuildersKt.launch(Dispatchers2.Main, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PanelToggleCoroutine(false, true, false, null));
        LiveChatUtil.log("LauncherLogs dragToDismiss " + touchY + " " + maxY + " " + touchX + " " + maxX + " " + minX);
        // Tests the finger-driven position from the top of this method, not the window params,
        // which may be pinned by an earlier entry.
        if (touchY <= maxY && touchX <= maxX && touchX >= minX) {
            // Entry runs once per visit: hide the label, then animate the launcher to the
            // horizontal centre (screen width / 2 - fab width / 2) and to y 0 on the bottom side
            // or sidePadding on the top side, shrinking it.
            if (!migratedIntoDismiss) {
                migratedIntoDismiss = true;
                View labelView = launcherViewState.labelView;
                if (labelView != null) {
                    labelView.setAlpha(0.0F);
                }
                WindowManager.LayoutParams launcherParams = launcherViewState.launcherParams;
                Intrinsics.checkNotNull(launcherParams);
                int startX = launcherParams.x;
                int endX = ChatPreferences.getScreenWidth() / 2 - fabWidth / 2;
                WindowManager.LayoutParams launcherParams2 = launcherViewState.launcherParams;
                Intrinsics.checkNotNull(launcherParams2);
                animateLauncherIntoDismissView(launcherViewState, startX, endX, launcherParams2.y,
                        isInBottomSide ? 0 : sidePadding, true, new w0_2(7, this));
            }
        } else {
            // Leaving the zone after an entry: show the label again, shrink the dismiss background
            // to a 4 dp margin on every side, and animate the launcher from its pinned spot back
            // to the finger, growing it.
            if (migratedIntoDismiss) {
                View labelView = launcherViewState.labelView;
                if (labelView != null) {
                    labelView.setAlpha(1.0F);
                }
                int shrankMargin = ChatPreferences.dpToPx(4.0F);
                ViewGroup.MarginLayoutParams marginParams = null;
                View backgroundView = getDismissBackgroundView();
                Intrinsics.checkNotNull(backgroundView);
                ViewGroup.LayoutParams layoutParams = backgroundView.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                }
                View dismissView = launcherViewState.dismissView;
                if (dismissView != null) {
                    Resources resources = dismissView.getResources();
                    if (resources != null) {
                        resources.getDimension(R.dimen.launcher_dismiss_view_shrank_size);
                        if (marginParams != null) {
                            marginParams.setMarginStart(shrankMargin);
                        }
                        if (marginParams != null) {
                            marginParams.setMarginEnd(shrankMargin);
                        }
                        if (marginParams != null) {
                            marginParams.topMargin = shrankMargin;
                        }
                        if (marginParams != null) {
                            marginParams.bottomMargin = shrankMargin;
                        }
                    }
                }
                View shrankView = getDismissBackgroundView();
                Intrinsics.checkNotNull(shrankView);
                // Reapplying the layout params is what makes the changed margins take effect.
                shrankView.setLayoutParams(marginParams);
                WindowManager.LayoutParams launcherParams = launcherViewState.launcherParams;
                Intrinsics.checkNotNull(launcherParams);
                int startX = launcherParams.x;
                WindowManager.LayoutParams launcherParams2 = launcherViewState.launcherParams;
                Intrinsics.checkNotNull(launcherParams2);
                animateLauncherIntoDismissView(launcherViewState, startX, touchX, launcherParams2.y, touchY, false,
                        new DismissEndCallback(launcherViewState, this, 1));
            }
            // Cleared on every move outside the zone, so the next entry animates again.
            migratedIntoDismiss = false;
        }
    }

    /**
     * Animates the launcher window over 150 ms with an accelerating curve, driving x, y, the
     * label's x (x1) and launcher_size together; shrink picks the size range 56 to 48 or 48 to 56,
     * each passed through c_2.h0. Fab elevation is zeroed first. Any running animation is
     * cancelled and the new one stored in animator, so only one runs at a time.
     * LauncherMigrationListener applies the frames and receives the end position, shrink and
     * endAction.
     */
    public final void animateLauncherIntoDismissView(LauncherViewState launcherViewState, int startX, int endX, int startY, int endY, boolean shrink, Function0 endAction) {
        LauncherBinding fabHost = launcherViewState.fabHost;
        FloatingActionButton baseFab = null;
        View fabView;
        if (fabHost != null) {
            fabView = fabHost.fab;
        } else {
            fabView = null;
        }
        if (fabView != null) {
            fabView.setElevation(0.0F);
        }
        LauncherBinding fabHost2 = launcherViewState.fabHost;
        if (fabHost2 != null) {
            MobilistenToggleFAB fab = fabHost2.fab;
            if (fab != null) {
                baseFab = fab.getBaseFab();
            }
        }
        if (baseFab != null) {
            baseFab.setElevation(0.0F);
        }
        // Only the base fab goes into the list handed to the update listener; the list is empty
        // when any link in the chain is null.
        ArrayList fabViews = new ArrayList<>();
        LauncherBinding fabHost3 = launcherViewState.fabHost;
        if (fabHost3 != null) {
            MobilistenToggleFAB fab2 = fabHost3.fab;
            if (fab2 != null) {
                SalesIQFloatingActionButton salesIQFloatingActionButton = fab2.getBaseFab();
                if (salesIQFloatingActionButton != null) {
                    fabViews.add(salesIQFloatingActionButton);
                }
            }
        }
        PropertyValuesHolder migrateX = PropertyValuesHolder.ofInt("x", startX, endX);
        PropertyValuesHolder migrateY = PropertyValuesHolder.ofInt("y", startY, endY);
        // The label moves from the same start x to the launcher's end x plus c_2.h0(4).
        PropertyValuesHolder labelX = PropertyValuesHolder.ofInt("x1", startX, com.bumptech.glide.c_2.h0(4) + endX);
        PropertyValuesHolder size = shrink
                ? PropertyValuesHolder.ofInt("launcher_size", com.bumptech.glide.c_2.h0(56), com.bumptech.glide.c_2.h0(48))
                : PropertyValuesHolder.ofInt("launcher_size", com.bumptech.glide.c_2.h0(48), com.bumptech.glide.c_2.h0(56));
        LiveChatUtil.log("LauncherLogs migrateLauncherIntoDismissView " + startX + " " + endX + " " + startY + " " + endY);
        cancelAnimation();
        ValueAnimator valueAnimator = ValueAnimator.ofPropertyValuesHolder(migrateX, migrateY, size, labelX);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new LauncherMigrationListener(this, launcherViewState, fabViews, endY, endX, endAction, shrink));
        valueAnimator.setDuration(150L);
        animator = valueAnimator;
        valueAnimator.start();
    }

    /**
     * Returns the dismiss background to zero margins, undoing the 4 dp shrink applied in
     * onDragMove, and optionally gives haptic feedback on the current launcher view. Margins are
     * only zeroed when the current launcher's dismiss view has resources, but the params are
     * reapplied whenever they are margin params.
     */
    public final void expandDismissView(boolean vibrate) {
        View view = getDismissBackgroundView();
        Intrinsics.checkNotNull(view);
        ViewGroup.LayoutParams param = view.getLayoutParams();
        ViewGroup.MarginLayoutParams textViewParams = param instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) param : null;
        if (textViewParams != null) {
            LauncherViewState currentLauncher = Launcher.getCurrentLauncher();
            if (currentLauncher != null) {
                View dismissView = currentLauncher.dismissView;
                if (dismissView != null) {
                    Resources res = dismissView.getResources();
                    if (res != null) {
                        res.getDimension(R.dimen.launcher_dismiss_view_expanded_size);
                        textViewParams.setMarginStart(0);
                        textViewParams.setMarginEnd(0);
                        textViewParams.topMargin = 0;
                        textViewParams.bottomMargin = 0;
                    }
                }
            }
            View view2 = getDismissBackgroundView();
            Intrinsics.checkNotNull(view2);
            view2.setLayoutParams(textViewParams);
        }
        if (vibrate) {
            LauncherViewState currentLauncher = Launcher.getCurrentLauncher();
            if (currentLauncher != null) {
                View launcherView = currentLauncher.launcherView;
                if (launcherView != null) {
                    launcherView.performHapticFeedback(1, 2);
                }
            }
        }
    }

    /**
     * Consumes the event (returns true) in every handled case; returns false only when there is no
     * current launcher or the action is none of down, up, move, cancel or outside.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The view still gets each event for its own press handling, except an ACTION_UP (1) that
        // ends a drag, so a drag release does not reach the view as a tap.
        if ((!this.isDragging || event.getAction() != 1) && view != null) {
            view.onTouchEvent(event);
        }
        LiveChatUtil.log("Launcher event " + event.getAction());
        GestureDetector gestureDetector = Launcher.gestureDetector;
        // A gesture the detector consumes while not dragging ends handling here and re-enables
        // touch; during a drag the event falls through so the drag keeps working.
        if (gestureDetector != null && gestureDetector.onTouchEvent(event) && !this.isDragging) {
            Launcher.touchEnabled = true;
            LiveChatUtil.log("Launcher released onTouchEvent");
            return true;
        }
        LauncherViewState currentLauncher = Launcher.getCurrentLauncher();
        if (currentLauncher != null) {
            LauncherBinding fabHost = currentLauncher.fabHost;
            if (fabHost != null) {
                MobilistenToggleFAB fab = fabHost.fab;
                // A force-hidden fab swallows every event without moving the launcher.
                if (fab != null && fab.forceHidden) {
                    return true;
                }
            }
        }
        if (Launcher.getCurrentLauncher() == null) {
            return false;
        }
        LiveChatUtil.log("Launcher " + event.getAction());
        // MotionEvent codes: 0 down, 1 up, 2 move, 3 cancel, 4 outside. Down is handled at the end
        // of the method, up and cancel both fall through to the release code, and outside is
        // consumed without effect.
        int action = event.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    // lastX/lastY follow the finger on every move, but the window only moves while
                    // launcherShown is false; the down branch sets it true and release sets it
                    // false.
                    Pair computeTouchPosition = computeTouchPosition(event);
                    lastX = ((Number) computeTouchPosition.getFirst()).intValue();
                    lastY = ((Number) computeTouchPosition.getSecond()).intValue();
                    if (!Launcher.launcherShown) {
                        onDragMove(event);
                    }
                    return true;
                }
                if (action != 3) {
                    if (action != 4) {
                        return false;
                    }
                    return true;
                }
            }
            // Release (up or cancel): stop the down-time job and restore the shared touch flags
            // before choosing between tap, dismiss and snap.
            Job chatJobHandle = this.dragJob;
            if (chatJobHandle != null) {
                chatJobHandle.cancel(null);
            }
            Launcher.launcherShown = false;
            LiveChatUtil.log("Launcher released");
            Launcher.touchEnabled = true;
            boolean enableDragToDismiss = PreferenceUtil.getBoolean(PreferenceKey.EnableDragDismissing, false);
            if (Launcher.getCurrentLauncher() != null) {
                // Without a drag this is a tap; it opens the chat unless the fab reports its fabs
                // as visible, in which case handling continues below like a drag release.
                if (!this.isDragging) {
                    LauncherViewState tappedLauncher = Launcher.getCurrentLauncher();
                    LauncherBinding tappedHost;
                    MobilistenToggleFAB tappedFab;
                    if (tappedLauncher == null || (tappedHost = tappedLauncher.fabHost) == null
                            || (tappedFab = tappedHost.fab) == null || !tappedFab.getFabsState().isVisible) {
                        Object result;
                        // Any exception from opening the chat is wrapped as a Result failure and
                        // logged rather than thrown out of the touch callback.
                        try {
                            LiveChatUtil.openChat(ApplicationManager.context, false, true,
                                    UTSUtil.shouldWaitForWidgetInteractionTrigger(), true);
                            result = Unit.INSTANCE;
                        } catch (Throwable th) {
                            result = com.bumptech.glide.c_2.c0(th);
                        }
                        Throwable cause = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                        if (cause != null) {
                            LiveChatUtil.log(cause);
                        }
                        this.isDragging = false;
                        return true;
                    }
                }
                LauncherViewState launcherViewState = Launcher.getCurrentLauncher();
                Intrinsics.checkNotNull(launcherViewState);
                // With drag-to-dismiss on, a release inside the zone first restores the full-size
                // dismiss background; the flag is read here, before it may be cleared below, and
                // passed to the coroutine.
                if (enableDragToDismiss) {
                    if (launcherViewState.launcherParams != null && this.migratedIntoDismiss) {
                        expandDismissView(false);
                    }
                    Launcher.launcherDismissed = false;
                    cancelAnimation();
                    boolean migrated = this.migratedIntoDismiss;
                    BuildersKt.launch(Dispatchers2.Main, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PanelToggleCoroutine(true, false, migrated, null));
                }
                WindowManager.LayoutParams localLauncherParams = launcherViewState.launcherParams;
                if (localLauncherParams != null) {
                    // Release in the dismiss zone: drop the cached background so the next drag
                    // looks it up again, clear the flag and set CallState.current.active; the
                    // window is not snapped.
                    if (enableDragToDismiss && this.migratedIntoDismiss) {
                        dismissBackground = null;
                        this.migratedIntoDismiss = false;
                        CallState.current.active = true;
                    } else if (this.isDragging) {
                        Pair computeTouchPosition2 = computeTouchPosition(event);
                        int touchPos = ((Number) computeTouchPosition2.getFirst()).intValue();
                        int touchPos2 = ((Number) computeTouchPosition2.getSecond()).intValue();
                        FloatRef launcherY = new FloatRef();
                        FabVerticalSide fabVerticalSide;
                        // isBottomSide true maps to FabVerticalSide.Top and false to Bottom;
                        // sideChanged compares that with the side the fab reports, and is also
                        // true when the fab reports none.
                        if (Launcher.isBottomSide(touchPos2)) {
                            fabVerticalSide = FabVerticalSide.Top;
                        } else {
                            fabVerticalSide = FabVerticalSide.Bottom;
                        }
                        LauncherBinding fabHost = launcherViewState.fabHost;
                        MobilistenToggleFAB fab;
                        FabsVisibilityState fabsVisibility;
                        FabVerticalSide currentSide;
                        if (fabHost != null && (fab = fabHost.fab) != null
                                && (fabsVisibility = fab.getFabsVisibility()) != null) {
                            currentSide = fabsVisibility.verticalSide;
                        } else {
                            currentSide = null;
                        }
                        boolean sideChanged = fabVerticalSide != currentSide;
                        float startX = touchPos;
                        float startY = touchPos2;
                        // startY keeps the unclamped value; only the target is clamped to [0,
                        // screenHeight - (launcherSize + sidePadding)]. Example: screenHeight
                        // 2000, launcherSize 150, sidePadding 40 give maxY 1810, so y 1900 ends at
                        // 1810 and y -30 at 0.
                        if (touchPos2 < 0) {
                            touchPos2 = 0;
                        }
                        int screenHeight = Launcher.screenHeight;
                        int launcherSize = (int) Launcher.getLauncherSize();
                        int sidePadding = Launcher.sidePadding;
                        int maxY = screenHeight - (launcherSize + sidePadding);
                        float endY = touchPos2 > maxY ? maxY : touchPos2;
                        launcherY.element = endY;
                        // On a side change the y target shifts by +sidePadding for Top and
                        // -sidePadding for Bottom.
                        if (sideChanged) {
                            launcherY.element = fabVerticalSide == FabVerticalSide.Top ? endY + sidePadding : endY - sidePadding;
                        }
                        float datumEdgePosition;
                        boolean atStartEdge;
                        // Right half snaps to x = 0, left half to the opposite edge minus the fab width
                        if (event.getRawX() > Launcher.screenWidth / 2) {
                            // The fab's visibility state is copied with the new horizontal and
                            // vertical side.
                            LauncherBinding endHost = launcherViewState.fabHost;
                            if (endHost != null) {
                                MobilistenToggleFAB endFab = endHost.fab;
                                if (endFab != null) {
                                    endFab.setFabsVisibility(FabsVisibilityState.copy(endFab.getFabsVisibility(),
                                            FabHorizontalSide.End, fabVerticalSide));
                                }
                            }
                            datumEdgePosition = 0.0F;
                            atStartEdge = false;
                        } else {
                            LauncherBinding startHost = launcherViewState.fabHost;
                            View startFabView;
                            Integer fabWidthValue;
                            if (startHost != null && (startFabView = startHost.fab) != null) {
                                fabWidthValue = startFabView.getMeasuredWidth();
                            } else {
                                fabWidthValue = null;
                            }
                            int localFabWidth = StringUtils.unboxOrZero(fabWidthValue);
                            // Example: screenWidth 1080 and fab width 150 give a target x of 930;
                            // a missing fab counts as width 0.
                            datumEdgePosition = (float) Launcher.screenWidth - localFabWidth;
                            LauncherBinding startHost2 = launcherViewState.fabHost;
                            if (startHost2 != null) {
                                MobilistenToggleFAB startFab = startHost2.fab;
                                if (startFab != null) {
                                    startFab.setFabsVisibility(FabsVisibilityState.copy(startFab.getFabsVisibility(),
                                            FabHorizontalSide.Start, fabVerticalSide));
                                }
                            }
                            atStartEdge = true;
                        }
                        LiveChatUtil.log("Final Animation moving values " + startX + " " + startY + " " + datumEdgePosition
                                + " " + launcherY.element + " false");
                        PropertyValuesHolder migrateX = PropertyValuesHolder.ofFloat("x", startX, datumEdgePosition);
                        PropertyValuesHolder migrateY = PropertyValuesHolder.ofFloat("y", startY, launcherY.element);
                        int marginOffset;
                        // marginOffset undoes the earlier shift, so launcherY and y_with_margin
                        // end at the clamped y while the y holder, already built, keeps the
                        // shifted value. Example: clamped y 500, sidePadding 40, side changed to
                        // Top: y animates to 540, and y_with_margin and launcherY end at 500.
                        if (sideChanged) {
                            marginOffset = fabVerticalSide != FabVerticalSide.Bottom ? -sidePadding : sidePadding;
                        } else {
                            marginOffset = 0;
                        }
                        float offset = marginOffset;
                        float endYWithMargin = launcherY.element = launcherY.element + offset;
                        float[] yWithMarginValues = new float[2];
                        WindowManager.LayoutParams currentParams = launcherViewState.launcherParams;
                        // y_with_margin starts from the window's current y rather than from the
                        // touch position.
                        yWithMarginValues[0] = currentParams != null ? currentParams.y : offset + startY;
                        yWithMarginValues[1] = endYWithMargin;
                        ValueAnimator valueAnimator = ValueAnimator.ofPropertyValuesHolder(migrateX, migrateY,
                                PropertyValuesHolder.ofFloat("y_with_margin", yWithMarginValues));
                        valueAnimator.setInterpolator(new LinearInterpolator());
                        // LauncherAnimationListener takes the frames; LauncherAnimatorListener
                        // gets the final y, the edge flag and the vertical side.
                        valueAnimator.addUpdateListener(new LauncherAnimationListener(launcherViewState, 0));
                        valueAnimator.addListener(new LauncherAnimatorListener(launcherViewState, launcherY, atStartEdge, fabVerticalSide));
                        valueAnimator.setDuration(160L);
                        valueAnimator.start();
                        // Launched as soon as the animation starts, not from its end listener.
                        BuildersKt.launch(Dispatchers2.Main, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RepositionLaunchersJob(launcherViewState, localLauncherParams, null));
                    }
                }
            }
            // Each release path that reaches here resets isDragging; the tap path resets it itself
            // before returning.
            this.isDragging = false;
            return true;
        }
        LiveChatUtil.log("Launcher action down");
        // Down: clear touchEnabled, set launcherShown and start dragJob; the window position and
        // raw touch point recorded below are the origin that computeTouchPosition measures from.
        Launcher.touchEnabled = false;
        Launcher.launcherShown = true;
        this.dragJob = BuildersKt.launch(Dispatchers2.Main, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> TouchEventDelayCoroutineKt.touchEventDelayCoroutine(this, event, (Continuation) c));
        LauncherViewState localCurrentLauncher2 = Launcher.getCurrentLauncher();
        Intrinsics.checkNotNull(localCurrentLauncher2);
        WindowManager.LayoutParams localLauncherParams2 = localCurrentLauncher2.launcherParams;
        if (localLauncherParams2 != null) {
            // Taken only when params exist; otherwise the previous static values remain the
            // origin.
            initialLauncherX = localLauncherParams2.x;
            Intrinsics.checkNotNull(localLauncherParams2);
            initialLauncherY = localLauncherParams2.y;
        }
        LauncherBinding fabHost4 = localCurrentLauncher2.fabHost;
        View fabViewX;
        Integer fabX;
        if (fabHost4 != null && (fabViewX = fabHost4.fab) != null) {
            fabX = StringUtils.roundedInt(fabViewX.getX());
        } else {
            fabX = null;
        }
        StringUtils.unboxOrZero(fabX);
        LauncherBinding fabHost5 = localCurrentLauncher2.fabHost;
        View fabViewY;
        Integer fabY;
        if (fabHost5 != null && (fabViewY = fabHost5.fab) != null) {
            fabY = StringUtils.roundedInt(fabViewY.getY());
        } else {
            fabY = null;
        }
        StringUtils.unboxOrZero(fabY);
        touchDownRawX = event.getRawX();
        touchDownRawY = event.getRawY();
        return true;
    }
}
