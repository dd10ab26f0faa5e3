/*
 * The two retry kinds, GeneralRetry and WmsFailedRetry, with an EnumEntries list of them.
 */
package app.messages;

import kotlin.enums.EnumEntries;

public enum RetryType {
    GeneralRetry,
    WmsFailedRetry;

    /**
     * Built once when the enum loads; getEntries returns this same object each time.
     */
    private static final EnumEntries $ENTRIES = com.bumptech.glide.c_2.l0(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
