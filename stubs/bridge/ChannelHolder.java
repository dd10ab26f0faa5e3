// Stand-in for a Flutter plugin's holder of its method channel (merged library code).
package bridge;

/** Holds a plugin's channel. */
public class ChannelHolder {
    public Object invoker;
}
