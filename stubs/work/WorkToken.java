// Stand-in for WorkManager's StartStopToken: names the work to start.
package work;

/** The work to start. */
public class WorkToken {
}
