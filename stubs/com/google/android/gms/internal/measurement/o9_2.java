// Stand-in for Firebase measurement's flag holder (zzpf): its flags are read in, which the stand-in has none to do.
package com.google.android.gms.internal.measurement;

/** The measurement flags' holder. */
public final class o9_2 {
    private o9_2() {
    }

    /** Makes sure the flags are read before one is asked for. */
    public static void a() {
    }
}
