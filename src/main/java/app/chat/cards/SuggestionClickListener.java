/*
 * Sends a tapped widget suggestion as a reply through the chat fragment, using the suggestion text
 * as both message and value, together with its id. The kind set at construction decides which view
 * the reply is sent from: the flexbox chips or the recycler list.
 */
package app.chat.cards;

import android.view.View;

import app.chat4.ChatFragment;
import app.message.MessageType;
import listeners.CardActionListener;
import xo.a_2;

public final class SuggestionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for chips, any other value for the list.
     */
    public final int kind;
    public final BaseMessageHolder chatHolder;
    public final String suggestion;
    public final String id;

    public SuggestionClickListener(BaseMessageHolder chatHolder, String str, String str2, int i2) {
        this.kind = i2;
        this.chatHolder = chatHolder;
        this.suggestion = str;
        this.id = str2;
    }

    // kind 0: suggestion chip in the flexbox layout, otherwise an entry of the suggestion list
    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int i2 = this.kind;
        String id = this.id;
        String suggestion = this.suggestion;
        BaseMessageHolder this$0 = this.chatHolder;
        switch (i2) {
            case 0:
                a_2.p(this$0, "this$0");
                a_2.p(suggestion, "$suggestion");
                a_2.p(id, "$id");
                CardActionListener cardActionListener = this$0.cardActionListener;
                Boolean valueOf = null;
                // cardActionListener must be a ChatFragment for the cast to succeed; with no
                // listener the result is null and nothing else happens.
                Boolean vttResult = cardActionListener != null ? ((ChatFragment) cardActionListener).sendRespondedMessage(this$0.flexboxLayout, suggestion, MessageType.WidgetSuggestions, suggestion, id) : null;
                // The layout is updated only when sending returned exactly TRUE; FALSE or null
                // leave it as it is.
                if (a_2.g(vttResult, Boolean.TRUE)) {
                    valueOf = vttResult;
                }
                if (valueOf != null) {
                    valueOf.booleanValue();
                    // Re-lays out the chip container inside the constraint layout after a
                    // successful send.
                    BaseMessageHolder.updateLayout(this$0.flexboxLayout, this$0.getConstraintLayout());
                    return;
                }
                return;
            default:
                a_2.p(this$0, "this$0");
                a_2.p(suggestion, "$text");
                a_2.p(id, "$id");
                CardActionListener cardActionListener2 = this$0.cardActionListener;
                // The list branch ignores the send result and updates no layout.
                if (cardActionListener2 != null) {
                    ((ChatFragment) cardActionListener2).sendRespondedMessage(this$0.recyclerView, suggestion, MessageType.WidgetSuggestions, suggestion, id);
                    return;
                }
                return;
        }
    }
}
