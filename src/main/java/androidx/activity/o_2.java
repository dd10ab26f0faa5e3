package androidx.activity;

import com.zoho.livechat.android.listeners.InitListener;

/** A posted call with a code and a message; kind 9 tells an init listener that init failed. */
public final class o_2 implements Runnable {
    private final Object target;
    private final int code;
    private final String message;
    private final int kind;

    public o_2(Object target, int code, String message, int kind) {
        this.target = target;
        this.code = code;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 9) {
            ((InitListener) target).onInitError(code, message);
        }
    }
}
