// Stand-in for library code R8 merged into the plugin dispatcher: a receiver of an index.
package indexing;

public interface IndexReceiver {
    void receive(int index);
}
