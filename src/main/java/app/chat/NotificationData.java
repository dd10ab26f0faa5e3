/*
 * Data for one incoming chat notification: chat id, title, message, sender, avatar URL, thread id,
 * sound, timestamp in milliseconds and channel info. threadId, sound and timestampMs can be
 * changed after construction, and the other fields are final.
 */
package app.chat;

public final class NotificationData {

    public final String chatId;

    public final String title;


    public final String message;


    public final String sender;


    public final String avatarUrl;


    public String threadId;

    public String sound;

    public long timestampMs;

    public final actions.ActionCountDownTimer channelInfo;

    public NotificationData(String chatId, String title, String message, String sender, String avatarUrl, String threadId, String sound, long timestampMs, actions.ActionCountDownTimer channelInfo) {
        this.chatId = chatId;
        this.title = title;
        this.message = message;
        this.sender = sender;
        this.avatarUrl = avatarUrl;
        this.threadId = threadId;
        this.sound = sound;
        this.timestampMs = timestampMs;
        this.channelInfo = channelInfo;
    }

}
