// Stand-in for WorkManager's constraint tracker host under the name the code uses: the context its receivers are registered on.
package app.receiver2;

import android.content.Context;

public class ReceiverHost {
    public final Context appContext;

    public ReceiverHost(Context appContext) {
        this.appContext = appContext;
    }
}
