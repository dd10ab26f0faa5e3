/*
 * Runs one of several startup jobs, chosen by kind, with a stored Context. Kind 0 syncs app
 * locales with the platform locale service and then sets a static flag. Kind 1 runs kind 2 on a
 * one-thread executor, and kind 2 enqueues a task. Kind 3 hands the context to a chat SDK. Any
 * other kind clears an object reached from the Glide instance, and only off the main thread.
 */
package app.receiver2;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.zoho.livechat.android.ZohoLiveChat;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import collection.IndexBasedIterator;
import collection.RefSet;
import collection.RefSetIterator;
import helpers.CharTable;
import images.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import locales.Locales;
import locales.PlatformCheck;
import locales.PlatformLocales;
import storage.AppUtils;
import tasks.TaskQueue;
import work.IdTask;

public final class StartupTask implements Runnable {
    // Selects which of the tasks in run() is executed.
    public final int kind;
    /**
     * Held strongly for the task's lifetime; every job reads it.
     */
    public final Context context;

    public StartupTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 0:
                // The locale sync runs only from API 33 and only while the holder component's
                // enabled setting is not 1. Setting it to 1 afterwards stops later runs from
                // repeating the sync.
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        Locales appLocales;
                        found: {
                            // Walks weak references to live delegates, skipping collected ones and
                            // ones without a context. The first usable context's locale service
                            // supplies the list; if that service is null, or no delegate
                            // qualifies, the result is EMPTY.
                            if (PlatformCheck.isSupported()) {
                                RefSet delegates = ActivityDelegate.activeDelegates;
                                IndexBasedIterator iterator = new RefSetIterator(delegates);
                                while (true) {
                                    Object systemService;
                                    if (iterator.hasNext()) {
                                        ActivityDelegate delegate = (ActivityDelegate) ((WeakReference) iterator.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = ((ActivityDelegateImpl) delegate).context;
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        systemService = delegateContext.getSystemService("locale");
                                    } else {
                                        systemService = null;
                                    }
                                    if (systemService != null) {
                                        LocaleList list = LocaleManagerCalls.getApplicationLocales(systemService);
                                        appLocales = new Locales(new PlatformLocales(list));
                                        break found;
                                    }
                                    break;
                                }
                                appLocales = Locales.EMPTY;
                            } else {
                                // Where the platform check fails, the locales requested through
                                // the delegate are used, or EMPTY if none were set.
                                appLocales = ActivityDelegate.requestedLocales;
                                if (appLocales == null) {
                                    appLocales = Locales.EMPTY;
                                }
                            }
                        }
                        // Without platform locales, apply the ones stored by the app.
                        if (((PlatformLocales) appLocales.impl).list.isEmpty()) {
                            // The stored tags are applied only when the locale service exists;
                            // otherwise this step is skipped, but the component is still marked.
                            String storedLanguageTags = AppUtils.readStoredLocaleTags(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                LocaleManagerCalls.setApplicationLocales(systemService, LocaleTags.toLocaleList(storedLanguageTags));
                            }
                        }
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every path, including below API 33, so it records that the attempt ran,
                // not that locales changed.
                ActivityDelegate.storedLocalesSynced = true;
                return;
            case 1:
                // Zero core threads and a zero keep-alive let the single worker exit after the
                // job. Kind 2 runs there with the same context.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new StartupTask(context, 2));
                return;
            case 2:
                TaskQueue.enqueue(context, new IdTask(13), TaskQueue.DEFAULT, false);
                return;
            case 3:
                ZohoLiveChat.e(context);
                return;
            default:
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                Intrinsics.checkNotNullParameter(context, "$context");
                Glide glide = Glide.get(context);
                char[] chars = CharTable.CHARS;
                // The clear is done only off the main thread; called on the main thread, it throws
                // instead.
                if (!(Looper.myLooper() == Looper.getMainLooper())) {
                    glide.W.f.a().clear();
                    return;
                }
                throw new IllegalArgumentException("You must call this method on a background thread");
        }
    }
}
