package core;

import java.util.Hashtable;

/**
 * Hears what the chat server pushes on the real-time channel: each event's data and its type
 * ("message", "typing", "status", "message_deleted", "read" ...).
 */
public interface WmsListener {

    void handleEvent(Hashtable data, String type);
}
