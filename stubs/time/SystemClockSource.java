// Stand-in for the play-services clock (the code reads System.currentTimeMillis() itself).
package time;

public final class SystemClockSource {
}
