// Stand-in for the Flutter engine's MethodChannel.Result as the merged plugin code names it.
package channel;

/** A method call's reply. */
public interface MethodResult {
    void success(Object result);
}
