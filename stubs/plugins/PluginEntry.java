// Stand-in for a Flutter plugin's registry entry (merged library code).
package plugins;

/** An entry to apply. */
public class PluginEntry {
}
