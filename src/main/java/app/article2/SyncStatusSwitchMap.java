/*
 * Builds a table from each SyncStatus ordinal to a case number, with Synced 1, Failed 2, Deleted 3
 * and any other constant 0, for switches over the enum. Each slot is wrapped in a NoSuchFieldError
 * catch, so a missing constant leaves its slot at 0 instead of breaking class loading.
 */
package app.article2;

import app.knowledgebase.articles.SyncStatus;

public abstract class SyncStatusSwitchMap {
    public static final int[] $SwitchMap$app$sync$SyncStatus;

    static {
        int[] is = new int[SyncStatus.values().length];
        try {
            is[SyncStatus.Synced.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SyncStatus.Failed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SyncStatus.Deleted.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$sync$SyncStatus = is;
    }
}
