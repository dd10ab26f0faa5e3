package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the Flutter engine's keyboard channel and keyboard manager, under the short name
 * R8 merged them into: on the channel, Y is the manager that answers keyboard-state queries (null
 * until the engine attaches one); on the manager, X holds its key responders.
 */
public final class f_2 {
    public Object Y;
    public Object X;

    // The event-editing result (zzaa) under the same short name: Y the edited event, X the original,
    // Z the events the container created.
    public Object Z;
}
