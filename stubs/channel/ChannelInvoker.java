// Stand-in for the Flutter engine's MethodChannel as the merged plugin code names it: invokes a method on the Dart side.
package channel;

/** Calls the Dart side. */
public interface ChannelInvoker {
    void invoke(String method, Object arguments, Object callback);
}
