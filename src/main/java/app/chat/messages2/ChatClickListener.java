package app.chat.messages2;

/** MessageDisplayType's companion object, under the name R8 left it; the code calls none of its members. */
public final class ChatClickListener {
}
