package com.zoho.livechat.android.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.appsbunches.alreefstore.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;

import appcontext.AppContextHolder;
import common.TimeUtils;
import keys.PreferenceKey;
import livechat.startup.ChatsUri;
import livechat.startup.ConversationStore;
import preferences.PreferenceHelper;
import prefs.ChatPreferences;

/**
 * The SDK's static helpers that need no screen, repository or model: logging, loose-value
 * conversions (Object -> String / Integer / Long / Double / boolean, parsing strings), HTML
 * entity unescaping, keyboard and drawable helpers, URI hand-off and the shared background
 * executor; the visitor's ids and the app's settings as the SDK stores them in its preferences;
 * waiting-time and day-label helpers. Members that need the chat tables, the channel model or the
 * listeners come with those classes.
 */
public final class LiveChatUtil {
    private static final String TAG = "LiveChatUtil";

    private static ExecutorService executorService = newExecutorService();

    private LiveChatUtil() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
        keepLogLine(String.valueOf(message));
    }

    public static void log(Throwable throwable) {
        if (throwable != null) {
            Log.e(TAG, throwable.toString(), throwable);
            keepLogLine(Log.getStackTraceString(throwable).trim());
        }
    }

    /** The SDK's latest log lines (the app log the operator's request log asks for), oldest first. */
    private static final java.util.ArrayDeque<String> logLines = new java.util.ArrayDeque<>();

    private static void keepLogLine(String line) {
        String stamped = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new Date()) + " " + line + "\n";
        synchronized (logLines) {
            if (logLines.size() == 200) {
                logLines.removeFirst();
            }
            logLines.addLast(stamped);
        }
    }

    /** A copy of the SDK's latest log lines, each ending in its line break. */
    public static java.util.ArrayList<String> getLogLines() {
        synchronized (logLines) {
            return new java.util.ArrayList<>(logLines);
        }
    }

    /** Tells the app's init listener, if any, how the SDK's start ended. */
    public static void triggerInitListener(boolean success, Integer code, String message, InitListener listener) {
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onInitSuccess();
        } else {
            listener.onInitError(code != null ? code : -1, message);
        }
    }

    /** The value as text; null gives "" so callers can compare or switch on it directly. */
    public static String getString(Object value) {
        if (value == null) {
            return "";
        }
        return value instanceof String ? (String) value : String.valueOf(value);
    }

    /** A number, or a string holding one ("12", " 12 ", "12.0"); anything else gives 0. */
    public static Integer getInteger(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        Double parsed = parseNumber(value);
        return parsed != null ? parsed.intValue() : 0;
    }

    public static Long getLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException ignored) {
                // falls through to the decimal form, e.g. "1.7E12"
            }
        }
        Double parsed = parseNumber(value);
        return parsed != null ? parsed.longValue() : 0L;
    }

    public static Double getDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        Double parsed = parseNumber(value);
        return parsed != null ? parsed : 0.0;
    }

    /** A Boolean, or a string reading "true" in any case; anything else is false. */
    public static boolean getBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value instanceof String && "true".equalsIgnoreCase(((String) value).trim());
    }

    private static Double parseNumber(Object value) {
        if (!(value instanceof String)) {
            return null;
        }
        String text = ((String) value).trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Replaces HTML character references (&amp;amp; &amp;lt; &amp;#39; &amp;#x27; ...) with their
     * characters, in one pass; tags and unknown references are left as they are. Null gives null.
     */
    public static String unescapeHtml(String text) {
        if (text == null || text.indexOf('&') < 0) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        int length = text.length();
        int i = 0;
        while (i < length) {
            char c = text.charAt(i);
            int end = c == '&' ? text.indexOf(';', i + 1) : -1;
            if (end > i + 1 && end - i <= 10) {
                String replacement = decodeEntity(text.substring(i + 1, end));
                if (replacement != null) {
                    out.append(replacement);
                    i = end + 1;
                    continue;
                }
            }
            out.append(c);
            i++;
        }
        return out.toString();
    }

    private static String decodeEntity(String name) {
        if (name.charAt(0) == '#') {
            try {
                boolean hex = name.length() > 1 && (name.charAt(1) == 'x' || name.charAt(1) == 'X');
                int codePoint = hex ? Integer.parseInt(name.substring(2), 16) : Integer.parseInt(name.substring(1));
                return Character.isValidCodePoint(codePoint) ? new String(Character.toChars(codePoint)) : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        switch (name) {
            case "amp":
                return "&";
            case "lt":
                return "<";
            case "gt":
                return ">";
            case "quot":
                return "\"";
            case "apos":
                return "'";
            case "nbsp":
                return "\u00a0";
            default:
                return null;
        }
    }

    /** A mutated copy of the drawable, tinted with the colour; null if the resource is missing. */
    public static Drawable changeDrawableColor(Context context, int drawableRes, int color) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        drawable = drawable.mutate();
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        return drawable;
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Gives the view the theme's ripple/press background (?android:attr/selectableItemBackground). */
    public static void applySelectableItemBackground(View view) {
        TypedValue outValue = new TypedValue();
        if (view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)) {
            view.setBackgroundResource(outValue.resourceId);
        }
    }

    // The SDK's preferences: written by the visitor registration (annonid), the init-failure
    // reset (screenname, app_id, android_channel) and the plugin's resource
    // settings (enablearticles). Before the application is set, each reads as its default.

    private static String getStoredString(String key) {
        SharedPreferences preferences = ChatPreferences.getPreferences();
        return preferences != null ? preferences.getString(key, null) : null;
    }

    private static boolean getStoredBoolean(String key, boolean defaultValue) {
        SharedPreferences preferences = ChatPreferences.getPreferences();
        return preferences != null ? preferences.getBoolean(key, defaultValue) : defaultValue;
    }

    /** The visitor's id that the server gave at registration (the sender id of their messages). */
    public static String getAnnonID() {
        return getStoredString("annonid");
    }

    /** The app's own id for the visitor; null when none is stored. */
    public static String getCVUID() {
        return getStoredString("cvuid");
    }

    /** The visitor's session id. */
    public static String getSID() {
        return getStoredString("sid");
    }

    /** The portal's screen name, the first slot of the visitor API paths. */
    public static String getScreenName() {
        return getStoredString("screenname");
    }

    public static String getAppID() {
        return getStoredString("app_id");
    }

    /** The stored Android channel (JSON text) as tables and lists; null when none is stored. */
    @SuppressWarnings("unchecked")
    public static Hashtable<String, Object> getAndroidChannel() {
        Object channel = com.bumptech.glide.c_2.N0(getStoredString("android_channel"));
        return channel instanceof Hashtable ? (Hashtable<String, Object>) channel : null;
    }

    /** The app's articles visibility (the plugin's setVisibility); shown until it hides them. */
    public static boolean isArticlesEnabled() {
        return getStoredBoolean("enablearticles", true);
    }

    /** The visitor's name as the chat's visitor data last gave it. */
    public static String getVisitorName() {
        return PreferenceKey.VisitorName.getString(null);
    }

    /**
     * Whole seconds left of a waiting time of {@code waitingTime} seconds that started at
     * {@code startTime} (ms); negative once it has run out.
     */
    public static int getTimeRemaining(long startTime, int waitingTime) {
        return (int) (waitingTime - (TimeUtils.now() - startTime) / 1000L);
    }

    /**
     * The calendar day of {@code time} (ms): "Today", "Yesterday", otherwise the date. Equal
     * texts mean the same day. Without a context the date is given for every day.
     */
    public static String getDateDifference(Context context, long time) {
        Calendar day = startOfDay(time);
        Calendar today = startOfDay(TimeUtils.now());
        if (context != null) {
            if (day.equals(today)) {
                return context.getString(R.string.livechat_day_today);
            }
            today.add(Calendar.DAY_OF_YEAR, -1);
            if (day.equals(today)) {
                return context.getString(R.string.livechat_day_yesterday);
            }
        }
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(time));
    }

    private static Calendar startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** Opens a web link from a message, card or span; a link without a scheme is taken as http. */
    public static void openUrl(String url) {
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        String link = url.trim();
        if (Uri.parse(link).getScheme() == null) {
            link = "http://" + link;
        }
        handleUri(AppContextHolder.getAppContext(), link);
    }

    /** Puts the text on the clipboard (a message's content or comment). */
    public static void copyText(String text) {
        Context context = AppContextHolder.getAppContext();
        if (context == null || text == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * Hands a mailto:, tel: or other link to whatever app handles it. A context that is not an
     * activity starts it in a new task; no handler only logs.
     */
    public static void handleUri(Context context, String uri) {
        if (context == null || uri == null || uri.trim().isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.trim()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            log(e);
        }
    }

    public static boolean isActivityLive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Bot senders' ids start with "$" (the rule the message mapper applies to message.sender). */
    public static boolean isBotSender(String sender) {
        return sender != null && sender.startsWith("$");
    }

    /**
     * Runs the task on the shared background executor. One shut down or rejected is replaced
     * and the task submitted again; any other failure is logged, never thrown to the caller.
     */
    public static void submitTaskToExecutorServiceSafely(Runnable task) {
        try {
            getExecutorService().submit(task);
        } catch (RejectedExecutionException e) {
            reInitialiseExecutorService();
            try {
                getExecutorService().submit(task);
            } catch (Throwable again) {
                log(again);
            }
        } catch (Throwable t) {
            log(t);
        }
    }

    /** A fresh executor if the current one has been shut down (called when the SDK starts again). */
    public static synchronized void reInitialiseExecutorService() {
        if (executorService == null || executorService.isShutdown()) {
            executorService = newExecutorService();
        }
    }

    // Daemon threads, so a pending task never keeps the process alive.
    private static ExecutorService newExecutorService() {
        return Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, TAG);
            thread.setDaemon(true);
            return thread;
        });
    }

    private static synchronized ExecutorService getExecutorService() {
        return executorService;
    }

    // The conversations (the local store) and the chat settings of the stored channel.

    /** Receives the chat events (CHAT_OPEN, CHAT_MISSED, QUEUE_POSITION ...) with the conversation. */
    public interface ChatEventListener {
        void onChatEvent(String event, SalesIQChat chat);
    }

    /** Where chat events go (the plugin's event channel); null drops them. */
    public static volatile ChatEventListener chatEventListener;

    /** Receives the SDK's events for the app (OPERATOR_ONLINE, OPERATOR_OFFLINE, SUPPORT_OPEN ...) with their values. */
    public interface SalesIQEventListener extends com.zoho.livechat.android.listeners.SalesIQListener {
        void onSalesIQEvent(String event, Object first, Object second);

        @Override
        default void handleCustomLauncherVisibility(boolean visible) {
            onSalesIQEvent("CUSTOM_LAUNCHER_VISIBILITY", visible, null);
        }
    }

    /** Where the SDK's events go (the plugin's event channel); null drops them. */
    public static volatile SalesIQEventListener salesIQEventListener;

    /** Hands an SDK event to the listener. */
    public static void triggerSalesIQListener(String event, Object first, Object second) {
        SalesIQEventListener listener = salesIQEventListener;
        if (listener != null) {
            listener.onSalesIQEvent(event, first, second);
        }
    }

    /** The placeholder chat id of a triggered chat that is not started on the server yet. */
    private static final String TRIGGER_TEMP_CHID = "trigger_temp_chid";

    public static SalesIQChat getChat(String chatId) {
        return ConversationStore.getChat(chatId);
    }

    public static SalesIQChat getChatFromConvID(String conversationId) {
        return ConversationStore.getChatFromConvID(conversationId);
    }

    /** The conversation known by this chat id, conversation id or acknowledgement key; null when none. */
    public static SalesIQChat getChatWithAnyId(String id) {
        SalesIQChat chat = ConversationStore.getChat(id);
        if (chat == null) {
            chat = ConversationStore.getChatFromConvID(id);
        }
        return chat != null ? chat : ConversationsLocalDataSource.getInstance$mobilisten_release().getChatFromAcknowledgementKey(id);
    }

    private static Channel channel() {
        return PreferenceHelper.INSTANCE.getChannel();
    }

    /** Chat is offered unless the channel leaves it out of its components; false before a channel is stored. */
    public static boolean isChatEnabled() {
        Channel channel = channel();
        return channel != null && (channel.getComponents() == null || channel.getComponents().contains("chat"));
    }

    /** Seconds a visitor waits for an operator before the chat is missed (the app's setting, else the channel's waiting_time); 0 when unset. */
    public static long getChatWaitingTime() {
        if (PreferenceKey.ChatWaitingTime.isStored()) {
            return ((Number) PreferenceKey.ChatWaitingTime.getValue(0L)).longValue();
        }
        Channel channel = channel();
        Long seconds = channel != null ? getLong(channel.getWaitingTime()) : null;
        return seconds != null ? seconds : 0L;
    }

    /** One live chat at a time unless the channel allows several. */
    public static boolean isMultipleChatsDisabled() {
        Channel channel = channel();
        return channel == null || !Boolean.TRUE.equals(channel.getAllowMultipleLiveChat());
    }

    /** Whether a triggered chat waits under its placeholder chat id. */
    public static boolean isTriggerChatAvailable() {
        return ConversationStore.getChat(TRIGGER_TEMP_CHID) != null;
    }

    /** Removes the triggered chat that waits under its placeholder chat id. */
    public static void deleteTriggerChat() {
        AppContextHolder.getApplication().getContentResolver().delete(ChatsUri.CONTENT_URI, "CHATID=?", new String[]{TRIGGER_TEMP_CHID});
    }

    /** Hands a chat event to the listener. */
    public static void triggerChatListener(String event, SalesIQChat chat) {
        // Undispatched: the listeners hear it before this returns.
        kotlinx.coroutines.BuildersKt.launch(scope.AppScope.instance, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.UNDISPATCHED,
                new app.notify.ListenerNotifyCoroutine(new events.ChatScope(event), new events.ChatContext(chat), null));
    }

    /** A visitor without a name of their own (no name, or a blank one) is anonymous. */
    public static boolean isAnnonVisitorbyName(String name) {
        return name == null || name.trim().isEmpty();
    }

    // The stored channel's settings that the launcher, the chat screen, the feedback card and the
    // plugin branch on, and the open conversations. Before a channel is stored, each reads as off.

    /**
     * Whether a chat can be started while the brand's operators are offline: always while they are
     * online, else unless the channel's offline content turns its offline form off.
     */
    public static boolean enableChatInOfflineMode() {
        Channel channel = channel();
        return app.settings.PreferenceStore.getBoolean(keys.PreferenceKey.AppChatStatus, false) || channel == null
                || channel.getOfflineContent() == null || !Boolean.FALSE.equals(channel.getOfflineContent().showOfflineForm());
    }

    /** Whether the launcher hides while the brand's operators are offline: the channel says so and they are. */
    public static boolean isHideWhenOffline() {
        Channel channel = channel();
        return channel != null && Boolean.TRUE.equals(channel.getHideWhenOffline())
                && !app.settings.PreferenceStore.getBoolean(keys.PreferenceKey.AppChatStatus, false);
    }

    /** Set when a chat is opened to be started (ChatLaunchTask); ours: nothing reads it yet. */
    public static volatile boolean startChatEnabled;

    public static void setStartChatEnabled() {
        startChatEnabled = true;
    }

    /** ChatLaunchTask's other kinds (ours: no rule shows beyond the text they get): the text is logged. */
    public static void a(String message) {
        log(message);
    }

    /** ChatSdkSupplier 3 (ours): the supplier it is handed is run and its value given back. */
    public static Object c(kotlin.jvm.functions.Function0 supplier) {
        return supplier.invoke();
    }

    /** The conversations (their list and screen) are offered whenever chat is. */
    public static boolean isConversationEnabled() {
        return isChatEnabled();
    }

    /** Whether the portal publishes articles (resources.article.enabled); the app's own switch is isArticlesEnabled. */
    public static boolean isArticlesEnabledFromSalesIQ() {
        Channel channel = channel();
        Channel.Resources resources = channel != null ? channel.getResources() : null;
        return resources != null && resources.getArticle() != null && Boolean.TRUE.equals(resources.getArticle().getEnabled());
    }

    /** Whether an ended or missed chat may be reopened (allow_chat_reopen). */
    public static boolean isReopenEnabled() {
        Channel channel = channel();
        return channel != null && Boolean.TRUE.equals(channel.getAllowChatReopen());
    }

    public static boolean isVoiceMessageEnabled() {
        Channel channel = channel();
        return channel != null && Boolean.TRUE.equals(channel.getVoiceNotesEnabled());
    }

    /** Files may be shared when the channel allows it (share_file) and the licence doesn't forbid it. */
    public static boolean isFileSharingEnabled() {
        Channel channel = channel();
        return channel != null && Boolean.TRUE.equals(channel.getShareFile())
                && (channel.getLicenseInfo() == null || !Boolean.FALSE.equals(channel.getLicenseInfo().getFilesharing()));
    }

    private static Channel.Chat chatSettings() {
        Channel channel = channel();
        return channel != null ? channel.getChat() : null;
    }

    /** Whether the visitor may leave a written comment on a chat (chat.feedback.enabled, and the app shows it). */
    public static boolean canShowFeedback() {
        Channel.Chat chat = chatSettings();
        return chat != null && chat.getFeedback() != null && Boolean.TRUE.equals(chat.getFeedback().getEnabled())
                && isChatComponentShown(chatui.ChatComponent.feedback);
    }

    /** Whether the visitor may rate a chat (chat.rating.enabled, and the app shows it). */
    public static boolean canShowRating() {
        Channel.Chat chat = chatSettings();
        return chat != null && chat.getRating() != null && Boolean.TRUE.equals(chat.getRating().getEnabled())
                && isChatComponentShown(chatui.ChatComponent.rating);
    }

    /** Whether the app shows that part of the chat (setChatComponentVisibility; shown until it hides it). */
    public static boolean isChatComponentShown(chatui.ChatComponent component) {
        SharedPreferences preferences = ChatPreferences.getPreferences();
        return preferences == null || preferences.getBoolean(component.key, true);
    }

    /** Whether the launcher shows the connected operator's image (chat.show_operator_image). */
    public static boolean canShowOperatorImageInLauncher() {
        Channel.Chat chat = chatSettings();
        return chat != null && Boolean.TRUE.equals(chat.getShowOperatorImage());
    }

    /** Whether chat rows show the operator's image: unless the app hid the chat's operator-image component. */
    public static boolean canShowOperatorImageInChat() {
        return isChatComponentShown(chatui.ChatComponent.operatorImage);
    }

    private static Channel.PortalConfig portalConfig() {
        Channel channel = channel();
        return channel != null ? channel.getPortalConfig() : null;
    }

    /**
     * The chat privacy setting while the portal has GDPR on, else 0: 1 informs the visitor (an
     * okay button), 2 asks for consent (accept and decline).
     */
    public static int getChatConsentConfig() {
        Channel.PortalConfig config = portalConfig();
        if (config == null || !Boolean.TRUE.equals(config.getIsgdprenabled()) || config.getChatprivacyconfig() == null) {
            return 0;
        }
        return config.getChatprivacyconfig();
    }

    public static String getChatConsentPolicyUrl() {
        Channel.PortalConfig config = portalConfig();
        return config != null ? config.getChatprivacypolicyurl() : null;
    }

    /** A chat starts only after the visitor accepts (consent config 2): asked until the visitor has. */
    public static boolean requireChatGDPRConsent() {
        return getChatConsentConfig() == 2 && !isChatConsentGiven();
    }

    /** Whether the visitor has given the consent to chat (ChatFragment.grantGdprConsent). */
    public static boolean isChatConsentGiven() {
        SharedPreferences preferences = ChatPreferences.getPreferences();
        return preferences != null && preferences.getBoolean("chat_consent_given", false);
    }

    /** Like the chat consent: 2 asks to accept or decline translation, any other value only informs. */
    public static int getGoogleTranslateConsentConfig() {
        Channel channel = channel();
        Channel.NotifyGoogletranslatorUsage usage = channel != null ? channel.getNotifyGoogletranslatorUsage() : null;
        return usage != null && usage.getCode() != null ? usage.getCode() : 0;
    }

    public static String getGoogleTranslateConsentPolicyUrl() {
        Channel channel = channel();
        Channel.NotifyGoogletranslatorUsage usage = channel != null ? channel.getNotifyGoogletranslatorUsage() : null;
        return usage != null ? usage.getUrl() : null;
    }

    /** The visitor's language: the device's (e.g. "en"). */
    public static String getLanguage() {
        return java.util.Locale.getDefault().getLanguage();
    }

    /**
     * The portal's article title in the device's language (keys such as "en", "pt_br", "fa_IR");
     * null when none is set for it.
     */
    public static String getCustomArticleTitle() {
        Channel channel = channel();
        Channel.Resources resources = channel != null ? channel.getResources() : null;
        if (resources == null || resources.getArticle() == null || resources.getArticle().getCustomTitle() == null) {
            return null;
        }
        com.google.gson.JsonObject titles = json.GsonProvider.gson.toJsonTree(resources.getArticle().getCustomTitle()).getAsJsonObject();
        java.util.Locale locale = java.util.Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        for (String key : new String[]{language + "_" + country.toLowerCase(java.util.Locale.ROOT), language + "_" + country, language}) {
            com.google.gson.JsonElement title = titles.get(key);
            if (title != null && title.isJsonPrimitive() && !title.getAsString().isEmpty()) {
                return title.getAsString();
            }
        }
        return null;
    }

    /** A title the app set for the conversations page; the app sets none in this build, so the page's own title shows. */
    public static String getConversationTitle() {
        return null;
    }

    /** The channel's is_app_enabled; a channel that doesn't say counts as enabled. */
    /** Whether the portal serves this SDK: once its channel settings are stored (they come only to a served one). */
    public static boolean isSupportedVersion() {
        return channel() != null;
    }

    /** Whether the portal's channel (the embed) is enabled: unless its settings say it is not. */
    public static boolean isEmbedAllowed() {
        Channel channel = channel();
        return channel != null && !Boolean.FALSE.equals(channel.isEnabled());
    }

    public static boolean isAppEnabled() {
        Channel channel = channel();
        return channel != null && !Boolean.FALSE.equals(channel.isAppEnabled());
    }

    /** The channel's is_enabled; a channel that doesn't say counts as enabled. */
    public static boolean isEnabled() {
        Channel channel = channel();
        return channel != null && !Boolean.FALSE.equals(channel.isEnabled());
    }

    /** With one live chat at a time, a new chat is refused while another is open. */
    public static boolean isMultipleChatRestricted() {
        return isMultipleChatsDisabled() && !getAllOpenChatIds().isEmpty();
    }

    public static Boolean checkMultipleChatRestriction() {
        return isMultipleChatRestricted();
    }

    // Conversation statuses: 1 waiting for an operator, 2 connected, 5 waiting in the queue.
    private static final String OPEN_STATUSES = "STATUS IN (1, 2, 5)";
    private static final String CONNECTED_STATUS = "STATUS = 2";

    /** The chat ids of the open conversations, newest first. */
    public static java.util.ArrayList<String> getAllOpenChatIds() {
        return chatIds(OPEN_STATUSES, null);
    }

    /** The same, of one type only; conversations stored without a type are chats. */
    public static java.util.ArrayList<String> getAllOpenChatIds(app.chat.adapter.ConversationType type) {
        return chatIds(OPEN_STATUSES, type);
    }

    /** The chat ids of the conversations connected to an operator or bot, newest first. */
    public static java.util.ArrayList<String> getConnectedChatIds() {
        return chatIds(CONNECTED_STATUS, null);
    }

    public static java.util.ArrayList<String> getConnectedChatIds(app.chat.adapter.ConversationType type) {
        return chatIds(CONNECTED_STATUS, type);
    }

    private static java.util.ArrayList<String> chatIds(String statuses, app.chat.adapter.ConversationType type) {
        java.util.ArrayList<String> ids = new java.util.ArrayList<>();
        String selection = statuses + " AND CHATID IS NOT NULL";
        String[] args = null;
        if (type != null) {
            selection += type == app.chat.adapter.ConversationType.Chat ? " AND (TYPE = ? OR TYPE IS NULL)" : " AND TYPE = ?";
            args = new String[]{type.name()};
        }
        android.database.Cursor cursor = AppContextHolder.getApplication().getContentResolver()
                .query(ChatsUri.CONTENT_URI, new String[]{"CHATID"}, selection, args, "LMTIME DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    ids.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
        }
        return ids;
    }

    /** The conversation with the latest message, whatever its status; null when there is none. */
    public static SalesIQChat getRecentChat() {
        android.database.Cursor cursor = AppContextHolder.getApplication().getContentResolver()
                .query(ChatsUri.CONTENT_URI, null, null, null, "LMTIME DESC");
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? SalesIQChat.fromCursor(cursor, json.GsonProvider.gson) : null;
        } finally {
            cursor.close();
        }
    }

    // The texts of the visitor's feedback card: the channel's, else a plain thank-you.

    private static String orThanks(String text, Context context) {
        return text != null && !text.trim().isEmpty() ? unescapeHtml(text) : context.getString(R.string.livechat_feedback_thanks);
    }

    /** The channel's answer to a rating: 1 sad, 2 neutral, 3 happy (chat.reaction). */
    /** The rating response for a rating given as text (no number: no rating). */
    public static String getRatingResponse(Context context, String rating) {
        int value;
        try {
            value = rating == null ? 0 : Integer.parseInt(rating.trim());
        } catch (NumberFormatException e) {
            value = 0;
        }
        return getRatingResponse(context, value);
    }

    public static String getRatingResponse(Context context, int rating) {
        Channel.Chat chat = chatSettings();
        Channel.Chat.Reaction reaction = chat != null ? chat.getReaction() : null;
        String text = null;
        if (reaction != null) {
            text = rating == 1 ? reaction.getSad() : rating == 2 ? reaction.getNeutral() : rating == 3 ? reaction.getHappy() : null;
        }
        return orThanks(text, context);
    }

    /** The channel's answer to a written comment; a call has its own (call.feedback.message). */
    public static String getFeedbackResponse(SalesIQChat conversation, Context context) {
        Channel channel = channel();
        String text = null;
        if (channel != null && conversation != null && conversation.getType() == app.chat.adapter.ConversationType.Call) {
            Channel.CallConfigurations call = channel.getCallConfigurations();
            text = call != null && call.getFeedback() != null ? call.getFeedback().getMessage() : null;
        } else {
            Channel.Chat chat = chatSettings();
            text = chat != null && chat.getFeedback() != null ? chat.getFeedback().getMessage() : null;
        }
        return orThanks(text, context);
    }

    /** The channel's thanking message for a chat the visitor neither rated nor commented on. */
    public static String getThankingResponse(SalesIQChat conversation, Context context) {
        Channel.Chat chat = chatSettings();
        return orThanks(chat != null ? chat.getThankingMessage() : null, context);
    }

    // The pre-chat form answered inside a conversation (the form context): started when its first
    // question is sent, completed when every answer is in or the server ends it (16001). Nothing
    // stores it, so a new process starts with no form context.

    private static volatile boolean formContextStarted;

    public static boolean isFormContextStarted() {
        return formContextStarted;
    }

    public static void setFormContextStarted() {
        formContextStarted = true;
    }

    /** Whether the form context under way is the proactive chat's (there is one form context at a time). */
    public static boolean isProActiveFormContextStarted() {
        return formContextStarted;
    }

    public static void setFormContextCompleted() {
        formContextStarted = false;
    }

    /** The public API's view of a stored chat (what the app's chat callbacks receive). */
    public static app.chat.VisitorChat getVisitorChatObject(SalesIQChat chat) {
        return new app.chat.VisitorChat(chat.getChid(), chat.getQuestion(), chat.getStatus(), chat.getDepartmentName(), chat.getAttenderName(), chat.getUnreadCount());
    }

    // Device registration's start-up steps.

    /** The anonymous visitor's id that device registration stored (annonid); null before it. */
    public static String getAVUID() {
        return getAnnonID();
    }

    /** The real-time channel may always be opened while the app is in the foreground. */
    public static boolean canConnectToWMS() {
        return ChatPreferences.isForeground;
    }

    // What the plugin's push handling calls.

    /** The chat id of the conversation stored under this visitor id (its acknowledgement key, VISITORID); null when none is. */
    public static String getChatidfromVisitorID(String visitorId) {
        android.database.Cursor cursor = AppContextHolder.getApplication().getContentResolver()
                .query(ChatsUri.CONTENT_URI, new String[]{"CHATID"}, "VISITORID=?", new String[]{visitorId}, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** The local chat id of a conversation stored under this reply chat id; the id itself when none is. */
    public static String getChatid(String id) {
        android.database.Cursor cursor = AppContextHolder.getApplication().getContentResolver()
                .query(ChatsUri.CONTENT_URI, new String[]{"CHATID"}, "RCHATID=?", new String[]{id}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return id;
    }

    /**
     * The text with each card number in it (13 to 19 digits, spaces or dashes between them)
     * masked but for its last four digits.
     */
    public static String getMaskedMessage(String text) {
        if (text == null) {
            return null;
        }
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\\d(?:[ -]?\\d){12,18}").matcher(text);
        StringBuffer masked = new StringBuffer();
        while (matcher.find()) {
            String digits = matcher.group().replaceAll("[ -]", "");
            String shown = "*".repeat(digits.length() - 4) + digits.substring(digits.length() - 4);
            matcher.appendReplacement(masked, shown);
        }
        matcher.appendTail(masked);
        return masked.toString();
    }

    /** Marks the chat the chat screen shows as the open one. */
    public static void setCurrentChatID(String chatId) {
        ChatPreferences.updateOpenChat(chatId, true);
    }

    /** Forgets which conversation the chat screen had open. */
    public static void removeCurrentChatPKID() {
        ChatPreferences.updateOpenChat(null, false);
    }

    /** Tells the app the unread count (the UNREAD_COUNT event). */
    public static void updateBadgeListener(int count) {
        updateBadgeListener(count, true);
    }

    /** The same; {@code notify} false leaves the app's event out. */
    public static void updateBadgeListener(int count, boolean notify) {
        if (notify) {
            triggerSalesIQListener("UNREAD_COUNT", count, null);
        }
    }

    /** Whether a push shows while the app is in the foreground: unless the app turned in-app notifications off. */
    public static boolean canShowInAppNotification() {
        return getStoredBoolean("showinappnotification", true);
    }

    // Opening the SDK's screens from the launcher.

    /** The chat screen and the SDK's home screen (conversations and articles), by class name. */
    static final String CHAT_ACTIVITY = "com.zoho.livechat.android.ui.activities.ChatActivity";
    static final String HOME_ACTIVITY = "com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity";

    /**
     * Opens what a tap on the launcher opens: the conversation when exactly one is open, else the
     * home screen with the conversations. A screen that is not in the build is not opened (logged).
     */
    public static void openChat(android.content.Context context, boolean fromNotification, boolean fromLauncher,
            boolean waitForTrigger, boolean singleTask) {
        if (context == null) {
            return;
        }
        java.util.List<String> openChats = getAllOpenChatIds();
        android.content.Intent intent = new android.content.Intent();
        String screen = openChats.size() == 1 ? CHAT_ACTIVITY : HOME_ACTIVITY;
        intent.setClassName(context.getPackageName(), screen);
        if (openChats.size() == 1) {
            intent.putExtra("chid", openChats.get(0));
            if (singleTask) {
                intent.putExtra("mode", "SINGLETASK");
            }
        }
        try {
            Class.forName(screen);
        } catch (ClassNotFoundException e) {
            log("openChat: " + screen + " is not in the build");
            return;
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // The home screen's.

    /** The app's channel settings (from device registration); null before them. */
    public static Channel getChannel() {
        return channel();
    }

    /** Whether the chat screen may open offline for this chat: only for a conversation already started (its messages are stored). */
    public static boolean canAllowOpenChatActivityInOfflineState(SalesIQChat chat) {
        return chat != null && chat.getChid() != null && !"temp_chid".equals(chat.getChid());
    }

    // The conversation list's.

    /**
     * The visitor's conversations from the local store, latest message first; a non-empty query
     * keeps those whose question, operator or department holds it.
     */
    public static java.util.ArrayList<SalesIQChat> getConversations(String query) {
        java.util.ArrayList<SalesIQChat> chats = new java.util.ArrayList<>();
        String selection = "CHATID IS NOT NULL";
        String[] args = null;
        if (query != null && !query.trim().isEmpty()) {
            selection += " AND (QUESTION LIKE ? OR ATTENDER LIKE ? OR DEPTNAME LIKE ?)";
            String like = "%" + query.trim() + "%";
            args = new String[]{like, like, like};
        }
        android.database.Cursor cursor = AppContextHolder.getApplication().getContentResolver()
                .query(ChatsUri.CONTENT_URI, null, selection, args, "LMTIME DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    chats.add(SalesIQChat.fromCursor(cursor, json.GsonProvider.gson));
                }
            } finally {
                cursor.close();
            }
        }
        return chats;
    }

    // What the SDK's chat notification and its jobs (app.jobs.TaskRunnable) call.

    /** The small icon the app chose for the SDK's notifications (stored as "notificationicon"); 0 for the theme's. */
    public static int getNotificationIcon() {
        SharedPreferences preferences = ChatPreferences.getPreferences();
        return preferences != null ? preferences.getInt("notificationicon", 0) : 0;
    }

    /** A chat event for the app, run on the main thread (TaskRunnable case 5): the event and its chat id go to the app's SDK listener. */
    public static void e(String event, com.zoho.livechat.android.listeners.SalesIQListener listener, String chatId,
            notifications.ChatCallback callback) {
        triggerSalesIQListener(event, chatId, null);
    }

    /** The dialog's text field done with: the keyboard closes and [dialog] is dismissed. */
    public static void f(android.widget.EditText input, android.app.Dialog dialog, View view) {
        if (input != null) {
            InputMethodManager manager = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** The chat's feedback dialog: the three-point rating, the given [rating] (1-3) preselected. */
    /**
     * The post-chat feedback dialog (chat.feedback.RatingFeedbackView): the three rating icons, shown
     * while the brand lets the visitor rate, the comment, shown while it takes comments, and submit,
     * which sends what was given (app.receiver2.DialogClickListener 6); [rating] is preselected (0: none).
     */
    public static void showFeedbackDialog(Context context, SalesIQChat chat, int rating) {
        if (context == null || chat == null) {
            return;
        }
        View view = android.view.LayoutInflater.from(context).inflate(R.layout.siq_dialog_feedback, null);
        chat.feedback.RatingFeedbackView feedback = new chat.feedback.RatingFeedbackView();
        feedback.chat = chat;
        feedback.feedbackContainer = view.findViewById(R.id.siq_feedback_container);
        feedback.ratingIconOne = view.findViewById(R.id.siq_feedback_rating_sad);
        feedback.ratingIconTwo = view.findViewById(R.id.siq_feedback_rating_neutral);
        feedback.ratingIconThree = view.findViewById(R.id.siq_feedback_rating_happy);
        feedback.labelOne = view.findViewById(R.id.siq_feedback_rating_sad_text);
        feedback.labelTwo = view.findViewById(R.id.siq_feedback_rating_neutral_text);
        feedback.labelThree = view.findViewById(R.id.siq_feedback_rating_happy_text);
        feedback.commentInput = view.findViewById(R.id.siq_feedback_comment);
        feedback.submitButton = view.findViewById(R.id.siq_feedback_submit);
        if (!canShowRating()) {
            ((View) feedback.ratingIconOne.getParent()).setVisibility(View.GONE);
        }
        if (!canShowFeedback()) {
            feedback.commentInput.setVisibility(View.GONE);
        }
        feedback.ratingIconOne.setOnClickListener(new chat.feedback.RatingClickListener(feedback, 0));
        feedback.ratingIconTwo.setOnClickListener(new chat.feedback.RatingClickListener(feedback, 1));
        feedback.ratingIconThree.setOnClickListener(new chat.feedback.RatingClickListener(feedback, 2));
        feedback.commentInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable text) {
                feedback.updateSubmitState();
            }
        });
        feedback.dialog = new androidx.appcompat.app.AlertDialog.Builder(context).setView(view).create();
        feedback.dialog.show();
        // Skipping the rating drops the chat's feedback card (unless the app asks for feedback after a skip).
        view.findViewById(R.id.siq_feedback_skip).setOnClickListener(new app.chat.actions.OperationClickListener(feedback, chat, feedback.dialog, 1));
        if (rating > 0 && canShowRating()) {
            feedback.setRating(rating);
        }
        feedback.updateSubmitState();
    }

    public static void showFeedbackDialog(Context context, SalesIQChat chat) {
        showFeedbackDialog(context, chat, 0);
    }

    /** The toolbar's title in the app's title typeface. */
    public static void applyFontForToolbarTitle(androidx.appcompat.widget.Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof android.widget.TextView) {
                ((android.widget.TextView) child).setTypeface(ChatPreferences.getInstance().titleTypeface);
            }
        }
    }

    /**
     * The launcher's tap: opens the chat as openChat does (from the launcher, single task); then
     * [onOpened] (a Runnable) runs.
     */
    public static void openChat(android.content.Context context, String question, boolean fromNotification, boolean fromLauncher,
            boolean waitForTrigger, boolean singleTask, Object extras, Object onOpened, Object listener) {
        openChat(context, fromNotification, fromLauncher, waitForTrigger, singleTask);
        if (onOpened instanceof Runnable) {
            ((Runnable) onOpened).run();
        }
    }
}
