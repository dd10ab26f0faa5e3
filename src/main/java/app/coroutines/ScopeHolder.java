package app.coroutines;

import kotlinx.coroutines.CoroutineScope;
import scope.AppScope;

/** The application's long-lived coroutine scope ({@link scope.AppScope}) under the name the rating dialog reads it by. */
public final class ScopeHolder {
    public static final CoroutineScope scope = AppScope.INSTANCE;

    private ScopeHolder() {
    }
}
