/*
 * Replaces the main icon in the shared LauncherManager.launcherProperties with the captured
 * drawable and then refreshes the launcher. The other three icon drawables keep their values. The
 * refresh still runs when no properties are set.
 */
package app.launcher;

import android.graphics.drawable.Drawable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import properties.LauncherProperties;
import kotlinx.coroutines.CoroutineScope;

/**
 * IconUpdateCoroutine: Updates the custom app icon drawable inside the launcher properties.
 */
public final class IconUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Drawable $icon;

    public IconUpdateCoroutine(Drawable drawable, Continuation continuation) {
        super(2, continuation);
        this.$icon = drawable;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        IconUpdateCoroutine iconUpdateCoroutine = new IconUpdateCoroutine(this.$icon, continuation);
        return iconUpdateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IconUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.c_2.G1(obj);
        LauncherProperties properties = LauncherManager.launcherProperties;
        if (properties != null) {
            // The three secondary drawables are read before the write and stored back after it, so
            // only icon changes.
            Drawable drawable = properties.iconA;
            Drawable drawable2 = properties.iconB;
            Drawable drawable3 = properties.iconC;
            properties.icon = this.$icon;
            properties.iconA = drawable;
            properties.iconB = drawable2;
            properties.iconC = drawable3;
        }
        // This is called with false whether or not properties existed.
        LauncherManager.updateLauncher(false);
        return Unit.INSTANCE;
    }
}
