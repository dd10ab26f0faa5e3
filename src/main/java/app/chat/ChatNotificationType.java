/*
 * Enum with a single constant, CHAT, used as a chat notification type.
 */
package app.chat;

public enum ChatNotificationType {

    CHAT,

    ;
}
