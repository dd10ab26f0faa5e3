/*
 * Receives the four outcome callbacks of a SalesIQ custom action and passes each one to the card
 * that launched it, along with an outcome word ("success" or "failure") and an optional message
 * string. The constructor stores a target object, a VisitorDetails value and a kind code. Every
 * callback reads those three fields and switches on kind to decide how to cast the target and
 * which static handleActionResult to call. Kinds 0 to 2 expect a CardHostWrapper whose host is the
 * adapter, kind 3 expects a ClientActionClickListener, and any other value expects a
 * ChatCardActionsAdapter. Kind 3 and the default branch also refresh list adapters after handling
 * the result.
 */
package app.chat.cards;

import com.zoho.livechat.android.listeners.SalesIQCustomActionListener;

import app.chat.VisitorDetails;
import app.receiver2.CardHostWrapper;

/**
 * Forwards the result of a custom action to the card that started it; {@code kind} selects the card type.
 */
public final class ActionCallbackRouter implements SalesIQCustomActionListener {
    /**
     * Chooses how the target is cast and which handler runs. 0 is CardActionsAdapter, 1 is
     * ActionsAdapter and 2 is ListCardHandler, each reached through CardHostWrapper.host. 3 is the
     * ProductCardAdapter of a ClientActionClickListener, and anything else is
     * ChatCardActionsAdapter. If kind does not match the target's real class, a callback throws
     * ClassCastException.
     */
    public final int kind;
    /**
     * Typed as Object because its real class depends on kind. It is cast only inside each
     * callback, so a wrong type is not detected at construction.
     */
    public final Object target;
    /**
     * Passed unchanged as the third argument of every handleActionResult call, whatever the kind
     * or outcome.
     */
    public final VisitorDetails callback;

    /**
     * The argument order (target, details, kind) differs from the field declaration order, so
     * callers must pass kind last.
     */
    public ActionCallbackRouter(Object obj, VisitorDetails variant, int kind) {
        this.kind = kind;
        this.target = obj;
        this.callback = variant;
    }

    /**
     * Reports success with no message: the handler receives "success" and a null string. For
     * example, kind 2 casts the wrapper's host to ListCardHandler and calls
     * ListCardHandler.handleActionResult with that handler and its own message field.
     */
    @Override
    public final void onSuccess() {
        int kind = this.kind;
        VisitorDetails callback = this.callback;
        Object obj = this.target;
        switch (kind) {
            case 0:
                CardActionsAdapter cardActionsAdapter = (CardActionsAdapter) ((CardHostWrapper) obj).host;
                // The message field is read from the adapter when the callback runs, not when this
                // router is built. The handler therefore gets whatever message the adapter holds
                // at that moment.
                CardActionsAdapter.handleActionResult(cardActionsAdapter, cardActionsAdapter.message, callback, "success", null);
                return;
            case 1:
                ActionsAdapter actionsAdapter = (ActionsAdapter) ((CardHostWrapper) obj).host;
                ActionsAdapter.handleActionResult(actionsAdapter, actionsAdapter.message, callback, "success", null);
                return;
            case 2:
                ListCardHandler listCardHandler = (ListCardHandler) ((CardHostWrapper) obj).host;
                ListCardHandler.handleActionResult(listCardHandler, listCardHandler.message, callback, "success", null);
                return;
            case 3:
                ClientActionClickListener clientActionClickListener = (ClientActionClickListener) obj;
                ProductCardAdapter cardAdapter = clientActionClickListener.adapter;
                ProductCardAdapter.handleActionResult(cardAdapter, cardAdapter.message, callback, "success", null);
                ProductCardAdapter productCardAdapter = clientActionClickListener.adapter;
                // After the result is handled, both lists on the product card's holder,
                // productCard and adapter, are told their data changed so they rebind.
                productCardAdapter.holder.productCard.notifyDataSetChanged();
                productCardAdapter.holder.adapter.notifyDataSetChanged();
                return;
            default:
                ChatCardActionsAdapter chatCardActionsAdapter = (ChatCardActionsAdapter) obj;
                ChatCardActionsAdapter.handleActionResult(chatCardActionsAdapter, chatCardActionsAdapter.message, callback, "success", null);
                // Only this branch and kind 3 trigger a refresh here. Kinds 0 to 2 call their
                // handler and return without notifying any adapter.
                chatCardActionsAdapter.chatFragment.actionsAdapter.notifyDataSetChanged();
                return;
        }
    }

