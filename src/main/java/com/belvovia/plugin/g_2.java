package com.belvovia.plugin;

import android.os.Handler;
import android.os.Looper;

import app.telemetry.TaskRunner;

import com.zoho.livechat.android.listeners.FAQCategoryListener;
import com.zoho.livechat.android.utils.LiveChatUtil;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;

/**
 * The chat plugin's listener for an article-categories request (LiveChatApiThread's categories
 * mode): the categories answer the Dart side's call on its result {@link #b} on the main thread
 * (TaskRunner 25), or the error code and message do (posted there from the request's thread).
 */
public final class g_2 implements FAQCategoryListener {
    public final MethodChannel.Result b;

    public g_2(MethodChannel.Result b) {
        this.b = b;
    }

    @Override
    public void onSuccess(ArrayList categories) {
        new Handler(Looper.getMainLooper()).post(new TaskRunner(categories, this, 25));
    }

    @Override
    public void onFailure(int code, String message) {
        new Handler(Looper.getMainLooper()).post(() -> b.error(LiveChatUtil.getString(code), message, null));
    }
}
