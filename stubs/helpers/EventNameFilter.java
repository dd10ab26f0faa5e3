// Stand-in for Firebase measurement's name mapping helper (zzjt.zzb): the name at the same index in the other table.
package helpers;

/** Maps a name through two parallel tables. */
public final class EventNameFilter {
    public static String mapName(String name, String[] from, String[] to) {
        for (int i = 0; i < Math.min(from.length, to.length); i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
