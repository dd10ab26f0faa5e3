// Stand-in for WorkManager's WorkerParameters.RuntimeExtras as R8 named it.
package workmodel;

/** Extras handed to a starting worker. */
public class ViewModelProviderCompat {
}
