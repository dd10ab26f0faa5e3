/*
 * Three sync states in declaration order: Synced, Failed, Deleted. getEntries returns the one
 * EnumEntries object built when the class loads.
 */
package app.knowledgebase.articles;

import com.bumptech.glide.c_2;
import kotlin.enums.EnumEntries;

public enum SyncStatus {
    Synced,
    Failed,
    Deleted;

    private static final EnumEntries $ENTRIES = c_2.l0(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
