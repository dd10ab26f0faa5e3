/*
 * Enumerates the two kinds of conversation: Chat and Call.
 */
package app.chat.adapter;

public enum ConversationType {
	Chat, Call
}
