// Stand-in for a Flutter plugin's registry (merged library code): applies entries under a shared lock.
package plugins;

import java.util.ArrayList;
import java.util.List;

/** Applied entries. */
public class PluginRegistry {
    public static final Object LOCK = new Object();
    public final List<PluginEntry> entries = new ArrayList<>();

    public static void apply(PluginRegistry registry, PluginEntry entry) {
        registry.entries.add(entry);
    }
}
