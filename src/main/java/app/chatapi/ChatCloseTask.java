package app.chatapi;

/**
 * Ends the visitor's conversation an operator has taken (the chat screen's end-chat dialog): the
 * conversation, named by its server id ([visitorId]), is ended on the chat server and stored as
 * the server answers it. [payload] is not sent by the chat screen (null).
 */
public final class ChatCloseTask extends Thread {
    public String visitorId;
    public Object payload;

    @Override
    public final void run() {
        new VisitorSync(visitorId, false).run();
    }
}
