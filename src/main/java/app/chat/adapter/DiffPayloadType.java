/*
 * Names the kinds of partial update a resource diff can report; ViewsCount is its one constant.
 */
package app.chat.adapter;

import com.bumptech.glide.c_2;

import kotlin.enums.EnumEntries;

public enum DiffPayloadType {
    ViewsCount;

    private static final EnumEntries entries = c_2.l0(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
