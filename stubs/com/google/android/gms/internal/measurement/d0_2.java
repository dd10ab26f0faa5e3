// Stand-in for the install referrer service interface (IGetInstallReferrerService) under R8's short name.
package com.google.android.gms.internal.measurement;

/** The install referrer service. */
public interface d0_2 {
}
