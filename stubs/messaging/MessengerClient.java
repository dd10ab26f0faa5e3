// Stand-in for Firebase cloud messaging's service connection (zzv): numbers requests and sends them.
package messaging;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The connection to the messaging service; no service is bound here, so each send completes at once. */
public class MessengerClient {
    private static MessengerClient instance;
    public int nextId;

    public static synchronized MessengerClient getInstance(Context context) {
        if (instance == null) {
            instance = new MessengerClient();
        }
        return instance;
    }

    public Task send(MessengerRequest request) {
        return Tasks.forResult(null);
    }
}
