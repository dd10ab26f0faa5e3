// Stand-in for library code R8 merged into the plugin dispatcher: the Flutter accessibility bridge's test on a semantics node.
package predicates;

public interface NodePredicate {
    boolean test(io.flutter.view.f_2 node);
}
