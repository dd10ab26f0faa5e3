package com.zoho.livechat.android.listeners;

import java.util.ArrayList;

/** Told the outcome of an FAQ fetch: the articles, or an error code and message. */
public interface FAQListener {
    void onSuccess(ArrayList articles);

    void onFailure(int code, String message);
}
