/*
 * Builds a table from each MessageAction ordinal to a fixed case number (Reply 1, Edit 2, Copy 3,
 * Delete 4, Retry 5), so a switch can branch on these stable numbers; any action not listed keeps
 * 0.
 */
package app.chat.actions;

import app.message.MessageAction;

public abstract class MessageActionOrdinals {
  public static final int[] $SwitchMap$app$message$MessageAction;

  static {
    final int[] mapping = new int[MessageAction.values().length];
    // Each entry has its own try, so a constant that fails with NoSuchFieldError leaves only its
    // own slot at 0 and the rest of the table still fills.
    try {
      mapping[MessageAction.Reply.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      mapping[MessageAction.Edit.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      mapping[MessageAction.Copy.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      mapping[MessageAction.Delete.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      mapping[MessageAction.Retry.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$app$message$MessageAction = mapping;
  }
}
