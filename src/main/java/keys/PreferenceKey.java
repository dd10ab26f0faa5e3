package keys;

import android.content.SharedPreferences;

import prefs.ChatPreferences;

/**
 * The SDK's typed preference keys. Each is stored in the SDK's preferences file under its snake-case
 * name (e.g. IsCampaignSuggestionsSubscribed as "is_campaign_suggestions_subscribed", the name the
 * code also reads directly).
 */
public enum PreferenceKey {
    AppChatStatus("app_chat_status"),
    CallsOperatorImageVisibility("calls_operator_image_visibility"),
    CallsOperatorNameVisibility("calls_operator_name_visibility"),
    ChatComponentOperatorImage("chat_component_operator_image"),
    ChatComponentReopenChat("chat_component_reopen_chat"),
    CustomLauncherVisibilityMode("custom_launcher_visibility_mode"),
    EnableDragDismissing("enable_drag_dismissing"),
    FeedbackValidityDuration("feedback_validity_duration"),
    IsCampaignSuggestionsSubscribed("is_campaign_suggestions_subscribed"),
    IsLoggerEnabled("is_logger_enabled"),
    IsOngoingConversationContextAutoReplyOn("is_ongoing_conversation_context_auto_reply_on"),
    JwtAccessToken("jwt_access_token"),
    JwtRefreshToken("jwt_refresh_token"),
    KnowledgeBaseRecentlyViewedLimit("knowledge_base_recently_viewed_limit"),
    NotificationClickActionSource("notification_click_action_source"),
    OngoingConversationContextAcknowledgementKey("ongoing_conversation_context_acknowledgement_key"),
    OngoingConversationContextAppStatus("ongoing_conversation_context_app_status"),
    OngoingConversationContextRequestedMessages("ongoing_conversation_context_requested_messages"),
    ShowFeedbackAfterSkip("show_feedback_after_skip"),
    VisitorEmail("visitor_email"),
    VisitorName("visitor_name"),
    VisitorPhone("visitor_phone"),
    ChatWaitingTime("chat_waiting_time"),
    HideQueueTime("hide_queue_time");

    private final String key;

    PreferenceKey(String key) {
        this.key = key;
    }

    /** The name this key is stored under. */
    public String toKey() {
        return key;
    }

    /**
     * The stored boolean, or {@code defaultValue} when there is none or no preferences yet.
     */
    public boolean getBoolean(boolean defaultValue) {
        SharedPreferences preferences = ChatPreferences.getPreferences();
        return preferences != null ? preferences.getBoolean(key, defaultValue) : defaultValue;
    }

    public String getString(String defaultValue) {
        SharedPreferences preferences = ChatPreferences.getPreferences();
        return preferences != null ? preferences.getString(key, defaultValue) : defaultValue;
    }

    /**
     * The stored value whatever its type, or {@code defaultValue} when there is none.
     */
    public Object getValue(Object defaultValue) {
        SharedPreferences preferences = ChatPreferences.getPreferences();
        Object value = preferences != null ? preferences.getAll().get(key) : null;
        return value != null ? value : defaultValue;
    }

    public boolean isStored() {
        SharedPreferences preferences = ChatPreferences.getPreferences();
        return preferences != null && preferences.contains(key);
    }
}
