package chatui;

/**
 * The parts of the chat the app may show or hide, each stored under its preference key (shown
 * until the app hides it).
 */
public enum ChatComponent {
    dorvenoForm("chat_component_pre_chat_form"),
    fileShare("chat_component_file_share"),
    operatorImage("chat_component_operator_image"),
    mediaCapture("chat_component_media_capture"),
    endWhenOperatorConnected("chat_component_end_when_operator_connected"),
    reopen("chat_component_reopen_chat"),
    visitorName("chat_component_visitor_name"),
    screenshot("chat_component_screenshot"),
    feedback("chat_component_feedback"),
    emailTranscript("chat_component_email_transcript"),
    endWhenInQueue("chat_component_end_when_in_queue"),
    end("chat_component_end"),
    rating("chat_component_rating"),
    endWhenBotConnected("chat_component_end_when_bot_connected");

    public final String key;

    ChatComponent(String key) {
        this.key = key;
    }
}
