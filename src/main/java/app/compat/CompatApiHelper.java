/*
 * Thin wrappers around newer Android APIs. They cover typed PackageManager flag objects,
 * class-typed parcelable extra lookups, ImageReader builder setup and back-callback registration.
 * Each method makes one platform call. The ImageReader setters each change one setting on a
 * builder, such as the one newImageReaderBuilder returns.
 */
package app.compat;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.SyncFence;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Messenger;
import android.os.Parcelable;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;


import com.zoho.livechat.android.modules.notifications.sdk.entities.SalesIQNotificationPayload;

import java.util.ArrayList;

public abstract class CompatApiHelper {
    public static PackageManager.ComponentInfoFlags getComponentInfoFlags() {
        // Each flag value is a fixed constant passed through unchanged.
        return PackageManager.ComponentInfoFlags.of(640L);
    }

    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(4096L);
    }

    public static PackageManager.PackageInfoFlags getPackageInfoFlagsNone() {
        // Zero asks for no optional flags; the same holds for the resolve variant below.
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static PackageManager.ResolveInfoFlags getResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(65536L);
    }

    public static PackageManager.ResolveInfoFlags getResolveInfoFlagsNone() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }

    public static void getVendingPackageInfo(PackageManager packageManager, PackageManager.PackageInfoFlags packageInfoFlags) throws PackageManager.NameNotFoundException {
        // The returned PackageInfo is discarded, so the only visible effect is a
        // NameNotFoundException when the package is absent.
        packageManager.getPackageInfo("com.android.vending", packageInfoFlags);
    }

    public static void awaitFence(SyncFence syncFence) {
        // Blocks the calling thread with no timeout until the fence signals.
        syncFence.awaitForever();
    }

    public static Object getNotificationExtra(Intent intent) {
        // The class-typed lookup returns null when the extra is absent.
        return intent.getParcelableExtra("notification", Notification.class);
    }

    public static Object getNotificationPayload(Intent intent) {
        return intent.getParcelableExtra("payload", SalesIQNotificationPayload.class);
    }

    public static Object getClientCallbackMessenger(Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static ArrayList getSelectedItems(Bundle bundle) {
        // Elements are checked only against Parcelable, so callers still cast each item to its
        // concrete type.
        return bundle.getParcelableArrayList("selectedItems", Parcelable.class);
    }

    public static ImageReader.Builder newImageReaderBuilder(int width, int height) {
        // Width and height go straight to the builder. Format, image count and usage come from the
        // setters below.
        return new ImageReader.Builder(width, height);
    }

    public static void noOp() {
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback backCallback) {
        // Registers the callback at a fixed priority constant.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, backCallback);
    }

    public static void setDefaultImageFormat(ImageReader.Builder builder) {
        builder.setImageFormat(34);
    }

    public static void setDefaultMaxImages(ImageReader.Builder builder) {
        builder.setMaxImages(5);
    }

    public static void setDefaultUsage(ImageReader.Builder builder) {
        builder.setUsage(256L);
    }

    public static OnBackInvokedCallback toBackInvokedCallback(Object obj) {
        // Unchecked cast: an argument that is not a callback throws ClassCastException.
        return (OnBackInvokedCallback) obj;
    }
}
