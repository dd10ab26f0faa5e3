/*
 * Maps the four exact lowercase status strings to ChatStatus values. Matching is case-sensitive,
 * so "Online", an empty string or any other unknown text returns null, just as a null input does.
 */
package app.chat.status;

/**
 * Maps status strings to {@link ChatStatus} values.
 */
public final class StatusParser {
  public static ChatStatus parse(final String raw) {
    if (raw == null) {
      return null;
    }

    switch (raw) {
      case "online":
        return ChatStatus.Online;
      case "offline":
        return ChatStatus.Offline;
      case "call_online":
        return ChatStatus.CallOnline;
      case "call_offline":
        return ChatStatus.CallOffline;
      default:
        return null;
    }
  }
}
