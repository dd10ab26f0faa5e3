package com.zoho.livechat.android.listeners;

import java.util.ArrayList;

/**
 * Told how a request for the article categories ended: the categories (one map each: id, name,
 * articles_count), or an error code and message (616 an unknown department, 601 a failed
 * operation).
 */
public interface FAQCategoryListener {
    void onSuccess(ArrayList categories);

    void onFailure(int code, String message);
}
