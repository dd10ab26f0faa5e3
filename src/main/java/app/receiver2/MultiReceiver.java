/*
 * Routes each broadcast delivered to this receiver to one of several unrelated handlers, chosen by
 * the integer mode fixed at construction, with target holding the object that handles it.
 * onReceive switches on mode, casts target to the type that mode expects, and then updates it from
 * the intent, toggles its views or posts work for it. Mode 1 turns the active network into an
 * integer code for a NetworkTypeMonitor, mode 4 turns charging, battery and storage actions into a
 * Boolean state, and mode 6 passes measurement actions to an AppRuntime's scheduler. Mode and
 * target must agree, or the cast in the chosen case throws ClassCastException.
 */
package app.receiver2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.measurement.o9_2;
import com.zoho.livechat.android.ViewBotCardImageActivity;
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;

import io.flutter.plugins.urllauncher.WebViewActivity;

import app.chat4.ChatIntentHandler;
import app.chat4.ChatFragment;

import app.telemetry.AppLogger;
import app.telemetry.FeatureFlags;
import app.telemetry.TaskScheduler;
import app.telemetry.AppRuntime;

import app.chat.ChatSdkSupplier;
import app.jobs.Capabilities;
import app.jobs.CapabilityMonitor;
import chat.feedback.SecondsCountdownTimer;
import app.article2.ConversationFragment;
import app.article2.ArticlesFragment;
import app.chat.adapter.LocationSuggestionAdapter;
import audio.playback.CallState;
import databinding.ImageViewerBinding;
import dispatch.DispatchRunnable;
import unnamed.ViewInflater;
import coroutines.CoroutineUtils;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import logging.WorkLog;
import network.NetworkTypeMonitor;
import network.Platform;
import network.TelephonyListener;
import app.tasks.TaskRunnable;
import utils.StringUtils;
import tracking.BatteryLevelTracker;
import tracking.BroadcastStateTracker;
import tracking.ChargingTracker;
import tracking.StorageTracker;
import util.Checks;

public final class MultiReceiver extends BroadcastReceiver {
    /**
     * Equals the mode that ReceiverRegistration.register passes, under which onReceive forwards to
     * onSignal.
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * Handler for the chosen mode, declared as Object and cast inside onReceive, so its real type
     * must be the one that mode casts to, for example a NetworkTypeMonitor for mode 1.
     */
    public final Object target;
    /**
     * Selects the branch of onReceive: each value from 0 to 12 has its own case, and any other
     * value, negatives included, falls to the default that closes a WebViewActivity.
     */
    public int mode;

    /**
     * Mode 6, with the runtime whose logger, settings and scheduler that case reads.
     */
    public MultiReceiver(AppRuntime runtime) {
        mode = 6;
        target = runtime;
    }

    public MultiReceiver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Mode 3: capability changes from non-sticky broadcasts are pushed to this monitor.
     */
    public MultiReceiver(CapabilityMonitor job) {
        this(3, job);
    }

    /**
     * Mode 1: each connectivity broadcast recomputes the network type code for this listener.
     */
    public MultiReceiver(NetworkTypeMonitor listener) {
        this(1, listener);
    }

