// Stand-in for play services' dynamic fragment lifecycle helper (DeferredLifecycleHelper): its state level and saved state.
package lifecycle;

/** How far the lifecycle has gone, and the saved state. */
public class LifecycleState {
    public int level;
    public Object savedState;
}
