/*
 * Wraps one target object together with an int kind and exposes it through many small callback
 * interfaces (menus, toolbar, insets, fonts, input content, flinging, mapping). Each constructor
 * picks the target and kind: some pass them straight in, others build a platform or compat object
 * first, often choosing a newer or older implementation by API level. Every callback casts target
 * to the single type it expects, so a caller may only use the callbacks that match the constructor
 * it used; any other pairing fails with a ClassCastException. Only onMenuItemSelected and
 * onMenuChanged branch on kind, and there kind 1 differs from the rest.
 */
package app.receiver2;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputContentInfo;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.media.AudioAttributesCompat;

import com.google.android.gms.internal.measurement.c6_2;

import ui.FormMessageCallback;
import ui.MessageViewHolder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import buffers.Pool;
import compat.AudioApi32;
import kotlinx.coroutines.flow.StateFlowKt;
import gestures.GestureHandler;
import kotlin.jvm.internal.Intrinsics;
import media.AudioSettings;
import mediaattrs.AttributeValues;
import packages.PackageHelper;
import playback.PlaybackHandle;
import renderer.AudioRenderer;
import sink.OutputSink;
import util.Logger;
import util.Platform;

import widgets.ActionMenuHandler;
import androidx.core.provider.FontRequest;
import widgets.ToolbarCallback;
import widgets.SendClickListener;

import viewcompat.DeleteConversationCoroutine;
import viewcompat.ViewBackgroundCache;
import viewcompat.WindowInsetsHolder;
import viewcompat.ActionsAdapter;

public class ObjectWrapper implements menus.MenuCallback, SendClickListener, menus.PresenterCallback, ToolbarCallback, viewcompat.InsetsListener, fonts.FontAttributes, inputcontent.InputContent, viewcompat.FlingTarget, functions.Mapper {
    // Selects how the shared callbacks below treat the wrapped target.
    public int kind;
    /**
     * Set once by a constructor and never replaced; its runtime type decides which callbacks below
     * can run.
     */
    public final Object target;

    public ObjectWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public ObjectWrapper(c6_2 config) {
        kind = 8;
        target = config;
    }

    /**
     * The int argument is ignored; kind 28 always wraps a new Pool created with 5.
     */
    public ObjectWrapper(int unused) {
        kind = 28;
        target = new Pool(5);
    }

    /**
     * The second argument is ignored and kind alone picks the target: 17 gets a state flow used by
     * getState and updateState, 23 gets AttributeValues(18, 0), 29 gets an empty SparseArray, and
     * any other value gets an empty ArrayDeque.
     */
    public ObjectWrapper(int kind, int unused) {
        this.kind = kind;
        if (kind != 17) {
            if (kind != 23) {
                if (kind != 29) {
                    target = new ArrayDeque<>();
                    return;
                }
                target = new SparseArray<>();
                return;
            }
            int compatValue = AudioAttributesCompat.b;
            target = new AttributeValues(18, 0);
            return;
        }
        // The flow starts at DEFAULT, which updateState treats as a state that any new state may
        // replace.
        target = StateFlowKt.MutableStateFlow(MessageViewHolder.DEFAULT);
    }

    public ObjectWrapper(boolean value) {
        kind = 18;
        target = new AtomicBoolean(value);
    }

    public ObjectWrapper(AudioSettings settings, int unused) {
        this(settings);
    }

    /**
     * Kind 24 stores an immutable platform AudioAttributes built from the settings. Content type,
     * flags and usage are always applied. The two extra settings are applied only on API levels
     * that support them, so on 30 only the API 29 step runs, while on 33 both steps run.
     */
    public ObjectWrapper(AudioSettings settings) {
        kind = 24;
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(settings.contentType).setFlags(settings.flags)
                .setUsage(settings.usage);
        int sdkInt = Platform.sdkInt;
        if (sdkInt >= 29) {
            DeleteConversationCoroutine.applyApi29(builder, settings.api29Setting);
        }
        if (sdkInt >= 32) {
            AudioApi32.apply(builder, settings.api32Setting);
        }
        target = builder.build();
    }

