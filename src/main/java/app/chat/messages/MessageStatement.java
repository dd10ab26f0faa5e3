/*
 * Serves two roles keyed by one int. As a Room statement, d() gives the SQL for that kind: updates
 * and deletes on the messages table whose ? placeholders are bound by position, so callers must
 * pass values in the order each string lists them. As a Flutter method call handler, kind 0 sets
 * log and alert levels, kind 1 handles location permission and sharing, and any other kind records
 * outcomes. register builds one handler per kind on a channel suffixed by its part, so the order
 * of parts must match these case numbers.
 */
package app.chat.messages;

import androidx.room.RoomDatabase;

public final class MessageStatement extends l.d_2 implements io.flutter.plugin.common.MethodChannel.MethodCallHandler {
    // Selects both the SQL statement and the method channel handler.
    public final int kind;

    /**
     * register builds its channel handlers with this constructor, supplying no database.
     */
    public MessageStatement(int kind) {
        this.kind = kind;
    }

    public MessageStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String d() {
        // Kinds 0 to 17 each have their own statement; 18 and any other value, negatives included,
        // share the default read_status update.
        switch (kind) {
            case 0: return "UPDATE messages SET chat_id = ? WHERE chat_id = ?";
            case 1: return "UPDATE messages SET r_chat_id = ? WHERE chat_id = ?";
            case 2: return "UPDATE messages SET conversation_id = ?, chat_id = ?, r_chat_id = ? WHERE acknowledgement_key = ?";
            case 3: return "UPDATE messages SET extras = ? WHERE chat_id = ? AND message_id = ?";
            case 4: return "UPDATE messages SET responded_message = ? WHERE chat_id = ? AND message_id = ?";
            case 5: return "UPDATE messages SET is_typing = ? WHERE chat_id = ? AND message_id = ?";
            case 6: return "UPDATE messages SET meta = ? WHERE acknowledgement_key = ? AND message_id = ?";
            case 7: return "DELETE FROM messages WHERE chat_id = ?";
            case 8: return "DELETE FROM messages WHERE chat_id = ? AND message_id = ?";
            case 9: return "DELETE FROM messages WHERE chat_id = ? AND client_time < ?";
            case 10: return "DELETE FROM messages WHERE chat_id = ? AND message_type = ?";
            case 11: return "UPDATE messages SET display_name = ? WHERE r_chat_id = ? AND sender = ?";
            // A soft delete: the row stays, but its message becomes '{}' and formatted_message
            // null, matched by message_uid rather than message_id.
            case 12: return "UPDATE messages SET is_deleted = ?, deleted_time = ?, message = '{}', formatted_message = null WHERE (chat_id = ? AND message_uid = ?)";
            // The second placeholder guards the update: if its bound value is null, "? IS NOT
            // NULL" is false and no row changes, so binding (3, null, chatId, msgId) updates
            // nothing.
            case 13: return "UPDATE messages SET message_type = ? WHERE ? IS NOT NULL AND chat_id = ? AND message_id = ?";
            case 14: return "UPDATE messages SET status = ? WHERE ? IS NOT NULL AND chat_id = ? AND message_id = ?";
            case 15: return "UPDATE messages SET status = ? WHERE conversation_id = ? AND message_type = ?";
            case 16: return "UPDATE messages SET status = ? WHERE acknowledgement_key = ? AND message_type = ?";
            // Whichever id has a non-null guard value picks rows by chat or by conversation; rows
            // must also match status and either the given message_uid or a server_time at or below
            // the bound time.
            case 17: return "UPDATE messages SET read_status = ? WHERE ((? IS NOT NULL AND chat_id = ?) OR (? IS NOT NULL AND conversation_id = ?)) AND status = ? AND (message_uid = ? OR server_time <= ?)";
            // Unlike kind 17, rows match only by chat_id and server_time must be strictly below
            // the bound time.
            default: return "UPDATE messages SET read_status = ? WHERE chat_id = ? AND status = ? AND server_time < ?";
        }
    }

