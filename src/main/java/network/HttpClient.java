package network;

import com.google.gson.Gson;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import json.GsonProvider;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import prefs.ChatPreferences;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The SDK's way to the chat server: the server's address (the one setting, system property
 * {@value #SERVER_PROPERTY}), plain connections for the hand-written calls, and the Retrofit
 * services. Every request to the server carries the visitor's id, so the server knows whose
 * conversations it serves.
 */
public final class HttpClient {

    /** The system property holding the chat server's base URL, e.g. http://127.0.0.1:4321. */
    public static final String SERVER_PROPERTY = "chat_server_url";

    /** The request header naming the visitor (the "annonid" the device registration gave). */
    public static final String VISITOR_HEADER = "X-Visitor-Id";

    private static OkHttpClient okHttpClient;
    private static Retrofit retrofit;
    private static String retrofitBase;

    private HttpClient() {
    }

    /**
     * The chat server's base URL without a trailing slash; empty while the setting is unset, so
     * nothing is reachable until something points the SDK at a server.
     */
    public static String getBaseUrl() {
        String base = System.getProperty(SERVER_PROPERTY, "").trim();
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /** The base URL as an HttpUrl; fails while the setting is unset. */
    public static HttpUrl baseHttpUrl() throws IOException {
        HttpUrl base = HttpUrl.parse(getBaseUrl() + "/");
        if (base == null) {
            throw new IOException("No chat server: set the system property " + SERVER_PROPERTY);
        }
        return base;
    }

    /**
     * The address of an attender's picture on the chat server: a bot's or an operator's, by its
     * image key or id. Null while no server is set or before the portal is known.
     */
    public static String getImageUrl(String key, boolean bot) {
        HttpUrl base = HttpUrl.parse(getBaseUrl() + "/");
        String screenName = LiveChatUtil.getScreenName();
        if (base == null || key == null || screenName == null) {
            return null;
        }
        return base.newBuilder().addPathSegment(screenName).addPathSegment(bot ? "bots" : "operators")
                .addPathSegment(key).addPathSegment("photo").build().toString();
    }

    /** The visitor id stored at device registration, or null before it. */
    static String visitorId() {
        return ChatPreferences.getPreferences() != null
                ? ChatPreferences.getPreferences().getString("annonid", null) : null;
    }

    /**
     * Opens (not yet sends) a request to the built URL. {@code writable} lets the caller write a
     * body (a POST); {@code cached} allows the HTTP cache (static files, not API calls). Requests
     * to the chat server carry the visitor header.
     */
    public static HttpURLConnection openConnection(HttpUrl.Builder url, boolean writable, boolean cached)
            throws IOException {
        HttpUrl target = url.build();
        HttpURLConnection connection = (HttpURLConnection) target.url().openConnection();
        connection.setDoInput(true);
        connection.setDoOutput(writable);
        connection.setUseCaches(cached);
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        if (isChatServer(target) && visitorId() != null) {
            connection.setRequestProperty(VISITOR_HEADER, visitorId());
        }
        return connection;
    }

    private static boolean isChatServer(HttpUrl url) {
        HttpUrl base = HttpUrl.parse(getBaseUrl() + "/");
        return base != null && base.host().equals(url.host()) && base.port() == url.port();
    }

    /** The one OkHttp client: Retrofit calls and the real-time socket share its pool. */
    public static synchronized OkHttpClient okHttp() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String visitor = visitorId();
                        if (visitor != null && isChatServer(request.url())) {
                            request = request.newBuilder().header(VISITOR_HEADER, visitor).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return okHttpClient;
    }

    /**
     * The Retrofit service for an interface of endpoints, against the server the setting names
     * now (a changed setting builds a new Retrofit). Calls returning SalesIQResult never throw:
     * failures come back as its ApiError. While no server is set it throws an UncheckedIOException.
     */
    public static synchronized <T> T create(Class<T> service) {
        String base;
        try {
            base = baseHttpUrl().toString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (retrofit == null || !base.equals(retrofitBase)) {
            Gson gson = GsonProvider.gson;
            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(okHttp())
                    .addCallAdapterFactory(new ResultCallAdapterFactory())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
            retrofitBase = base;
        }
        return retrofit.create(service);
    }

    /** getImageUrl under the name the launcher's attender image uses. */
    public static String resolveImageUrl(String key, boolean bot) {
        return getImageUrl(key, bot);
    }


    /** getImageUrl under the name the shared-article card's creator image uses. */
    public static String buildImageUrl(String key, boolean bot) {
        return getImageUrl(key, bot);
    }
}
