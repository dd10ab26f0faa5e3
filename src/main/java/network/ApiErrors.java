package network;

import com.bumptech.glide.c_2;

import java.io.IOException;
import java.util.Hashtable;

import errors.ApiError;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Reads the server's error body, {"error": {"code": 6402, "message": "..."}}, into an ApiError
 * carrying that code, which the callers hand to ErrorMapper. A body without one gives an ApiError
 * with no code and the HTTP status in its message.
 */
public final class ApiErrors {

    private ApiErrors() {
    }

    /** The error of a failed Retrofit response. */
    public static ApiError from(Response<?> response) {
        ResponseBody body = response.errorBody();
        String text = null;
        if (body != null) {
            try {
                text = body.string();
            } catch (IOException e) {
                return new ApiError("HTTP " + response.code(), null, e);
            }
        }
        return parse(response.code(), text);
    }

    /** The error in an error body's text (from a plain connection's error stream). */
    public static ApiError parse(int httpStatus, String body) {
        Object json = c_2.N0(body);
        if (json instanceof Hashtable && ((Hashtable<?, ?>) json).get("error") instanceof Hashtable) {
            Hashtable<?, ?> error = (Hashtable<?, ?>) ((Hashtable<?, ?>) json).get("error");
            Object code = error.get("code");
            Object message = error.get("message");
            return new ApiError(message != null ? message.toString() : "HTTP " + httpStatus,
                    code instanceof Number ? ((Number) code).intValue() : null);
        }
        return new ApiError("HTTP " + httpStatus);
    }
}
