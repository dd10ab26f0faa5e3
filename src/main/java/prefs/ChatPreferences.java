package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import appcontext.AppContextHolder;
import com.zoho.livechat.android.utils.LiveChatUtil;

/**
 * The SDK's shared settings: its preferences file, the typefaces its screens use, screen sizes in
 * pixels, network state, whether the app is in the foreground, and which chat is open.
 */
public final class ChatPreferences {
    /** The name of the SDK's preferences file; every reader and writer goes through it. */
    public static final String PREFERENCES_NAME = "chat_sdk_preferences";

    /** Set when the app comes to the foreground and cleared when it goes to the background. */
    public static volatile boolean isForeground;

    /** Whether the channel's settings let the launcher show. */
    public static volatile boolean showLauncher;

    private static volatile Fonts fonts;

    private static volatile OpenChat openChat = new OpenChat(false, null);

    private ChatPreferences() {
    }

    /**
     * The typefaces of the SDK's screens. Texts, inputs and bodies use the regular face; titles,
     * headers, labels and buttons the medium one. The role names are the ones the screens use.
     */
    public static final class Fonts {
        public final Typeface regular = Typeface.create("sans-serif", Typeface.NORMAL);
        public final Typeface medium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        public final Typeface bold = Typeface.create("sans-serif", Typeface.BOLD);

        public final Typeface typeface = regular;
        public final Typeface regularTypeface = regular;
        public final Typeface regularFont = regular;
        public final Typeface defaultTypeface = regular;
        public final Typeface bodyTypeface = regular;
        public final Typeface textTypeface = regular;
        public final Typeface inputTypeface = regular;
        public final Typeface mediumTypeface = medium;
        public final Typeface titleTypeface = medium;
        public final Typeface headerTypeface = medium;
        public final Typeface labelTypeface = medium;
        public final Typeface buttonTypeface = medium;
        public final Typeface boldFont = bold;
    }

    /**
     * The chat whose screen is open: {@code isOpen} is false once it closes, {@code chatId} keeps
     * the last one.
     */
    public static final class OpenChat {
        public final boolean isOpen;
        public final String chatId;

        public OpenChat(boolean isOpen, String chatId) {
            this.isOpen = isOpen;
            this.chatId = chatId;
        }
    }

    /**
     * Opens the preferences file and builds the typefaces, so later reads don't wait for them.
     */
    public static void load() {
        getFonts();
        getPreferences();
    }

    /**
     * The SDK's preferences, or null before the application is set.
     */
    public static SharedPreferences getPreferences() {
        Context context = AppContextHolder.getAppContext();
        return context != null ? context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE) : null;
    }

    public static SharedPreferences getSharedPreferences() {
        return getPreferences();
    }

    public static Fonts getFonts() {
        Fonts current = fonts;
        if (current == null) {
            synchronized (ChatPreferences.class) {
                current = fonts;
                if (current == null) {
                    current = new Fonts();
                    fonts = current;
                }
            }
        }
        return current;
    }

    public static Fonts getInstance() {
        return getFonts();
    }

    public static Fonts getTypefaces() {
        return getFonts();
    }

    public static Fonts fonts() {
        return getFonts();
    }

    public static Fonts getTheme() {
        return getFonts();
    }

    public static Fonts getFontProvider() {
        return getFonts();
    }

    public static Fonts current() {
        return getFonts();
    }

    /**
     * True when the active network is connected; false also when there is no context yet.
     */
    public static boolean isNetworkAvailable() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static boolean isOnline() {
        return isNetworkAvailable();
    }

    public static boolean isInternetAvailable() {
        return isNetworkAvailable();
    }

    public static OpenChat getOpenChat() {
        return openChat;
    }

    /** The chat whose screen is open now; its chat id is null while none is. */
    public static OpenChat session() {
        OpenChat chat = openChat;
        return chat.isOpen ? chat : new OpenChat(false, null);
    }

    public static void updateOpenChat(String chatId, boolean isOpen) {
        openChat = new OpenChat(isOpen, chatId);
    }

    /** {@link #updateOpenChat} under the name the chat screen's start-up calls. */
    public static void setChatFlag(String chatId, boolean isOpen) {
        updateOpenChat(chatId, isOpen);
    }

    private static DisplayMetrics displayMetrics() {
        Context context = AppContextHolder.getAppContext();
        return (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics();
    }

    /**
     * Density-independent pixels to whole pixels, rounded to the nearest.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * displayMetrics().density);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dpToPxFromFloat(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth() {
        return displayMetrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return displayMetrics().heightPixels;
    }

    public static int screenHeight() {
        return getScreenHeight();
    }

    public static Point getScreenSize() {
        DisplayMetrics metrics = displayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** The visitor's id from registration (the server's "annonid"); null before registration. */
    public static String getVisitorId() {
        return LiveChatUtil.getAnnonID();
    }

    /**
     * The visitor's id under the names the pre-chat form flows pass it by, where the chat screen
     * passes {@link #getVisitorId()} (leaving a message, starting the conversation).
     */
    public static String currentValue() {
        return getVisitorId();
    }

    public static String get() {
        return getVisitorId();
    }

    /** {@link #get()} under the name the chat's open (chatOpen) calls it by. */
    public static String getCurrentValue() {
        return get();
    }

    public static String read() {
        return getVisitorId();
    }

    /**
     * Whether the visitor is registered with the server, so transcripts can be synced for them.
     */
    public static boolean isLoggedIn() {
        String visitorId = getVisitorId();
        return visitorId != null && !visitorId.isEmpty();
    }

    /** Whether the open chat's messages are synced with the server (on reconnecting): for a registered visitor. */
    public static boolean isMessageSyncEnabled() {
        return isLoggedIn();
    }

    /**
     * Puts the current launcher back after its dismiss area closed: at this opacity, with its
     * toggle opening to the side given, and shown again as its mode says when refresh is set.
     */
    public static void applyPosition(float alpha, boolean refresh, fab.FabVerticalSide side) {
        app.launcher.LauncherViewState launcher = app.launcher.LauncherManager.getCurrentLauncher();
        if (launcher != null && launcher.launcherView != null) {
            launcher.launcherView.setAlpha(alpha);
        }
        if (launcher != null && launcher.fabHost != null) {
            com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB toggle = launcher.fabHost.fab;
            toggle.setFabsVisibility(fab.FabsVisibilityState.copy(toggle.getFabsVisibility(),
                    toggle.getFabsVisibility().horizontalSide, side));
        }
        if (refresh) {
            app.launcher.LauncherManager.updateLauncher(false);
        }
    }
}
