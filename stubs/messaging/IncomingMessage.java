// Stand-in for Firebase cloud messaging's received message wrapper: the message's intent.
package messaging;

import android.content.Intent;

/** A received cloud message. */
public class IncomingMessage {
    public final Intent intent;

    public IncomingMessage(Intent intent) {
        this.intent = intent;
    }
}
