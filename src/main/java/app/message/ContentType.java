/*
 * Message content kinds; each constant's typeValue equals its Gson JSON name, so getTypeValue
 * yields the same string Gson writes.
 */
package app.message;

import com.google.gson.annotations.SerializedName;
import kotlin.enums.EnumEntries;

public enum ContentType {
    @SerializedName("text")
    Text("text"),
    @SerializedName("chat_attachment")
    Attachment("chat_attachment"),
    @SerializedName("voice_note")
    VoiceNote("voice_note"),
    @SerializedName("applogs")
    AppLogs("applogs");
    
    private static final EnumEntries entries;
    private final String typeValue;

    static {
        // Built once when the enum loads, from values() through c_2.l0; getEntries hands back this
        // one instance.
        entries = com.bumptech.glide.c_2.l0(values());
    }

    ContentType(String typeValue) {
        this.typeValue = typeValue;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getTypeValue() {
        return this.typeValue;
    }
}