    /**
     * Reads mode and target once and returns or throws from inside the matching case, so no case
     * falls through into the next one.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        int mode = this.mode;
        Object message = null;

        String command;

        int actionIndex;
        Object target = this.target;
        switch (mode) {
            // Installed by ReceiverRegistration.register; every broadcast matching its filter
            // becomes an onSignal call, and the context and intent are not passed on.
            case 0:
                ((ReceiverRegistration) target).onSignal();
                return;

            case 1:
                // Stays 0 when the system returns no ConnectivityManager, because the whole lookup
                // is then skipped.
                int networkType = 0;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");

                NetworkInfo activeNetworkInfo;

                if (connectivityManager != null) {
                    // Tells a refused lookup apart from one that found no network: both leave
                    // activeNetworkInfo null, but only a completed lookup may report 1.
                    boolean queried = true;
                    try {
                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException unused) {
                        activeNetworkInfo = null;
                        queried = false;
                    }
                    // a refused lookup keeps type 0, a missing or disconnected network reports 1
                    if (queried) {
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            // The legacy connection type picks the code: 1 gives 2, 6 gives 5, 9
                            // gives 7, any type other than 0, 4 or 5 gives 8, and those three go
                            // on to the subtype.
                            int type = activeNetworkInfo.getType();
                            if (type == 1) {
                                networkType = 2;
                            } else if (type == 6) {
                                networkType = 5;
                            } else if (type == 9) {
                                networkType = 7;
                            } else if (type != 0 && type != 4 && type != 5) {
                                networkType = 8;
                            } else {
                                // Mobile subtype as a TelephonyManager network type constant; for
                                // example subtype 13 yields 5, while an unlisted subtype such as
                                // 16 reaches the default and yields 6.
                                int subtype = activeNetworkInfo.getSubtype();
                                switch (subtype) {
                                    case 1:
                                    case 2:

                                        networkType = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:

                                        networkType = 4;
                                        break;
                                    case 13:
                                        networkType = 5;
                                        break;

                                    case 18:
                                        networkType = 2;
                                        break;
                                    case 20:
                                        // Subtype 20 yields 9 only on API level 29 or newer; older
                                        // platforms report 0.
                                        networkType = Platform.sdkInt >= 29 ? 9 : 0;
                                        break;
                                    default:
                                        networkType = 6;
                                        break;
                                }
                            }
                        } else {
                            networkType = 1;
                        }
                    }
                }

                // Below API 31, or for any code other than 5, the code goes straight to the
                // monitor.
                if (Platform.sdkInt < 31 || networkType != 5) {
                    NetworkTypeMonitor.updateNetworkType((NetworkTypeMonitor) target, networkType);
                    return;
                } else {
                    // On API 31 and above a code of 5 is not reported here; instead a
                    // TelephonyListener built around the monitor is registered on the main
                    // executor and then unregistered.
                    NetworkTypeMonitor networkMonitor = (NetworkTypeMonitor) target;
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        TelephonyListener telephonyListener = new TelephonyListener(networkMonitor);
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), telephonyListener);
                        telephonyManager.unregisterTelephonyCallback(telephonyListener);
                        return;
                    } catch (RuntimeException unused2) {
                        NetworkTypeMonitor.updateNetworkType(networkMonitor, 5);
                        return;
                    }
                }
            case 2:
                ViewInflater.fail(target);
                throw null;
            case 3:
                // Sticky broadcasts replayed at registration are skipped, so only changes that
                // arrive after registering update the monitor.
                if (!isInitialStickyBroadcast()) {
                    CapabilityMonitor capabilityMonitor = (CapabilityMonitor) target;
                    // Capabilities are rebuilt from the intent plus the monitor's own attributes
                    // and device, then handed back to that same monitor.
                    capabilityMonitor.update(Capabilities.fromIntent(context, intent, capabilityMonitor.attributes, capabilityMonitor.device));
                    return;
                }
                return;
            case 4:
                Checks.checkParameter(context, "context");
                Checks.checkParameter(intent, "intent");
                // The tracker's kind picks the action pair: 0 for power and charging, 1 for
                // battery level, anything else for storage; a matching action sets TRUE or FALSE,
                // and any other action leaves the state untouched.
                BroadcastStateTracker tracker = (BroadcastStateTracker) target;
                switch (tracker.kind) {
                    case 0:

                        // A null action returns before logging; any other action is logged under
                        // the charging tag, even one that matches no case.
                        String action = intent.getAction();
                        if (action == null) {
                            return;
                        }

                        WorkLog.instance().debug(ChargingTracker.TAG, "Received ".concat(action));
                        switch (action) {
                            case "android.intent.action.ACTION_POWER_CONNECTED":
                                tracker.setState(Boolean.TRUE);
                                return;
                            // The power-connected and charging actions both set TRUE; the
                            // power-disconnected and discharging actions both set FALSE.
                            case "android.os.action.CHARGING":
                                tracker.setState(Boolean.TRUE);
                                return;
                            case "android.intent.action.ACTION_POWER_DISCONNECTED":
                            case "android.os.action.DISCHARGING":
                                tracker.setState(Boolean.FALSE);
                                return;
                            default:
                                return;
                        }
                    case 1:
                        // Battery low maps to FALSE and battery okay to TRUE; the action is read
                        // again after logging and checked for null a second time.
                        if (intent.getAction() == null) {
                            return;
                        }

                        WorkLog.instance().debug(BatteryLevelTracker.TAG, "Received " + intent.getAction());
                        String action2 = intent.getAction();
                        if (action2 != null) {
                            switch (action2) {
                                case "android.intent.action.BATTERY_LOW":
                                    tracker.setState(Boolean.FALSE);
                                    return;
                                case "android.intent.action.BATTERY_OKAY":
                                    tracker.setState(Boolean.TRUE);
                                    return;
                                default:
                                    return;
                            }
                        } else {
                            return;
                        }
                    default:
                        // Every kind other than 0 or 1, negatives included, is handled as storage:
                        // low storage maps to FALSE and storage OK to TRUE.
                        if (intent.getAction() == null) {
                            return;
                        }

                        WorkLog.instance().debug(StorageTracker.TAG, "Received " + intent.getAction());
                        String action3 = intent.getAction();
                        if (action3 != null) {
                            switch (action3) {
                                case "android.intent.action.DEVICE_STORAGE_LOW":
                                    tracker.setState(Boolean.FALSE);
                                    return;
                                case "android.intent.action.DEVICE_STORAGE_OK":
                                    tracker.setState(Boolean.TRUE);
                                    return;
                                default:
                                    return;
                            }
                        } else {
                            return;
                        }
                }

            case 5:
                ViewInflater.fail(target);
                throw null;
            case 6:
                // A null intent or action logs a warning and returns, so the matching below always
                // works on a real action string.
                if (intent == null) {
                    AppLogger appLogger = ((AppRuntime) target).logger;
                    AppRuntime.ensureInitialized(appLogger);
                    appLogger.warnLog.log("App receiver called with null intent");
                    return;
                }
                String action4 = intent.getAction();
                if (action4 == null) {
                    AppLogger appLogger2 = ((AppRuntime) target).logger;
                    AppRuntime.ensureInitialized(appLogger2);
                    appLogger2.warnLog.log("App receiver called with null action");
                    return;
                }

                // The hash picks a candidate action and equals confirms it, so an unrelated string
                // with the same hash still gets -1; 0 marks the triggers action and 1 the batches
                // action.
                switch (action4.hashCode()) {
                    case -1928239649:
                        if (action4.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                            actionIndex = 0;
                            break;
                        }
                        actionIndex = -1;
                        break;
                    case 1279883384:
                        if (action4.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                            actionIndex = 1;
                            break;
                        }
                        actionIndex = -1;
                        break;
                    default:
                        actionIndex = -1;
                        break;
                }
                // Batches are always posted, as a DispatchRunnable with code 20 wrapping this
                // receiver; any other index except 0 only logs a warning, and triggers (index 0)
                // continue past this block.
                if (actionIndex != 0) {
                    if (actionIndex == 1) {
                        AppRuntime appRuntime = (AppRuntime) target;
                        AppLogger appLogger3 = appRuntime.logger;
                        AppRuntime.ensureInitialized(appLogger3);
                        appLogger3.verboseLog.log("[sgtm] App Receiver notified batches are available");
                        TaskScheduler taskScheduler = appRuntime.scheduler;
                        AppRuntime.ensureInitialized(taskScheduler);
                        taskScheduler.post(new DispatchRunnable(20, this));
                        return;
                    } else {
                        AppLogger appLogger4 = ((AppRuntime) target).logger;
                        AppRuntime.ensureInitialized(appLogger4);
                        appLogger4.warnLog.log("App receiver called with unknown action");
                        return;
                    }
                }

                AppRuntime appRuntime = (AppRuntime) target;
                o9_2.a();
                // Triggers are dropped without logging while TRIGGER_HANDLING is off; when it is
                // on, code 21 is posted with the runtime itself rather than this receiver as its
                // argument.
                if (!appRuntime.settings.isEnabled(null, FeatureFlags.TRIGGER_HANDLING)) {
                    return;
                }

                AppLogger appLogger5 = appRuntime.logger;
                AppRuntime.ensureInitialized(appLogger5);
                appLogger5.verboseLog.log("App receiver notified triggers are available");
                TaskScheduler taskScheduler2 = appRuntime.scheduler;
                AppRuntime.ensureInitialized(taskScheduler2);
                taskScheduler2.post(new DispatchRunnable(21, appRuntime));
                return;

            case 7:
                // Toggles Y between VISIBLE (0) and INVISIBLE (4), hiding the system bars together
                // with it and showing them again when it reappears.
                ViewBotCardImageActivity botCardActivity = (ViewBotCardImageActivity) target;
                if (botCardActivity.Y.getVisibility() == 0) {
                    Checks.setSystemBarsVisible(botCardActivity, false);
                    botCardActivity.Y.setVisibility(4);
                    return;
                }

                Checks.setSystemBarsVisible(botCardActivity, true);
                botCardActivity.Y.setVisibility(0);
                return;


            case 8:
                // Only a non-null intent is read; a missing extra or an unmatched message does
                // nothing, "appstatus" calls o and "refreshchat" calls n, both tested with
                // StringUtils.matches.
                if (intent != null) {
                    message = intent.getStringExtra("message");
                }
                if (message != null) {
                    if (StringUtils.matches((String) message, "appstatus")) {
                        ((SalesIQActivity) target).o();
                        return;
                    } else if (StringUtils.matches((String) message, "refreshchat")) {
                        ((SalesIQActivity) target).n();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 9:

                // Flips the viewer's toolbar and footer: when the toolbar is not VISIBLE, the
                // system bars, footer and toolbar are shown; otherwise all three are hidden with
                // INVISIBLE.
                Checks.checkParameter(context, "context");
                Checks.checkParameter(intent, "intent");
                MobilistenImageViewerActivity imageViewerActivity = (MobilistenImageViewerActivity) target;
                ImageViewerBinding viewerBinding = imageViewerActivity.W;

                if (viewerBinding != null) {
                    Toolbar toolbar = (Toolbar) viewerBinding.toolbar;
                    if (toolbar.getVisibility() != 0) {
                        Checks.setSystemBarsVisible(imageViewerActivity, true);
                        // W is read again after the system bar call, and the footer is changed
                        // through that second read.
                        ImageViewerBinding shownBinding = imageViewerActivity.W;
                        if (shownBinding != null) {
                            ((View) shownBinding.footer).setVisibility(0);
                            toolbar.setVisibility(0);
                            return;

                        }
                    } else {
                        Checks.setSystemBarsVisible(imageViewerActivity, false);
                        ImageViewerBinding hiddenBinding = imageViewerActivity.W;

                        if (hiddenBinding != null) {
                            ((View) hiddenBinding.footer).setVisibility(4);

                            toolbar.setVisibility(4);
                            return;
                        }
                    }
                    // Reached only when W is null on the second read; a null W on the first read
                    // ends at the call further below.
                    Checks.throwUninitialized("binding");
                    throw null;

                }
                Checks.throwUninitialized("binding");
                throw null;
            case 10:

                Checks.checkParameter(context, "context");
                Checks.checkParameter(intent, "intent");
                // The intent goes to a ChatIntentHandler launched as a coroutine with an empty
                // context and the default start; launch does not block onReceive.
                ChatFragment chatFragment = (ChatFragment) target;
                BuildersKt.launch(com.bumptech.glide.c_2.K0(chatFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChatIntentHandler(intent, chatFragment, null));
                return;
            case 11:
                // A missing extra becomes the empty string, which matches no command and returns
                // without effect.
                if (intent.hasExtra("message")) {
                    command = intent.getStringExtra("message");
                } else {
                    command = "";
                }
                // refreshchat, sync_conv and appstatus, compared ignoring case, all refresh the
                // conversation list first and then update the view state.
                if (command != null && (command.equalsIgnoreCase("refreshchat") || command.equalsIgnoreCase("sync_conv") || command.equalsIgnoreCase("appstatus"))) {
                    ConversationFragment conversationFragment = (ConversationFragment) target;
                    int defaultState = ConversationFragment.DEFAULT_STATE;
                    conversationFragment.refreshConversations();
                    conversationFragment.updateViewState();
                    return;
                } else if (command.equalsIgnoreCase("closeui")) {
                    Fragment fragment = (ConversationFragment) target;
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().finish();
                        return;
                    }

                    return;
                } else if (command.equalsIgnoreCase("endchattimer")) {
                    // Cancels the countdown stored under the chid extra if there is one, removes
                    // that key either way, then refreshes the list.
                    String chatId = intent.getStringExtra("chid");
                    ConversationFragment conversationFragment = (ConversationFragment) target;
                    SecondsCountdownTimer timer = (SecondsCountdownTimer) conversationFragment.pendingRequests.get(chatId);
                    if (timer != null) {
                        timer.cancel();
                    }
                    conversationFragment.pendingRequests.remove(chatId);
                    conversationFragment.refreshConversations();
                    return;
                } else if (command.equalsIgnoreCase("chattimerstart")) {
                    ConversationFragment conversationFragment = (ConversationFragment) target;
                    // Submits a TaskRunnable with code 16 through LiveChatUtil, pairing the
                    // fragment with a ChatSdkSupplier of mode 2 that holds this receiver.
                    ChatSdkSupplier chatSdkSupplier = new ChatSdkSupplier(2, this);
                    LiveChatUtil.submitTaskToExecutorServiceSafely(new TaskRunnable(conversationFragment, chatSdkSupplier, 16));
                    return;
                } else if (command.equalsIgnoreCase("wmsconnect")) {
                    ((ConversationFragment) target).updateViewState();
                    return;
                } else if (command.equalsIgnoreCase("networkstatus")) {
                    ((ConversationFragment) target).updateViewState();
                    return;
                } else {
                    return;
                }
            case 12:
                LocationSuggestionAdapter suggestionAdapter = ((ArticlesFragment) target).suggestionAdapter;
                // Before the adapter exists the broadcast does nothing; afterwards its items are
                // set to the places the search stored (CallState.locationSuggestions) and redrawn.
                if (suggestionAdapter != null) {
                    suggestionAdapter.items = CallState.locationSuggestions;
                    suggestionAdapter.refreshItems();
                    return;

                }
                return;
            default:
                // Any mode not handled above lands here; only the exact action "close action"
                // finishes the target, and a null action matches nothing because the literal calls
                // equals.
                if ("close action".equals(intent.getAction())) {
                    ((WebViewActivity) target).finish();
                    return;
                } else {
                    return;
                }
        }
    }

}
