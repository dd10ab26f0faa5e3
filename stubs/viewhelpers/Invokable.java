// Stand-in for library code R8 merged into the plugin dispatcher: a callback taking a value.
package viewhelpers;

public interface Invokable {
    void invoke(Object value);
}