    /**
     * Failure with a reason: "failure" is sent along with str, which is forwarded unchanged. The
     * routing is the same as in onSuccess().
     */
    @Override
    public final void onFailure(String str) {
        int kind = this.kind;
        VisitorDetails callback = this.callback;
        Object obj = this.target;
        // The branches mirror onSuccess one for one, and only the outcome word and message
        // argument differ. A new kind must therefore be added to all four callbacks, or it falls
        // into the default ChatCardActionsAdapter cast.
        switch (kind) {
            case 0:
                CardActionsAdapter cardActionsAdapter = (CardActionsAdapter) ((CardHostWrapper) obj).host;
                CardActionsAdapter.handleActionResult(cardActionsAdapter, cardActionsAdapter.message, callback, "failure", str);
                return;
            case 1:
                ActionsAdapter actionsAdapter = (ActionsAdapter) ((CardHostWrapper) obj).host;
                ActionsAdapter.handleActionResult(actionsAdapter, actionsAdapter.message, callback, "failure", str);
                return;
            case 2:
                ListCardHandler listCardHandler = (ListCardHandler) ((CardHostWrapper) obj).host;
                ListCardHandler.handleActionResult(listCardHandler, listCardHandler.message, callback, "failure", str);
                return;
            case 3:
                ClientActionClickListener clientActionClickListener = (ClientActionClickListener) obj;
                ProductCardAdapter cardAdapter = clientActionClickListener.adapter;
                ProductCardAdapter.handleActionResult(cardAdapter, cardAdapter.message, callback, "failure", str);
                ProductCardAdapter productCardAdapter = clientActionClickListener.adapter;
                productCardAdapter.holder.productCard.notifyDataSetChanged();
                productCardAdapter.holder.adapter.notifyDataSetChanged();
                return;
            default:
                ChatCardActionsAdapter chatCardActionsAdapter = (ChatCardActionsAdapter) obj;
                ChatCardActionsAdapter.handleActionResult(chatCardActionsAdapter, chatCardActionsAdapter.message, callback, "failure", str);
                chatCardActionsAdapter.chatFragment.actionsAdapter.notifyDataSetChanged();
                return;
        }
    }

    /**
     * Failure without a reason: the routing matches onFailure(String) but passes a null message.
     */
    @Override
    public final void onFailure() {
        int kind = this.kind;
        VisitorDetails callback = this.callback;
        Object obj = this.target;
        switch (kind) {
            case 0:
                CardActionsAdapter cardActionsAdapter = (CardActionsAdapter) ((CardHostWrapper) obj).host;
                CardActionsAdapter.handleActionResult(cardActionsAdapter, cardActionsAdapter.message, callback, "failure", null);
                return;
            case 1:
                ActionsAdapter actionsAdapter = (ActionsAdapter) ((CardHostWrapper) obj).host;
                ActionsAdapter.handleActionResult(actionsAdapter, actionsAdapter.message, callback, "failure", null);
                return;
            case 2:
                ListCardHandler listCardHandler = (ListCardHandler) ((CardHostWrapper) obj).host;
                ListCardHandler.handleActionResult(listCardHandler, listCardHandler.message, callback, "failure", null);
                return;
            case 3:
                ClientActionClickListener clientActionClickListener = (ClientActionClickListener) obj;
                ProductCardAdapter cardAdapter = clientActionClickListener.adapter;
                ProductCardAdapter.handleActionResult(cardAdapter, cardAdapter.message, callback, "failure", null);
                ProductCardAdapter productCardAdapter = clientActionClickListener.adapter;
                productCardAdapter.holder.productCard.notifyDataSetChanged();
                productCardAdapter.holder.adapter.notifyDataSetChanged();
                return;
            default:
                ChatCardActionsAdapter chatCardActionsAdapter = (ChatCardActionsAdapter) obj;
                ChatCardActionsAdapter.handleActionResult(chatCardActionsAdapter, chatCardActionsAdapter.message, callback, "failure", null);
                chatCardActionsAdapter.chatFragment.actionsAdapter.notifyDataSetChanged();
                return;
        }
    }

    /**
     * Success that carries a string from the action. The string is forwarded unchanged as the last
     * argument, with the same per-kind routing and refreshes as the other callbacks.
     */
    @Override
    public final void onSuccess(String str) {
        int kind = this.kind;
        VisitorDetails callback = this.callback;
        Object obj = this.target;
        switch (kind) {
            case 0:
                CardActionsAdapter cardActionsAdapter = (CardActionsAdapter) ((CardHostWrapper) obj).host;
                CardActionsAdapter.handleActionResult(cardActionsAdapter, cardActionsAdapter.message, callback, "success", str);
                return;
            case 1:
                ActionsAdapter actionsAdapter = (ActionsAdapter) ((CardHostWrapper) obj).host;
                ActionsAdapter.handleActionResult(actionsAdapter, actionsAdapter.message, callback, "success", str);
                return;
            case 2:
                ListCardHandler listCardHandler = (ListCardHandler) ((CardHostWrapper) obj).host;
                ListCardHandler.handleActionResult(listCardHandler, listCardHandler.message, callback, "success", str);
                return;
            case 3:
                ClientActionClickListener clientActionClickListener = (ClientActionClickListener) obj;
                ProductCardAdapter cardAdapter = clientActionClickListener.adapter;
                ProductCardAdapter.handleActionResult(cardAdapter, cardAdapter.message, callback, "success", str);
                ProductCardAdapter productCardAdapter = clientActionClickListener.adapter;
                productCardAdapter.holder.productCard.notifyDataSetChanged();
                productCardAdapter.holder.adapter.notifyDataSetChanged();
                return;
            default:
                ChatCardActionsAdapter chatCardActionsAdapter = (ChatCardActionsAdapter) obj;
                ChatCardActionsAdapter.handleActionResult(chatCardActionsAdapter, chatCardActionsAdapter.message, callback, "success", str);
                chatCardActionsAdapter.chatFragment.actionsAdapter.notifyDataSetChanged();
                return;
        }
    }
}
