// Stand-in for material's SwipeDismissBehavior fields under R8's names (the served material keeps
// them private): g the alpha start distance, h the alpha end distance, e the swipe direction.
package material.behavior;

public class SwipeDismissBehavior {
    public float g;
    public float h;
    public int e;
}
