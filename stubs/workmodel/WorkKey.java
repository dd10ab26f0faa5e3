// Stand-in for WorkManager's WorkGenerationalId: names a unit of work.
package workmodel;

/** The id of a unit of work. */
public class WorkKey {
}
