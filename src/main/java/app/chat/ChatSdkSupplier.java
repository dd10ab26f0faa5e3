/*
 * Bundles several zero-argument callbacks into one Function0, choosing the branch by the action
 * code given at construction and casting target to whatever that branch needs. Cases 1 and 2
 * refresh a conversation list fragment; the others forward to SDK helpers or build a string.
 */
package app.chat;

import android.content.Context;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.ZohoSalesIQ;

import app.article2.ConversationFragment;
import j7.i_2;
import kotlin.Unit;
import app.receiver2.MultiReceiver;
import app.chat.adapter.ConversationType;
import text.StringUtil;
import kotlin.jvm.functions.Function0;

public final class ChatSdkSupplier implements Function0 {
    public final int action;
    public final Object target;

    public ChatSdkSupplier(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int action = this.action;
        Object obj = this.target;
        switch (action) {
            case 0:
                return ZohoLiveChat.d((Context) obj);
            case 1:
                ConversationFragment conversationFragment = (ConversationFragment) obj;
                // Refreshing needs the adapter, so it is skipped when none is set yet, but the
                // view state is updated either way.
                if (conversationFragment.adapter != null) {
                    conversationFragment.refreshConversations();
                }
                conversationFragment.updateViewState();
                return unit;
            case 2:
                // Here target is a receiver whose own target field holds the fragment; the refresh
                // runs without the adapter check used in case 1.
                ConversationFragment conversationFragment2 = (ConversationFragment) ((MultiReceiver) obj).target;
                int defaultState = ConversationFragment.DEFAULT_STATE;
                conversationFragment2.refreshConversations();
                return unit;
            case 3:
                return LiveChatUtil.c((Function0) obj);
            case 4:
                return ZohoSalesIQ.g((ConversationType) obj);
            default:
                // Appends the fixed suffix to the package name of the object returned by d() on
                // the target.
                return StringUtil.concat(((i_2) obj).d().getPackageName(), ".flutter.share_provider");
        }
    }
}
