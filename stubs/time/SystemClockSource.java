package time;

/** Stand-in for the play-services clock (the code reads System.currentTimeMillis() itself). */
public final class SystemClockSource {
}
