package app.network;

import com.google.gson.Gson;

/** The SDK's JSON converter (the app's shared Gson) under the name the slider card reads it by. */
public final class ServiceProvider {
    public static final Gson jsonConverter = json.GsonProvider.gson;

    private ServiceProvider() {
    }
}
