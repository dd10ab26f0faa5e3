// Stand-in for Firebase measurement's event-editing failure (zzd).
package com.google.android.gms.internal.measurement;

/** The event-editing container failed on an event. */
public class s0_2 extends Exception {
    public s0_2(String message) {
        super(message);
    }
}
