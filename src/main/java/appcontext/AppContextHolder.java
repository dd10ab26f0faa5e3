package appcontext;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application for the SDK's code that runs outside a screen and hands out its context.
 * The SDK's start-up provider calls {@link #init} once, before anything reads it.
 */
public final class AppContextHolder {
    private static volatile Application application;

    public static void init(Application app) {
        application = app;
    }

    /**
     * Throws while no application has been set, so a too-early use fails where it happens.
     */
    public static Application getApplication() {
        Application app = application;
        if (app == null) {
            throw new IllegalStateException("The application is not set yet");
        }
        return app;
    }

    /**
     * The application context, or null before the application is set.
     */
    public static Context getAppContext() {
        Application app = application;
        return app != null ? app.getApplicationContext() : null;
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static Context applicationContext() {
        return getAppContext();
    }
}
