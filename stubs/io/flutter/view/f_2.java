// Stand-in for the Flutter engine's accessibility semantics node (R8 short name): its flags.
package io.flutter.view;

public class f_2 {
    public int flags;

    /** Whether the node has the flag with this bit index. */
    public boolean h(int flag) {
        return (flags & (1 << flag)) != 0;
    }
}
