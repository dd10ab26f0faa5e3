package app.factory;

import android.app.Application;

import preferences.PreferenceHelper;

/**
 * Factory calls that R8 gathered under this name; each hands on to the class it builds.
 */
public final class JobFactory {
    private JobFactory() {
    }

    /** The SDK's preferences helper for the application. */
    public static PreferenceHelper createPreferenceHelper(Application application) {
        return PreferenceHelper.getInstance(application);
    }

    /** The SDK's job scheduler (one per process). */
    public static app.tasks.TaskRunner createJobScheduler() {
        return app.tasks.TaskRunner.INSTANCE;
    }

    public static PreferenceHelper create(Application application) {
        return createPreferenceHelper(application);
    }
}
