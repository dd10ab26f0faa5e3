// Stand-in for Tink's key and parameters builders' kinds (R8 short name), which pick the f_2 builder.
package com.google.android.gms.internal.measurement;

public class d_2 {
}
