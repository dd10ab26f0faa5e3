/*
 * Eleven rich-text style constants whose JSON forms Gson takes from SerializedName; no constant
 * stores its string, so that annotation is the only mapping.
 */
package app.message;

import com.google.gson.annotations.SerializedName;
import kotlin.enums.EnumEntries;

public enum RichTextStyle {
    @SerializedName("emojis")
    Emojis,
    @SerializedName("link")
    Link,
    @SerializedName("blockquote")
    Blockquote,
    @SerializedName("heading")
    Heading,
    /**
     * JSON form is codeblock, one lowercase word, though the constant is CodeBlock.
     */
    @SerializedName("codeblock")
    CodeBlock,
    @SerializedName("quote")
    Quote,
    @SerializedName("bold")
    Bold,
    @SerializedName("underline")
    Underline,
    @SerializedName("italic")
    Italic,
    @SerializedName("strike")
    Strike,
    @SerializedName("bullet")
    Bullet;
    
    private static final EnumEntries entries;

    static {
        entries = com.bumptech.glide.c_2.l0(values());
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
