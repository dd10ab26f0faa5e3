package api;

import java.io.IOException;

import network.HttpClient;
import okhttp3.HttpUrl;

/**
 * Builds the URLs of the chat server's REST calls: a path pattern such as
 * "visitor/v2/%1$s/sdkdevice" filled with its arguments (each one path-encoded), on the server the
 * setting names. The caller adds query parameters to the builder it gets.
 */
public final class Dispatchers {

    private Dispatchers() {
    }

    public static HttpUrl.Builder buildUrl(String pathFormat, Object... args) throws IOException {
        Object[] encoded = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            // An argument holding "/" or "?" must stay inside its own path segment.
            encoded[i] = args[i] == null ? null
                    : new HttpUrl.Builder().scheme("http").host("h").addPathSegment(String.valueOf(args[i]))
                    .build().encodedPathSegments().get(0);
        }
        return HttpClient.baseHttpUrl().newBuilder().addEncodedPathSegments(String.format(pathFormat, encoded));
    }
}
