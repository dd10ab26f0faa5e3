// Stand-in for play services' DefaultClock as the merged measurement code names it.
package time;

/** The system clock. */
public class WallClock {
}
