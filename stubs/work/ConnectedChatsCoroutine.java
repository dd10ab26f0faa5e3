// Stand-in for WorkManager's StartWorkRunnable as R8 named it: its processor starts the work.
package work;

import workmodel.ViewModelProviderCompat;

/** Starts a unit of work through its processor. */
public class ConnectedChatsCoroutine {
    public final Processor executor = new Processor();

    /** Starts work. */
    public static class Processor {
        public boolean start(WorkToken token, ViewModelProviderCompat runtimeExtras) {
            return token != null;
        }
    }
}
