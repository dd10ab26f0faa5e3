/*
 * Maps a numeric failure code to an error key, an optional fixed user message and a routing for
 * the caller's detail text. The constructor looks up the key and the fixed message through two
 * static switches, then the overridden getters decide per code whether detail stands in for the
 * user message or for the debug message. Codes 0, 1, 6–10 and 13–16 expose detail as the user
 * message, and codes 2–5, 11, 12, 17 and 18 expose it as the debug message. Any code outside 0–18
 * leaves both getters to the base values, which are then null.
 */
package app.error2;

public final class MobilistenFailure extends BaseFailure {
    public final int code;
    public final String detail;

    public MobilistenFailure(String detail, int code) {
        // Only code 12 passes the detail on as the base debug message.
        super(errorKeyFor(code), userMessageFor(code), code == 12 ? detail : null);
        this.code = code;
        this.detail = detail;
    }

    /**
     * Codes 1 to 18 each have their own key; 0, negatives and anything above 18 fall to the
     * default key.
     */
    private static String errorKeyFor(int code) {
        switch (code) {
            case 1:
                return "bot_trigger_waiting_timed_out";
            case 2:
                return "device_config_exception";
            case 3:
                return "encrypted_shared_preferences_creation_failed";
            case 4:
                return "encrypted_shared_preferences_deletion_failed";
            case 5:
                return "encrypted_shared_preferences_master_key_creation_failed";
            case 6:
                return "get_messages_zldt_is_null";
            case 7:
                return "get_messages_insufficient_data";
            case 8:
                return "join_conversation_insufficient_data";
            case 9:
                return "open_conversation_insufficient_data";
            case 10:
                return "read_message_insufficient_data";
            case 11:
                return "application_context";
            case 12:
                return "application_context_from_attach_info";
            case 13:
                return "null_screen_name";
            case 14:
                return "chat_id_is_null_from_open_conversation";
            case 15:
                return "null_response_from_open_conversation";
            case 16:
                return "tried_to_create_duplicate_conversation";
            case 17:
                return "visitor_failure_guest_acknowledged";
            case 18:
                return "visitor_failure_re_registration_acknowledged";
            default:
                return "bot_trigger_received_after_timed_out";
        }
    }

    /**
     * Only codes 3, 4, 5, 11 and 12 get a fixed text, with 11 and 12 sharing one; all other codes
     * give null.
     */
    private static String userMessageFor(int code) {
        switch (code) {
            case 3:
                return "EncryptedSharedPreferences creation failed";
            case 4:
                return "EncryptedSharedPreferences deletion failed";
            case 5:
                return "EncryptedSharedPreferences master key creation failed";
            case 11:
            case 12:
                return "Application context from MobilistenInitProvider.kt is null";
            default:
                return null;
        }
    }

    @Override
    public String getUserMessage() {
        // For example, code 7 with detail "x" returns "x" here, while code 3 falls to super and
        // returns the fixed EncryptedSharedPreferences creation text.
        switch (this.code) {
            case 0:
            case 1:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 13:
            case 14:
            case 15:
            case 16:
                return this.detail;
            default:
                return super.getUserMessage();
        }
    }

    @Override
    public String getDebugMessage() {
        // The base debug message is null unless code is 12, so codes outside this list return
        // null; for example, code 7 gives null while code 2 gives detail.
        switch (this.code) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 11:
            case 12:
            case 17:
            case 18:
                return this.detail;
            default:
                return super.getDebugMessage();
        }
    }
}