    @Override
    public void onMethodCall(io.flutter.plugin.common.MethodCall call, io.flutter.plugin.common.MethodChannel.Result result) {
        switch (kind) {
            case 0:
                // The level arrives as a named Integer argument; a value of another type throws
                // ClassCastException, which is caught here and reported with its message.
                if (call.a.contentEquals("OneSignal#setLogLevel")) {
                    try {
                        int logLevel = (Integer) call.a("logLevel");

                        ((me.a_2) md.d_2.c().getDebug()).setLogLevel(le.d_2.fromInt(logLevel));

                        p(result, null);
                    } catch (ClassCastException e) {
                        n(result, "failed with error: " + e.getMessage() + "\n" + e.getStackTrace());
                    }
                } else if (call.a.contentEquals("OneSignal#setAlertLevel")) {
                    try {
                        int visualLevel = (Integer) call.a("visualLevel");

                        ((me.a_2) md.d_2.c().getDebug()).setAlertLevel(le.d_2.fromInt(visualLevel));

                        p(result, null);
                    } catch (ClassCastException e) {
                        n(result, "failed with error: " + e.getMessage() + "\n" + e.getStackTrace());
                    }
                } else {
                    // Unmatched method names fall through to o; the cast holds for handlers
                    // created by register, which wrap every result in this type.
                    o((com.mr.flutter.plugin.filepicker.d_2) result);
                }
                break;
            case 1:
                if (call.a.contentEquals("OneSignal#requestPermission")) {
                    md.d_2.c().getLocation().requestPermission(new md.a_2());

                    p(result, null);
                } else if (call.a.contentEquals("OneSignal#setShared")) {

                    // The whole argument value is the flag rather than a named entry, so the Dart
                    // side must send a bare boolean.
                    Boolean shared = (Boolean) call.b;
                    md.d_2.c().getLocation().setShared(shared);

                    p(result, null);
                } else if (call.a.contentEquals("OneSignal#isShared")) {
                    boolean isShared = md.d_2.c().getLocation().isShared();

                    p(result, isShared);
                } else {
                    o((com.mr.flutter.plugin.filepicker.d_2) result);
                }
                break;
            default:
                if (call.a.contentEquals("OneSignal#addOutcome")) {
                    // Both plain outcome methods take the name as the whole argument and refuse a
                    // null or empty name before reaching the session.
                    String name = (String) call.b;
                    if (name != null && !name.isEmpty()) {
                        ((com.onesignal.session.internal.d_2) md.d_2.c().getSession()).addOutcome(name);

                        p(result, null);
                    } else {
                        n(result, "addOutcome() name must not be null or empty");
                    }
                } else if (call.a.contentEquals("OneSignal#addUniqueOutcome")) {
                    String name = (String) call.b;
                    if (name != null && !name.isEmpty()) {

                        ((com.onesignal.session.internal.d_2) md.d_2.c().getSession()).addUniqueOutcome(name);

                        p(result, null);
                    } else {
                        n(result, "sendUniqueOutcome() name must not be null or empty");
                    }
                } else if (call.a.contentEquals("OneSignal#addOutcomeWithValue")) {
                    // This method reads named entries instead; the name is checked first, so an
                    // empty name with a null value reports the name error, and the Double is
                    // narrowed to float before it is passed on.
                    String name = (String) call.a("outcome_name");
                    Double outcomeValue = (Double) call.a("outcome_value");

                    if (name != null && !name.isEmpty()) {
                        if (outcomeValue == null) {
                            n(result, "sendOutcomeWithValue() value must not be null");
                        } else {
                            ((com.onesignal.session.internal.d_2) md.d_2.c().getSession()).addOutcomeWithValue(name, outcomeValue.floatValue());

                            p(result, null);
                        }
                    } else {
                        n(result, "sendOutcomeWithValue() name must not be null or empty");
                    }
                } else {
                    o((com.mr.flutter.plugin.filepicker.d_2) result);
                }
                break;
        }


    }

    // Registration on the Flutter engine.

    /** The plugin's channel name; the debug, location and session kinds each answer on their part of it. */
    public static final String CHANNEL = "OneSignal";

    /** Starts the push service on the activity and sets a handler of each kind on its channel. */
    public static void register(io.flutter.embedding.android.FlutterActivity activity) {
        // Initialisation with the activity happens before any channel is set up, so no call can
        // arrive ahead of it.
        md.d_2.initWithContext(activity);
        String[] parts = {"#debug", "#location", "#session"};
        io.flutter.plugin.common.BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor();
        // The loop index is the kind, giving kind 0 CHANNEL + "#debug", 1 "#location" and 2
        // "#session", matching the cases in onMethodCall.
        for (int kind = 0; kind < parts.length; kind++) {
            MessageStatement handler = new MessageStatement(kind);
            // Replies go through the main-thread wrapper, the result type o() expects.
            new io.flutter.plugin.common.MethodChannel(messenger, CHANNEL + parts[kind]).setMethodCallHandler(
                    (call, result) -> handler.onMethodCall(call, new com.mr.flutter.plugin.filepicker.d_2(result)));
        }
    }
}
