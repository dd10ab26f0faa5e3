/*
 * Lists four availability states. getEntries returns a single EnumEntries held for the lifetime of
 * the class, and Companion is the StatusParser that maps lowercase status strings to these
 * constants.
 */
package app.chat.status;

import kotlin.enums.EnumEntries;

/**
 * Availability status values.
 */
public enum ChatStatus {
  Online,
  Offline,
  CallOnline,
  CallOffline;

  private static final EnumEntries entries = com.bumptech.glide.c_2.l0(values());

  public static EnumEntries getEntries() {
    return entries;
  }

  public static final StatusParser Companion = new StatusParser();
}
