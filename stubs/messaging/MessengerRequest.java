// Stand-in for Firebase cloud messaging's one-way request (zzq): request id, what, data, flags.
package messaging;

import android.os.Bundle;

/** A request to the messaging service. */
public class MessengerRequest {
    public final int id;
    public final int what;
    public final Bundle data;

    public MessengerRequest(int id, int what, Bundle data, int flags) {
        this.id = id;
        this.what = what;
        this.data = data;
    }
}
