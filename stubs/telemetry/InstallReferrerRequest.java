// Stand-in for Firebase measurement's install referrer connection (zzhm): its holder and package name.
package telemetry;

import app.telemetry.AppRuntime;

/** A request to the Play Store's install referrer service. */
public class InstallReferrerRequest {
    public final Holder holder;
    public final String packageName;

    public InstallReferrerRequest(AppRuntime runtime, String packageName) {
        this.holder = new Holder(runtime);
        this.packageName = packageName;
    }

    /** Holds the runtime. */
    public static class Holder {
        public final AppRuntime runtime;

        public Holder(AppRuntime runtime) {
            this.runtime = runtime;
        }
    }
}
