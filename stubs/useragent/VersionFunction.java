// Stand-in for library code R8 merged into the plugin dispatcher: the data transport's value transformer.
package useragent;

public interface VersionFunction {
    Object apply(Object value);
}
