// Stand-in for library code R8 merged into the plugin dispatcher: a holder whose index is set.
package widgets;

public interface IndexSetter {
    void setIndex(int index);
}
