/*
 * Lists the four row kinds of a resource list (header, resource, category and department) and
 * exposes them as a list of entries.
 */
package app.chat.adapter;

import com.bumptech.glide.c_2;

import kotlin.enums.EnumEntries;

public enum ResourceItemType {
    ResourceHeaderItem,
    Resource,
    ResourceCategory,
    ResourceDepartment;

    private static final EnumEntries entries = c_2.l0(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
