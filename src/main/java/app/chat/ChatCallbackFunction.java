/*
 * Adapts several unrelated one-argument callbacks into a single Function1. The action code fixed
 * at construction picks the branch, and target supplies the object that branch casts and works on.
 * Codes 1 to 4 have dedicated cases, and every other code falls to the default.
 */
package app.chat;

import android.app.Activity;
import android.os.Handler;

import com.zoho.salesiqembed.ZohoSalesIQ;

import java.util.List;

import app.chat.adapter.SalesIqListAdapter;
import app.article2.ConversationFragment;
import lifecycle.ApplicationManager;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatCallbackFunction implements Function1 {
    public final int action;
    public final Object target;

    public ChatCallbackFunction(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        int action = this.action;
        Object obj2 = this.target;
        switch (action) {
            case 1:
                Handler handler = ApplicationManager.handler;
                // Returns true only when the integer argument equals the target activity's
                // hashCode, so the callback matches one specific activity instance.
                return Boolean.valueOf(((Integer) obj).intValue() == ((Activity) obj2).hashCode());
            case 2:
                ConversationFragment conversationFragment = (ConversationFragment) obj2;
                List list = (List) obj;
                SalesIqListAdapter salesIqListAdapter = conversationFragment.adapter;
                // The new list is swapped in before d() and updateViewState run, so both see the
                // updated items.
                salesIqListAdapter.items = list;
                salesIqListAdapter.d();
                conversationFragment.updateViewState();
                return Unit.INSTANCE;
            case 3:
                return ZohoSalesIQ.Chat.c((Function2) obj2, (Boolean) obj);
            case 4:
                // Prints the collection's own reference as a fixed marker; String.valueOf on it
                // would call the same collection's toString and recurse.
                return obj == ((AbstractCollection) obj2) ? "(this Collection)" : String.valueOf(obj);
            default:
                // The argument's value is not used for the result; whatever the target Function0
                // produces is returned.
                Function0 function = (Function0) obj2;
                xo.a_2.p(obj, "it");
                return function.invoke();
        }
    }
}
