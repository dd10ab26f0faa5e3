package com.zoho.livechat.android.models;

/**
 * One entry of the attachment picker: its title (a) and icon drawable resource (b).
 */
public final class e_2 {
    public final String a;
    public final int b;

    public e_2(String title, int icon) {
        this.a = title;
        this.b = icon;
    }
}
