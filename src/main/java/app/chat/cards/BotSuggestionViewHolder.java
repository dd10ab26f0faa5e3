/*
 * Holds one bot suggestion chip. The constructor looks up the chip's parent, its clickable view
 * and its text, and styles the parent with the chat holder's theme, so each recycled holder is
 * styled once at creation.
 */
package app.chat.cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;

import androidx.recyclerview.widget.RecyclerView;
import xo.a_2;

public final class BotSuggestionViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;
    public final RelativeLayout suggestionView;

    public BotSuggestionViewHolder(BotSuggestionsAdapter botSuggestionsAdapter, View view) {
        super(view);
        // The parent's background is replaced by a drawable computed from the two suggestion-view
        // theme attributes, BaseMessageHolder.suggestionCornerRadius() and a 1.5f value, resolved
        // against the chat holder's context.
        View findViewById = view.findViewById(R.id.siq_suggestion_parent);
        a_2.o(findViewById, "findViewById(...)");
        ((LinearLayout) findViewById).setBackground(c_2.x0(c_2.A0(botSuggestionsAdapter.chatHolder.getContext(), R.attr.siq_chat_card_suggestionview_backgroundcolor, -1.0f), BaseMessageHolder.suggestionCornerRadius(), c_2.g0(1.5f), c_2.A0(botSuggestionsAdapter.chatHolder.getContext(), R.attr.siq_chat_card_suggestionview_strokecolor, -1.0f)));
        View findViewById2 = view.findViewById(R.id.siq_suggestion_view);
        a_2.o(findViewById2, "findViewById(...)");
        // BotSuggestionsAdapter sets the click listener on this view and the text on textView.
        this.suggestionView = (RelativeLayout) findViewById2;
        View findViewById3 = view.findViewById(R.id.siq_suggestion_text);
        a_2.o(findViewById3, "findViewById(...)");
        this.textView = (TextView) findViewById3;
    }
}
