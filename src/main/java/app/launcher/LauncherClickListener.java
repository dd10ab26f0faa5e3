/*
 * Click handler for the launcher button that either opens the chat screen or hands off to a
 * coroutine. It keeps the manager, the button, a context holder, the activity, the binding and the
 * view state. When conversations or articles are enabled, a click opens chat directly. Otherwise
 * it launches migrateFabCoroutine on the app-wide scope and returns at once, without waiting for
 * it.
 */
package app.launcher;

import android.app.Activity;
import android.view.View;

import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;
import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import launcher.LauncherBinding;
import kotlin.jvm.internal.Ref.ObjectRef;
import scope.AppScope;
import app.chat.ui2.LauncherUtils;

public final class LauncherClickListener implements View.OnClickListener {
    public final LauncherManager $this_runCatching;
    public final MobilistenToggleFAB $this_apply;
    public final ObjectRef $themedContext;
    public final Activity $activity;
    public final LauncherBinding $binding;
    public final LauncherViewState $launcherView;

    public LauncherClickListener(LauncherManager launcherManager, MobilistenToggleFAB mobilistenToggleFAB, ObjectRef objectRef, Activity activity, LauncherBinding launcherBinding, LauncherViewState launcherViewState) {
        this.$this_runCatching = launcherManager;
        this.$this_apply = mobilistenToggleFAB;
        this.$themedContext = objectRef;
        this.$activity = activity;
        this.$binding = launcherBinding;
        this.$launcherView = launcherViewState;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.$activity;
        LauncherManager launcherManager = this.$this_runCatching;
        // Each captured value is checked before use, so a null fails here with a named parameter
        // rather than later inside the coroutine.
        Intrinsics.checkNotNullParameter(launcherManager, "$this_runCatching");
        MobilistenToggleFAB mobilistenToggleFAB = this.$this_apply;
        Intrinsics.checkNotNullParameter(mobilistenToggleFAB, "$this_apply");
        ObjectRef objectRef = this.$themedContext;
        Intrinsics.checkNotNullParameter(objectRef, "$themedContext");
        LauncherBinding launcherBinding = this.$binding;
        Intrinsics.checkNotNullParameter(launcherBinding, "$binding");
        LauncherViewState launcherViewState = this.$launcherView;
        Intrinsics.checkNotNullParameter(launcherViewState, "$launcherView");
        LauncherUtils launcherUtils = LauncherUtils.INSTANCE;
        // Either feature being enabled is enough to take this path, and the early return makes
        // sure the coroutine below is never started on the same click.
        if (LiveChatUtil.isConversationEnabled() || LiveChatUtil.isArticlesEnabled()) {
            LiveChatUtil.openChat(activity, null, false, true, false, false, null, null, null);
            return;
        }
        // The coroutine uses an empty extra context and default start, so it is dispatched on
        // whatever AppScope.instance provides and runs after onClick has returned.
        BuildersKt.launch(AppScope.instance, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> MigrateFabCoroutineKt.migrateFabCoroutine(launcherBinding, launcherManager, launcherViewState, mobilistenToggleFAB, (Continuation) continuation));
    }
}
