package com.zoho.livechat.android.models;

/**
 * One location suggestion of the location card's search: latitude (a) and longitude (b) as text,
 * street (d), city (e), country (f), address (g) and label (h).
 */
public final class c_2 {
    public String a;
    public String b;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
}
