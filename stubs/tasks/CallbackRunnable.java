package tasks;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import share.SharePlusMethodHandler;

/**
 * Stand-in for retrofit's callback hop, under the name the code uses: on the callback executor it
 * hands a response (kind 4) or a failure (kind 5) of the handler's call to the caller's callback; a
 * response to a call cancelled meanwhile becomes a failure.
 */
public final class CallbackRunnable implements Runnable {
    private final SharePlusMethodHandler handler;
    private final Callback<Object> callback;
    private final Object value;
    private final int kind;

    public CallbackRunnable(SharePlusMethodHandler handler, Callback<Object> callback, Object value, int kind) {
        this.handler = handler;
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        Call<Object> call = (Call<Object>) handler.getOwner();
        if (kind == 4 && !call.isCanceled()) {
            callback.onResponse(call, (Response<Object>) value);
        } else {
            callback.onFailure(call, kind == 4 ? new IOException("Canceled") : (Throwable) value);
        }
    }
}
