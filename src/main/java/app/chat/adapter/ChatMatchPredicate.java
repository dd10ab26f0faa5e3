/*
 * Tests whether a SalesIQChat has the same chat ID as the owner adapter's current selection and
 * returns a Boolean. Mode 0 returns false when nothing is selected. Every other mode reads the
 * selection directly, so it requires a selection to be present.
 */
package app.chat.adapter;

import com.zoho.livechat.android.models.SalesIQChat;

import functions.CardHost;

public final class ChatMatchPredicate implements CardHost {
    public final int mode;
    public final SalesIqListAdapter owner;

    public ChatMatchPredicate(SalesIqListAdapter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.mode) {
            case 0: {
                SalesIQChat chat = (SalesIQChat) item;
                return ((SalesIQChat)this.owner.selection != null) ? Boolean.valueOf(chat.getChid().equals(((SalesIQChat)this.owner.selection).getChid())) : Boolean.FALSE;
            }

            default: {
                SalesIQChat chat = (SalesIQChat) item;
                return ((SalesIQChat)this.owner.selection).getChid().equals(chat.getChid());
            }
        }
    }
}
