/*
 * Pairs a coroutine mutex with an optional session subscriber as a value type, with equality, hash
 * code and text form all built from both fields. The mutex is fixed at construction. The
 * subscriber starts null and is public and mutable, so assigning it changes equality and hash. An
 * instance already used as a hash-map key or set member could then no longer be found.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexImpl;
import com.google.firebase.sessions.api.SessionSubscriber;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Dependency {

    @NotNull
    public final Mutex mutex;

    @Nullable
    public SessionSubscriber subscriber;

    public Dependency(@NotNull MutexImpl mutex) {
        this.mutex = mutex;
        this.subscriber = null;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Dependency)) return false;
        Dependency other = (Dependency) obj;
        if (!Intrinsics.areEqual(this.mutex, other.mutex)) return false;
        if (!Intrinsics.areEqual(this.subscriber, other.subscriber)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes with the factor 31, and a null subscriber counts as 0. With no
        // subscriber set, the result is 31 times the mutex hash.
        return (this.mutex.hashCode() * 31) + (this.subscriber == null ? 0 : this.subscriber.hashCode());
    }

    @Override
    @NotNull
    public final String toString() {
        return "Dependency(mutex=" + this.mutex + ", subscriber=" + this.subscriber + ")";
    }
}
