/*
 * Runs one call to LauncherManager.removeLauncher as a coroutine body, passing the activity and
 * source string captured at construction. create copies those two values into a fresh instance
 * bound to a new continuation. invoke chains create and invokeSuspend, so a coroutine builder can
 * start it from a scope.
 */
package app.launcher;

import android.app.Activity;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * ActivityLaunchCoroutine: calls LauncherManager.removeLauncher for the given activity and source.
 */
public final class ActivityLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity $activity;
    public final String $source;

    public ActivityLaunchCoroutine(Activity activity, String source, Continuation continuation) {
        // Arity 2 matches Function2: the lambda takes a scope and a continuation.
        super(2, continuation);
        this.$activity = activity;
        this.$source = source;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not kept; only the captured activity and source carry over to the
        // new instance.
        ActivityLaunchCoroutine activityLaunchCoroutine = new ActivityLaunchCoroutine(this.$activity, this.$source, continuation);
        return activityLaunchCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ActivityLaunchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.c_2.G1(obj);
        // This is the only work done; the result is always Unit.
        LauncherManager.instance.removeLauncher(this.$activity, this.$source);
        return Unit.INSTANCE;
    }
}
