package com.zoho.livechat.android.models;

import com.google.gson.JsonArray;

/**
 * The time slots of one day in the appointment card: the date (a) and its slots (b).
 */
public final class k_2 {
    public final String a;
    public final JsonArray b;

    public k_2(String date, JsonArray slots) {
        this.a = date;
        this.b = slots;
    }
}
