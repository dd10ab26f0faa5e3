package com.zoho.livechat.android.models;

/**
 * A country of the phone-number picker: its dialling code (W, such as "+91") and name (X). Sorted by name.
 */
public final class b_2 implements Comparable<b_2> {
    public final String W;
    public final String X;

    public b_2(String code, String name) {
        this.W = code;
        this.X = name;
    }

    @Override
    public int compareTo(b_2 other) {
        return String.CASE_INSENSITIVE_ORDER.compare(X, other.X);
    }
}
