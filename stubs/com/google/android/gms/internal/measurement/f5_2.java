// Stand-in for the library's toString helper (Guava's ToStringHelper, under the short name R8 gave
// it): the class name and a chain of values starting at a head entry, f the last one.
package com.google.android.gms.internal.measurement;

public final class f5_2 {
    private final String className;
    private final f_2 head = new f_2(0);
    public Object f = head;

    public f5_2(String className, int unused) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(className).append('{');
        String separator = "";
        for (f_2 entry = (f_2) head.Z; entry != null; entry = (f_2) entry.Z) {
            builder.append(separator).append(entry.Y);
            separator = ", ";
        }
        return builder.append('}').toString();
    }
}
