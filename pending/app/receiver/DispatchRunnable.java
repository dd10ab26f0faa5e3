/*
 * Packages one deferred callback as a Runnable. An int kind selects which delivery run() performs,
 * while target, payload and an int code carry its arguments, each cast to the type that kind
 * expects. Kinds 0 to 9 cover a result receiver, a navigation callback, permission results, a
 * nullable listener, initialization callbacks, intent dispatch, a foreground notification, a
 * bottom sheet call and error replies. Any other kind takes the default branch. A kind paired with
 * the wrong argument types fails with ClassCastException only when run() executes.
 */
package app.receiver;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.emoji2.text.EmojiCompat.InitCallback;
import androidx.work.impl.foreground.SystemForegroundService;

import browser.NavigationCallbackHolder;

import com.google.android.gms.internal.measurement.c6_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.belvovia.plugin.LauncherListener;
import com.belvovia.plugin.ResultForwarder;
import com.belvovia.plugin.ResultHandler;

import compat.PermissionsResultCallback;

import holder.ValueHolder;

import intents.IntentDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listeners.DepartmentClickListener;

import io.flutter.plugin.common.MethodChannel;

public final class DispatchRunnable implements Runnable {
    /**
     * Not final, so it can change after construction. run() reads it once at the start.
     */
    public int kind;

    public final Object payload;
    public final Object target;
    public final int code;

    /**
     * Sets the same fields as the constructor below with code and payload in the other order. The
     * caller chooses kind.
     */
    public DispatchRunnable(Object target, int code, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }

    /**
     * Fixes kind 5, so run() calls dispatch on payload with the intent as argument.
     */
    public DispatchRunnable(Object payload, Intent intent, int code) {
        this.kind = 5;
        this.payload = payload;
        this.target = intent;
        this.code = code;
    }

    public DispatchRunnable(Object target, Object payload, int code, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.code = code;
    }

    public DispatchRunnable(InitCallback initCallback, int code) {
        this.kind = 4;

        // A null callback is rejected here rather than when run() later walks the list.
        if (initCallback == null) {
            throw new NullPointerException("initCallback cannot be null");
        }

        // Wraps the single callback in a one-element list so kind 4 treats one or many alike.
        // Target stays null, so a code other than 1 delivers onFailed(null).
        this.payload = new ArrayList<>(Arrays.asList(initCallback));
        this.code = code;
        this.target = null;
    }

    public DispatchRunnable(int code, ArrayList callbacks) {
        // Delegates with a null error, so any code other than 1 gives each callback
        // onFailed(null).
        this(callbacks, code, null);
    }

    public DispatchRunnable(List callbacks, int code, Throwable error) {
        this.kind = 4;
        if (callbacks == null) {
            throw new NullPointerException("initCallbacks cannot be null");
        }
        // The list is copied, so later changes to the caller's list do not change which callbacks
        // run.
        this.payload = new ArrayList<>(callbacks);
        this.code = code;
        this.target = error;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int i = 0;
        Object target = this.target;
        Object payload = this.payload;
        int code = this.code;
        switch (kind) {
            case 0:
                ((ParcelableReceiver) target).onReceiveResult(code, (Bundle) payload);
                return;
            case 1:
                ((NavigationCallbackHolder) target).callback.onNavigationEvent(code, (Bundle) payload);
                return;
            case 2:
                {
                    String[] permissions = (String[]) payload;
                    // Grant results are computed when the runnable runs, by checking each
                    // permission against this package. For example, two permissions yield a
                    // two-entry array in the same order.
                    int[] grantResults = new int[permissions.length];
                    Context context = (Activity) target;
                    PackageManager packageManager = context.getPackageManager();
                    String packageName = context.getPackageName();
                    int length = permissions.length;
                    for (; i < length; i++) {
                        grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
                    }
                    ((PermissionsResultCallback) context).onRequestPermissionsResult(code, permissions, grantResults);
                    return;
                }
            case 3:
                {
                    c6_2 listener = (c6_2) ((ValueHolder) payload).value;
                    // The held value may be null, in which case nothing is delivered.
                    if (listener != null) {
                        listener.z(code);
                    }
                    return;
                }
            case 4:
                {
                    List callbacks = (List) payload;
                    int size = callbacks.size();
                    // Only code 1 calls onInitialized() on each callback. Any other code calls
                    // onFailed() with the stored error.
                    if (code != 1) {
                        for (; i < size; i++) {
                            ((InitCallback) callbacks.get(i)).onFailed((Throwable) target);
                        }
                    } else {
                        for (; i < size; i++) {
                            ((InitCallback) callbacks.get(i)).onInitialized();
                        }
                    }
                    return;
                }
            case 5:
                ((IntentDispatcher) payload).dispatch(code, (Intent) target);
                return;
            case 6:
                ((SystemForegroundService) target).a0.notify(code, (Notification) payload);
                return;
            case 7:
                ((BottomSheetBehavior) target).M(code, (View) payload, false);
                return;
            // Kinds 8 and 9 reply with an error on a MethodChannel result reached through
            // different holders. The error code is the code passed through LiveChatUtil.getString,
            // and payload is the message.
            case 8:
                ((ResultForwarder) ((DepartmentClickListener) target).delegate).result.error(LiveChatUtil.getString(code), (String) payload, null);
                return;
            case 9:
                ((ResultHandler) target).result.error(LiveChatUtil.getString(code), (String) payload, null);
                return;
            default:
                LauncherListener launcher = (LauncherListener) target;
                MethodChannel.Result resultSink = launcher.callback;
                // Replies at most once per flag. called[0] is set before the error is sent, so
                // later runs sharing that array skip it, and a null callback sends nothing.
                if (resultSink != null && !launcher.called[0]) {
                    launcher.called[0] = true;
                    resultSink.error(LiveChatUtil.getString(code), (String) payload, null);
                }
                return;
        }
    }
}