    /**
     * Kind 13 builds an insets controller for the view: the platform-backed one from API 30, the
     * legacy one below.
     */
    public ObjectWrapper(View view) {
        kind = 13;
        if (Build.VERSION.SDK_INT >= 30) {
            viewcompat.InsetsController controller = new viewcompat.InsetsController(view);
            controller.view = view;
            target = controller;
        } else {
            target = new viewcompat.LegacyInsetsController(view);
        }
    }

    /**
     * Also kind 13, but this wraps an existing WindowInsetsController and has no view, so it is
     * not tied to any view.
     */
    public ObjectWrapper(WindowInsetsController controller) {
        kind = 13;
        viewcompat.InsetsController insetsController = new viewcompat.InsetsController(null);
        insetsController.controller = controller;
        target = insetsController;
    }

    public ObjectWrapper(Context context, GestureHandler handler, int unused) {
        this(context, handler);
    }

    /**
     * Passing a null Handler makes GestureDetector create its own handler on the calling thread,
     * so this must run on a thread that has a Looper.
     */
    public ObjectWrapper(Context context, GestureHandler handler) {
        kind = 12;
        target = new GestureDetector(context, handler, null);
    }

    /**
     * Rejects a null view at once with an NPE instead of failing later inside the emoji helper.
     */
    public ObjectWrapper(TextView view) {
        kind = 21;
        if (view == null) {
            throw new NullPointerException("textView cannot be null");
        }
        target = new emoji.TextViewHelper(view);
    }

    /**
     * The cast happens here, so a wrong argument type fails at construction and not later in
     * getContentUri or getDescription.
     */
    public ObjectWrapper(Object info) {
        kind = 15;
        target = (InputContentInfo) info;
    }

    /**
     * Kind 20 picks the emoji config helper by API level: the API 28 variant from 28 up, otherwise
     * the API 19 variant.
     */
    public ObjectWrapper() {
        kind = 20;
        target = Build.VERSION.SDK_INT >= 28 ? new androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28() : new androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API19();
    }

    /**
     * Kind 11 chooses the platform content builder from API 31 and the legacy builder below it;
     * both receive the same clip and source.
     */
    public ObjectWrapper(ClipData clipData, int source) {
        kind = 11;
        if (Build.VERSION.SDK_INT >= 31) {
            target = new viewcompat.PlatformContentBuilder(clipData, source);
        } else {
            target = new viewcompat.LegacyContentBuilder(clipData, source);
        }
    }

    /**
     * These three constructors only fix the kind (27, 25, 26) for their typed targets.
     */
    public ObjectWrapper(PlaybackHandle handle) {
        this(27, handle);
    }

    public ObjectWrapper(AudioRenderer renderer) {
        this(25, renderer);
    }

    public ObjectWrapper(OutputSink sink) {
        this(26, sink);
    }

    @Override
    public void onStarted(int value) {
    }

