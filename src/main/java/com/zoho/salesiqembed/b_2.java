package com.zoho.salesiqembed;

import com.zoho.livechat.android.listeners.InitListener;

/** A posted call to a listener; kind 1 tells an init listener that the SDK is ready. */
public final class b_2 implements Runnable {
    private final Object target;
    private final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((InitListener) target).onInitSuccess();
        }
    }
}
