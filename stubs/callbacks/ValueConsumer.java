// Stand-in for library code R8 merged into the plugin dispatcher: a consumer of a value.
package callbacks;

public interface ValueConsumer {
    void accept(Object value);
}