    /**
     * Needs a Fragment target. If the fragment's host owns an ActivityResultRegistry, that
     * registry is returned; otherwise the activity's registry is used, and requireActivity throws
     * when the fragment is not attached.
     */
    @Override
    public final Object apply(Object input) {
        androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) target;
        Object host = fragment.getHost();
        return host instanceof androidx.activity.result.ActivityResultRegistryOwner ? ((androidx.activity.result.ActivityResultRegistryOwner) host).getActivityResultRegistry() : fragment.requireActivity().getActivityResultRegistry();
    }

    @Override
    public final boolean startFling(float velocity) {
        // A zero velocity leaves any running fling untouched and reports that no fling started.
        if (velocity == 0.0F) {
            return false;
        }
        // The running fling is aborted before the new one starts, and the velocity is truncated to
        // an int, so 1234.7 becomes 1234.
        stopFling();
        ((NestedScrollView) target).d((int) velocity);
        return true;
    }

    @Override
    public final void onClose(menus.MenuModel menu, boolean closeAll) {
        // For a submenu, the root menu is closed first with false, and then the original menu is
        // passed to the presenter's callback.
        if (menu instanceof menus.SubMenuModel) {
            menu.getRoot().close(false);
        }
        menus.PresenterCallback callback = ((ActionMenuHandler) target).callback;
        if (callback != null) {
            callback.onClose(menu, closeAll);
        }
    }

    @Override
    public void onFinished(int value) {
    }

    @Override
    public final Object unwrap() {
        return (InputContentInfo) target;
    }

    @Override
    public final boolean onMenuItemSelected(menus.MenuModel menu, MenuItem menuItem) {
        // Kind 1 never handles a selection. Every other kind treats target as a Toolbar and
        // forwards the selection to its MenuCallback, returning false when no callback is set.
        switch (kind) {
            case 1:
                return false;
            default:
                menus.MenuCallback menuCallback = ((Toolbar) target).N0;
                return menuCallback != null && menuCallback.onMenuItemSelected(menu, menuItem);
        }
    }

    @Override
    public final Uri getContentUri() {
        return ((InputContentInfo) target).getContentUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return ((InputContentInfo) target).getDescription();
    }

    @Override
    public final void requestPermission() {
        ((InputContentInfo) target).requestPermission();
    }

    /**
     * Both font accessors read fields of the font argument and ignore target.
     */
    @Override
    public final int getWeight(Object font) {
        return ((fontdata.FontEntry) font).weight;
    }

    @Override
    public final boolean isItalic(Object font) {
        return ((fontdata.FontEntry) font).italic;
    }

    @Override
    public final boolean onOpenSubMenu(menus.MenuModel menu) {
        // The presenter's own root menu is never opened as a submenu. Any other menu is forwarded,
        // and the method returns false when no callback is set.
        if (menu == ((ActionMenuHandler) target).menu) {
            return false;
        }
        ((menus.SubMenuModel) menu).parentItem.getClass();
        ((ActionMenuHandler) target).getClass();
        menus.PresenterCallback callback = ((ActionMenuHandler) target).callback;
        return callback != null && callback.onOpenSubMenu(menu);
    }

    @Override
    public final void onItemHovered(menus.MenuModel menu, menus.MenuItemModel item) {
        ((menus.CascadingMenu) target).handler.removeCallbacksAndMessages(null);
        // Linear search for the entry whose menu is the hovered one; i ends at -1 when no entry
        // matches, and in that case nothing is scheduled.
        int size = ((menus.CascadingMenu) target).entries.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menu == ((menus.MenuEntry) ((menus.CascadingMenu) target).entries.get(i)).menu) {
                break;
            } else {
                i++;
            }
        }
        if (i != -1) {
            int nextIndex = i + 1;
            // The task gets the entry after the match, or null when the match is last: with 3
            // entries and a match at index 2, nextIndex 3 is not below 3.
            menus.MenuEntry nextEntry = nextIndex < ((menus.CascadingMenu) target).entries.size() ? (menus.MenuEntry) ((menus.CascadingMenu) target).entries.get(nextIndex) : null;
            menus.HoverTask task = new menus.HoverTask(this, nextEntry, item, menu, 0);
            // The task runs 200 ms later and is posted with the menu as its token, so onHoverEnded
            // can cancel it by menu. The next hover event removes all pending tasks.
            long uptimeMillis = SystemClock.uptimeMillis() + 200;
            ((menus.CascadingMenu) target).handler.postAtTime(task, menu, uptimeMillis);
            return;
        }
    }

    @Override
    public final ActionsAdapter onApplyInsets(View view, ActionsAdapter insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
        // Work happens only when the insets differ from the stored ones, which avoids a relayout
        // for repeated identical dispatches. The insets are always returned unchanged.
        if (!Objects.equals(coordinatorLayout.m0_3, insets)) {
            coordinatorLayout.m0_3 = insets;
            boolean hasTopInset = insets.getTopInset() > 0;
            coordinatorLayout.n0 = hasTopInset;
            // Drawing is skipped only when there is no top inset and no background to draw.
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
            WindowInsetsHolder impl = insets.impl;
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap viewCache = ViewBackgroundCache.views;
                    if (childAt.getFitsSystemWindows() && ((coordinator.ChildParams) childAt.getLayoutParams()).behavior != null && impl.isConsumed()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public final Uri getLinkUri() {
        return ((InputContentInfo) target).getLinkUri();
    }

    /**
     * Removes only the callbacks posted with this menu as token, so tasks for other menus stay
     * scheduled.
     */
    @Override
    public final void onHoverEnded(menus.MenuModel menu, MenuItem item) {
        ((menus.CascadingMenu) target).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public final void onMenuChanged(menus.MenuModel menu) {
        // With kind 1, an open overflow closes the panel; otherwise the menu is opened only when
        // the window callback agrees to prepare the panel. Other kinds treat target as a Toolbar.
        switch (kind) {
            case 1:
                if (((ToolbarBar) target).decor.toolbar.isOverflowShowing()) {
                    ((ToolbarBar) target).windowCallback.onPanelClosed(108, menu);
                } else if (((ToolbarBar) target).windowCallback.onPreparePanel(0, null, menu)) {
                    ((ToolbarBar) target).windowCallback.onMenuOpened(108, menu);
                }
                return;
            default:
                ActionMenuHandler presenter = ((Toolbar) target).W.s0;
                // Listeners are asked to prepare the menu only while the presenter is absent or
                // closed, and the toolbar's MenuCallback is notified in every case.
                if (presenter == null || !presenter.isOpen()) {
                    // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners may add or
                    // remove themselves during the loop.
                    for (viewcompat.MenuListener listener : (CopyOnWriteArrayList<viewcompat.MenuListener>) ((Toolbar) target).F0.b) {
                        listener.onPrepareMenu(menu);
                    }
                }
                menus.MenuCallback menuCallback = ((Toolbar) target).N0;
                if (menuCallback != null) {
                    menuCallback.onMenuChanged(menu);
                    return;
                }
                return;
        }
    }

    @Override
    public final float getScrollFactor() {
        // Returns the view's vertical scroll factor with its sign flipped.
        return -((NestedScrollView) target).getVerticalScrollFactorCompat();
    }

    @Override
    public final void stopFling() {
        ((NestedScrollView) target).c0.abortAnimation();
    }

    /**
     * Reads the provider's signing certificates through the PackageHelper target and turns each
     * Signature into bytes. All the certificates go into one inner list, so the request carries a
     * single certificate set. A NameNotFoundException from the lookup propagates to the caller.
     */
    public final FontRequest createEmojiFontRequest(ProviderInfo providerInfo, PackageManager packageManager) throws PackageManager.NameNotFoundException {
        String authority = providerInfo.authority;
        String packageName = providerInfo.packageName;
        Signature[] signatures = ((PackageHelper) target).getSignatures(packageManager, packageName);
        ArrayList certificates = new ArrayList();
        for (Signature signature : signatures) {
            certificates.add(signature.toByteArray());
        }
        return new FontRequest(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(certificates));
    }

    public final FormMessageCallback getState() {
        // Valid only for the kind-17 state flow created by the int, int constructor.
        return (FormMessageCallback) ((flow.MutableState) (flow.StateHolder) target).getValue();
    }

    public final void onSinkError(Exception e) {
        // The error is always logged. It reaches the event dispatcher only when that dispatcher
        // has a handler; otherwise it is only logged.
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", e);
        events.EventDispatcher dispatcher = ((AudioRenderer) target).eventDispatcher;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new renderer.ErrorTask(dispatcher, e, 1));
        }
    }

    /**
     * Lock-free update: each pass reads the current state, decides the next one, and retries when
     * compareAndSet loses to a concurrent write. A reset state or DEFAULT is always replaced. A
     * progress state is replaced only by a higher level, so current level 2 with new level 1 keeps
     * level 2. A final state is kept. Any other state throws.
     */
    public final void updateState(FormMessageCallback newState) {
        Intrinsics.checkNotNullParameter(newState, "newState");
        flow.StateHolder holder = (flow.StateHolder) target;
        flow.MutableState state;
        Object value;
        Object next;
        do {
            state = (flow.MutableState) holder;
            value = state.getValue();
            FormMessageCallback current = (FormMessageCallback) value;
            next = current;
            if (!(next instanceof ui.ResetState) && !Intrinsics.areEqual(next, MessageViewHolder.DEFAULT)) {
                if (!(next instanceof ui.ProgressState)) {
                    if (!(next instanceof ui.FinalState)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                } else {
                    // Only move forward to a later state.
                    int level = current.level;
                    if (newState.level > level) {
                        next = newState;
                    }
                }
            } else {
                next = newState;
            }
            // Nulls are mapped to the marker the flow stores for null, so compareAndSet compares
            // against the stored value.
            symbols.Symbol nullMarker = flowsupport.Nulls.NULL_MARKER;
            if (value == null) {
                value = nullMarker;
            }
            if (next == null) {
                next = nullMarker;
            }
        } while (!state.compareAndSet(value, next));
    }
}
