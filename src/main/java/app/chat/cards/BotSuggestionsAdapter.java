/*
 * Lists the suggestion chips under a bot message. Each item becomes a BotSuggestionViewHolder
 * whose text comes either from a string resource or from the item itself. Its tap goes to a
 * SuggestionTextClickListener built with the row position, the chat holder and the shown text.
 * Views are inflated through the chat holder's layout inflater.
 */
package app.chat.cards;

import android.view.View;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.appsbunches.alreefstore.R;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import xo.a_2;

public final class BotSuggestionsAdapter extends RecyclerView.Adapter {
    public final BaseMessageHolder chatHolder;
    /**
     * Suggestion items; a null list gives no chips.
     */
    public final List items;

    public BotSuggestionsAdapter(BaseMessageHolder baseMessageHolder, List list) {
        super();
        this.chatHolder = baseMessageHolder;
        this.items = list;
    }

    @Override // recycler.ChatRefreshController
    public final int getItemCount() {
        List list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // recycler.ChatRefreshController
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i2) {
        BotSuggestionViewHolder botSuggestionViewHolder = (BotSuggestionViewHolder) baseViewHolder;
        com.zoho.livechat.android.modules.messages.domain.entities.d_2 suggestion = null;
        String text = null;
        List list = this.items;
        // With a null list, suggestion and text both stay null and the chip shows no text;
        // getItemCount reports 0 in that case.
        if (list != null) {
            suggestion = (com.zoho.livechat.android.modules.messages.domain.entities.d_2) list.get(i2);
        }
        Integer textRes = suggestion != null ? suggestion.a() : null;
        BaseMessageHolder baseMessageHolder = this.chatHolder;
        // A positive resource id takes precedence over the plain text
        if (textRes != null && suggestion.a().intValue() > 0) {
            text = baseMessageHolder.getContext().getString(suggestion.a().intValue());
        } else if (suggestion != null) {
            // Null, zero or negative resource values fall through to this text.
            text = suggestion.b();
        }
        botSuggestionViewHolder.textView.setText(text);
        // The position becomes the listener's first argument, so tapping the first chip stores a
        // different preference value than tapping any other chip.
        SuggestionTextClickListener suggestionTextClickListener = new SuggestionTextClickListener(i2, baseMessageHolder, text);
        botSuggestionViewHolder.suggestionView.setOnClickListener(suggestionTextClickListener);
    }

    @Override // recycler.ChatRefreshController
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        a_2.p(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View inflate = this.chatHolder.getLayoutInflater().inflate(R.layout.siq_item_bot_suggestions, parent, false);
        a_2.o(inflate, "inflate(...)");
        BotSuggestionViewHolder botSuggestionViewHolder = new BotSuggestionViewHolder(this, inflate);
        return botSuggestionViewHolder;
    }
}
