/*
 * Keeps shared ApplicationManager state in step with Android activity lifecycle callbacks: the
 * current activity, the stack of activity hash codes with their recorded states, the chat table,
 * the keyboard flag and the foreground flag. Created activities are kept as weak references, with
 * LiveChatActivity instances also kept in a second list, and each is removed from both lists when
 * destroyed. A started-activity counter drives foreground and background changes: going from 0 to
 * 1 marks the app foreground and notifies the application manager, and dropping back to 0 marks it
 * background and submits an ExecutorTask. The static initializer creates the shared tracker that
 * both static fields point to.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import utils.StringUtils;

import app.chat.ChatNotificationType;

import com.google.android.gms.internal.measurement.c6_2;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.chat.ui2.LauncherUtils;

import prefs.ChatPreferences;

import gi.AudioAction;

import lifecycle.ApplicationManager;

import app.chat.activity.LiveChatActivity;

import wb.ExecutorTask;

import app.launcher.LauncherManager;

import audio.playback.CallState;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.Objects;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared tracker slot; the static initializer fills it only when it is still null.
     */
    public static ActivityLifecycleTracker sTrackerInstance;

    /**
     * Final alias of the tracker chosen in the static initializer, so it refers to the same object
     * as sTrackerInstance at class load.
     */
    public static final ActivityLifecycleTracker instance;

    public static boolean isEnabled;
    public static boolean isInForeground;

    /**
     * Number of activities between onActivityStarted and onActivityStopped; only crossings of zero
     * change isInForeground.
     */
    public int startedActivityCount;

    /**
     * Weak references to LiveChatActivity instances only; weak so that listing an activity does
     * not by itself keep it from being garbage collected.
     */
    public final ArrayList trackedActivities = new ArrayList();
    public final ArrayList activityRefs = new ArrayList();

    public ActivityLifecycleTracker() {
        this.startedActivityCount = 0;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Every created activity is recorded, whatever its type, and removed again in
        // onActivityDestroyed.
        this.activityRefs.add(new WeakReference(activity));
        LiveChatUtil.log("App onActivityCreated");
        ApplicationManager.currentActivity = activity;
        if (activity instanceof LiveChatActivity) {
            this.trackedActivities.add(new WeakReference(activity));
        }

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        ArrayList refs = this.activityRefs;
        // Searches from the end so the most recently added matching reference is removed; after
        // previous() returns an element, nextIndex() is that element's index, e.g. a match at
        // position 2 of 3 gives 2.
        ListIterator refIterator = refs.listIterator(refs.size());
        int refIndex;
        while (true) {
            if (!refIterator.hasPrevious()) {
                refIndex = -1;
                break;
            }
            if (Objects.equals(activity, ((WeakReference) refIterator.previous()).get())) {
                refIndex = refIterator.nextIndex();
                break;
            }
        }
        // An index of -1 means no entry matched, so the list is left unchanged.
        if (refIndex > -1) {
            refs.remove(refIndex);
        }

        LiveChatUtil.log("App onActivityDestroyed " + activity.getClass().getCanonicalName());

        // Drop the activity's hash code from the stack and its recorded state.
        ArrayList activityStack = ApplicationManager.activityStack;
        ListIterator stackIterator = activityStack.listIterator(activityStack.size());
        int stackIndex;
        while (true) {
            if (!stackIterator.hasPrevious()) {
                stackIndex = -1;
                break;
            }
            Integer hash = (Integer) stackIterator.previous();
            // Stack entries are activity hash codes, so matching is by hashCode value rather than
            // by object.
            if (hash.intValue() == activity.hashCode()) {
                stackIndex = stackIterator.nextIndex();
                break;
            }
        }
        if (stackIndex > -1) {
            Integer hash = (Integer) activityStack.get(stackIndex);
            activityStack.remove(stackIndex);
            if (hash != null) {
                ApplicationManager.activityStates.remove(hash);
            }
        }

        try {
            LauncherManager.onKeyboardShown(activity);

            Hashtable chatTable = (Hashtable) ApplicationManager.hashtableByType.get(ChatNotificationType.CHAT);
            if (chatTable != null) {
                Activity current = ApplicationManager.currentActivity;
                // The destroyed activity's class name leaves the chat table only when there is no
                // current activity or the current activity's class name is itself a key in the
                // table; otherwise the entry stays.
                if (current == null || chatTable.containsKey(current.getClass().getCanonicalName())) {
                    chatTable.remove(activity.getClass().getCanonicalName());
                }
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }

        // Only when the outgoing-call UI flag is set and c6_2.s accepts the activity is a cleared
        // action dispatched and both call flags reset, so the action is sent once per shown
        // outgoing UI.
        if (CallState.instance.outgoingUiShown && c6_2.s(activity)) {
            AudioAction action = AudioAction.AudioOutgoingUICleared;
            LauncherUtils.dispatchMediaAction(action);
            CallState callState = CallState.instance;
            callState.callActive = false;
            callState.outgoingUiShown = false;
        }

        ArrayList tracked = this.trackedActivities;
        ListIterator trackedIterator = tracked.listIterator(tracked.size());
        int trackedIndex;
        while (true) {
            if (!trackedIterator.hasPrevious()) {
                trackedIndex = -1;
                break;
            }
            // Same reverse search as for activityRefs, applied to the LiveChatActivity list.
            if (Objects.equals(activity, ((WeakReference) trackedIterator.previous()).get())) {
                trackedIndex = trackedIterator.nextIndex();
                break;
            }
        }
        if (trackedIndex > -1) {
            tracked.remove(trackedIndex);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        ApplicationManager.currentActivity = null;

        try {
            // The layout listener is removed and the keyboard flag reset inside try, so a failure
            // is logged and the rest of the pause handling still runs.
            activity.getWindow().getDecorView().getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(ApplicationManager.layoutListener);
            LauncherManager.keyboardVisible = false;
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }

        // A refresh is queued only while the chat is not visible.
        if (!ApplicationManager.isChatVisible()) {
            ApplicationManager.pendingRefresh = true;
        }

        try {
            // Legacy mode detaches the activity; otherwise the shared state is updated instead.
            if (StringUtils.isLegacyMode) {
                ApplicationManager.detachActivity(activity);
            } else {
                ApplicationManager.updateState(true);
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }

        if (c6_2.s(activity)) {
            AudioAction action = AudioAction.AudioUICleared;
            LauncherUtils.dispatchMediaAction(action);
        }

    }

    @Override
    public final void onActivityResumed(Activity activity) {
        ApplicationManager.onResume(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        ApplicationManager.onStart(activity);
        // Post-increment yields the old count, so only the first started activity (0 to 1)
        // triggers the foreground path; 1 to 2 does not.
        int previousCount = this.startedActivityCount++;
        if (previousCount == 0) {
            isInForeground = true;
            ApplicationManager applicationManager = ZohoLiveChat.getApplicationManager();
            if (applicationManager != null) {
                applicationManager.notifyForeground(null);
            }
        }

    }

    @Override
    public final void onActivityStopped(Activity activity) {
        LiveChatUtil.log("App onActivityStopped");
        int hashCode = activity.hashCode();
        ArrayList activityStack = ApplicationManager.activityStack;
        // Needs at least two stack entries; with stack [A, B, C], stopping B or C records
        // "Stopped", stopping A records nothing.
        if (activityStack.size() > 1) {
            AbstractMap activityStates = ApplicationManager.activityStates;
            if (((Integer) activityStack.get(activityStack.size() - 1)).intValue() == hashCode
                    || ((Integer) activityStack.get(activityStack.size() - 2)).intValue() == hashCode) {
                activityStates.put(activity.hashCode(), "Stopped");
            }
        }

        // When the count falls back to 0, the app is treated as moved to background.
        --this.startedActivityCount;
        if (this.startedActivityCount == 0) {
            isInForeground = false;
            ApplicationManager applicationManager = ZohoLiveChat.getApplicationManager();
            if (applicationManager != null) {
                LiveChatUtil.log("App onMoveToBackground");
                try {
                    // Outside legacy mode the state is updated here as well as in
                    // onActivityPaused.
                    if (!StringUtils.isLegacyMode) {
                        ApplicationManager.updateState(true);
                    }
                    ChatPreferences.isForeground = false;
                    LiveChatUtil.submitTaskToExecutorServiceSafely(new ExecutorTask(14, applicationManager));
                } catch (Exception e) {
                    LiveChatUtil.log(e);
                }
            }
        }

    }

    static {
        // Enabled from class load onward.
        isEnabled = true;

        // Reuse an existing tracker if one was already created.
        ActivityLifecycleTracker existing = sTrackerInstance;
        if (existing == null) {
            sTrackerInstance = new ActivityLifecycleTracker();
            existing = sTrackerInstance;
        }

        instance = existing;
    }
}
