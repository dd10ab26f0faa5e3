package com.belvovia.plugin;

import com.zoho.livechat.android.listeners.FAQCategoryListener;
import com.zoho.livechat.android.utils.LiveChatUtil;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;

/**
 * The chat plugin's listener for an article-categories request: the categories, or the error
 * code and message, answer the Dart side's call on its result {@link #b}.
 */
public final class g_2 implements FAQCategoryListener {
    public final MethodChannel.Result b;

    public g_2(MethodChannel.Result b) {
        this.b = b;
    }

    @Override
    public void onSuccess(ArrayList categories) {
        b.success(categories);
    }

    @Override
    public void onFailure(int code, String message) {
        b.error(LiveChatUtil.getString(code), message, null);
    }
}
