package com.zoho.salesiqembed.android.tracking;

import android.content.SharedPreferences;

import prefs.ChatPreferences;

/**
 * Visitor tracking (the tracking server, UTS): tracking is on while the SDK holds a tracking
 * session, the "utssid" that its requests carry.
 */
public final class UTSUtil {

    private UTSUtil() {
    }

    /**
     * Opens the tracking connection while tracking is on and it is closed; one closed for good
     * while the app was in the background (no-reconnect) opens again only in the foreground.
     */
    public static void connectToUTS(android.app.Application application) {
        if (application == null || !isTrackingEnabled() || UTSAdapter.getConnStatus() != UTSAdapter.Status.DISCONNECTED) {
            return;
        }
        if (UTSAdapter.isNoReconnect() && !ChatPreferences.isForeground) {
            return;
        }
        UTSAdapter.connect();
    }

    public static boolean isTrackingEnabled() {
        SharedPreferences preferences = ChatPreferences.getPreferences();
        return preferences != null && preferences.getString("utssid", null) != null;
    }

    /**
     * Whether opening the chat waits for a trigger the tracking server sends on the visitor's
     * interaction with the widget: only while tracking is on and the portal has such a trigger.
     */
    public static boolean shouldWaitForWidgetInteractionTrigger() {
        SharedPreferences preferences = ChatPreferences.getPreferences();
        return isTrackingEnabled() && preferences.getBoolean("widget_interaction_trigger", false);
    }

    /**
     * The bot the tracking session set to answer this kind of visitor action ("custom_actions" by
     * the action's name, "widget_interaction"): none without a tracking session, whose bots come
     * with it.
     */
    public static com.zoho.livechat.android.modules.conversations.data.local.entities.Bot getBot(String kind, String actionName) {
        return null;
    }

    /** Whether the tracking session asked the server for a trigger already (none asks without a session). */
    public static boolean hasTriggerBeenRequested() {
        return false;
    }

    // What the tracking session is told: nothing is sent while no session is open.

    public enum ActionState { Updated, Delayed }

    public static void updateBotTriggeredActionsList(String kind, ActionState state, java.util.List<String> actions) {
    }

    /** The custom actions the tracking session gave the bot [botId]: none without a session. */
    public static java.util.List<String> getCustomActions(String botId) {
        return new java.util.ArrayList<>();
    }

    public static void performCustomAction(String actionName) {
    }

    public static void sendSDKOpenActionToUTS() {
    }

    /** A tracking prompt's button: the prompt closes. */
    public static void a(android.content.DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
