package app.network;

import com.google.gson.Gson;

import network.HttpClient;

/**
 * The SDK's JSON converter (the app's shared Gson) under the name the slider card reads it by, and
 * the factory of its Retrofit services.
 */
public final class ServiceProvider {
    public static final Gson jsonConverter = json.GsonProvider.gson;

    /** The Retrofit services' factory, as app.di.lookup.ServiceLookup reads it. */
    public static final ServiceFactory serviceFactory = new ServiceFactory();

    private ServiceProvider() {
    }

    /** Makes a service interface's Retrofit service against the chat server set now. */
    public static final class ServiceFactory {
        public <T> T create(Class<T> service) {
            return HttpClient.create(service);
        }
    }
}
