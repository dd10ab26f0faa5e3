package app.activity;

/**
 * Entries of the {@code com.zoho.salesiqembed.f_2} enum.
 */
public abstract class EmbedModeTable {
    /**
     * Built once from values(), so entries follow the enum's declaration order.
     */
    public static final kotlin.enums.EnumEntries entries =
            com.bumptech.glide.c_2.l0(com.zoho.salesiqembed.f_2.values());
}
