/*
 * Three initialisation stages in declaration order; AppServiceSupplier code 4 starts its state
 * flow at NotInitiated.
 */
package app.knowledgebase.articles;

import com.bumptech.glide.c_2;
import kotlin.enums.EnumEntries;

public enum InitState {
    NotInitiated,
    Initiated,
    Completed;

    private static final EnumEntries $ENTRIES = c_2.l0(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
