// Stand-in for the text appearance font callback R8 merged under this name: it receives a loaded typeface.
package com.google.android.gms.internal.measurement;

import android.graphics.Typeface;

/** Receives a font once it has loaded. */
public interface c6_2 {
    void A(Typeface typeface);
}
