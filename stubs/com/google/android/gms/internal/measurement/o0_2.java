// Stand-in for Firebase measurement's result receiver (zzcu) under R8's short name.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** Receives a result bundle. */
public interface o0_2 {
    void deliver(Bundle result);
}
