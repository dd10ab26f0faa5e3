// Stand-in for library code R8 merged into the plugin dispatcher: Crashlytics' JSON report encoder.
package json;

public final class PayloadEncoder {
    public static final PayloadEncoder encoder = new PayloadEncoder();

    public String encode(Object payload) {
        return String.valueOf(payload);
    }
}
