// Stand-in for Firebase measurement's event-editing container (zzc): its result holder and its event check.
package com.google.android.gms.internal.measurement;

/** An event-editing container; this one applies to no event. */
public class h0_2 {
    public final f_2 c = new f_2();

    public boolean a(b_2 event) throws s0_2 {
        c.X = event;
        c.Y = event;
        c.Z = new java.util.ArrayList<b_2>();
        return false;
    }
}
