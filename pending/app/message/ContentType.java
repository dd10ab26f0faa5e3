package app.message;

import hd.b_2;

public enum ContentType {
    @b_2("text")
    Text("text"),
    @b_2("chat_attachment")
    Attachment("chat_attachment"),
    @b_2("voice_note")
    VoiceNote("voice_note"),
    @b_2("applogs")
    AppLogs("applogs");
    
    private static final to.a_2 entries;
    /**
     * typeValue repeats each annotation string. "applogs" is also the stringValue of
     * MessageType.RequestLog, so the two types share that string.
     */
    private final String typeValue;

    static {
        entries = com.bumptech.glide.c_2.l0(values());
    }

    ContentType(String typeValue) {
        this.typeValue = typeValue;
    }

    public static to.a_2 getEntries() {
        return entries;
    }

    public final String getTypeValue() {
        return this.typeValue;
    }
}
