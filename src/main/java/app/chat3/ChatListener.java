/*
 * Callback contract for chat connection events: open, incoming message as a Hashtable, error,
 * close.
 */
package app.chat3;

import java.util.Hashtable;

public interface ChatListener {

    void onClose();

    void onError();

    void onMessage(Hashtable hashtable);

    void onOpen();
}
