/*
 * No-argument providers bound to an Application, selected by a getter code: codes 0 and 1 each
 * build a PreferenceHelper through JobFactory, and any other code returns the one
 * ArticleCacheOperations, created under a lock on first request. PreferenceStore uses code 0 as
 * the initializer of its lazy store.
 */
package app.settings;

import android.app.Application;

import app.factory.JobFactory;

import app.knowledgebase.cache.ArticleCacheOperations;

import preferences.PreferenceHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AppServiceProvider extends Lambda implements Function0 {
    /**
     * Chooses the branch in invoke; it is not checked against a range, so any unexpected code
     * returns the cache instance.
     */
    public final int getter;
    public final Application application;

    public AppServiceProvider(Application application, int i) {
        super(0);
        this.getter = i;
        this.application = application;
    }

    @Override
    public final Object invoke() {
        PreferenceHelper preferenceHelper;
        // Cases 0 and 1 leave through the break to the final return; the default branch returns
        // directly.
        switch (this.getter) {
            case 0: {
                PreferenceHelper helperCompanion = PreferenceHelper.INSTANCE;
                Application application = this.application;
                preferenceHelper = JobFactory.createPreferenceHelper(application);
                break;
            }
            // Same result as case 0: a helper built by JobFactory.createPreferenceHelper from the
            // stored application.
            case 1: {
                PreferenceHelper helperCompanion = PreferenceHelper.INSTANCE;
                Application application = this.application;
                preferenceHelper = JobFactory.createPreferenceHelper(application);
                break;
            }
            default: {
                ArticleCacheOperations currentInstance = ArticleCacheOperations.instance;
                Application application = this.application;
                // Only this branch checks the application for null, throwing before the lock is
                // taken; cases 0 and 1 pass it on unchecked.
                Intrinsics.checkNotNullParameter(application, "application");
                ArticleCacheOperations articleCacheOperations;
                // Checking and creating under ArticleCacheOperations.lock means concurrent first
                // calls still yield a single instance; the application is not passed to it.
                synchronized (ArticleCacheOperations.lock) {
                    articleCacheOperations = ArticleCacheOperations.instance;
                    if (articleCacheOperations == null) {
                        articleCacheOperations = new ArticleCacheOperations();
                        ArticleCacheOperations.instance = articleCacheOperations;
                    }
                }
                return articleCacheOperations;
            }
        }
        // Reached only from cases 0 and 1.
        return preferenceHelper;
    }
}
