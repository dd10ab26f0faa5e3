package app.message;

import hd.b_2;

public enum RichTextStyle {
    @b_2("emojis")
    Emojis,
    @b_2("link")
    Link,
    @b_2("blockquote")
    Blockquote,
    @b_2("heading")
    Heading,
    @b_2("codeblock")
    CodeBlock,
    @b_2("quote")
    Quote,
    @b_2("bold")
    Bold,
    @b_2("underline")
    Underline,
    @b_2("italic")
    Italic,
    @b_2("strike")
    Strike,
    @b_2("bullet")
    Bullet;
    
    /**
     * Built once at class load from values(), so it follows declaration order; getEntries returns
     * that same object on every call.
     */
    private static final to.a_2 entries;

    static {
        entries = com.bumptech.glide.c_2.l0(values());
    }

    public static to.a_2 getEntries() {
        return entries;
    }
}
