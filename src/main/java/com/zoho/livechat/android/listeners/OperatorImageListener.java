package com.zoho.livechat.android.listeners;

import android.graphics.drawable.Drawable;

/**
 * Hears the outcome of loading an operator's image: the image, or an error code and message.
 */
public interface OperatorImageListener {
    void onSuccess(Drawable drawable);

    void onFailure(int code, String message);
}
