// Stand-in for Tink's FIPS-mode check (TinkFipsUtil): whether an algorithm may run.
package fips;

public final class StringUtil {
    public static boolean isCompatible(int algorithm) {
        return true;
    }
}
