// Stand-in for the webview_flutter plugin's reply handler of a channel message.
package webview;

import channels.BasicMessageChannel;

public final class PigeonReply implements BasicMessageChannel.Reply {
    public final String channelName;
    public final int kind;
    public final ArticlesDismissListener callback;

    public PigeonReply(String channelName, int kind, ArticlesDismissListener callback) {
        this.channelName = channelName;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void reply(Object message) {
    }
}
