/*
 * Holds one suggestion chip for a MultiTypeAdapter. The constructor gives the chip's outer layout
 * a background built from the suggestion background and stroke colour attributes, resolved through
 * the adapter host's context. It also keeps the clickable container and the text view for later
 * binding.
 */
package app.chat.cards;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;

import app.chat.adapter.MultiTypeAdapter;

public final class SuggestionViewHolder extends RecyclerView.ViewHolder {
    public final TextView suggestionText;
    public final RelativeLayout suggestionView;

    public SuggestionViewHolder(MultiTypeAdapter adapter, View view) {
        super(view);
        LinearLayout linearLayout = view.findViewById(R.id.siq_suggestion_parent);
        // The adapter's host is cast to BaseMessageHolder to get a Context; a host of any other
        // type throws ClassCastException.
        GradientDrawable gradientDrawable = c_2.x0(c_2.A0(((BaseMessageHolder) adapter.host).getContext(), R.attr.siq_chat_card_suggestionview_backgroundcolor, -1.0f), BaseMessageHolder.suggestionCornerRadius(), c_2.g0(1.5f), c_2.A0(((BaseMessageHolder) adapter.host).getContext(), R.attr.siq_chat_card_suggestionview_strokecolor, -1.0f));
        linearLayout.setBackground(gradientDrawable);
        View findViewById2 = view.findViewById(R.id.siq_suggestion_view);
        this.suggestionView = (RelativeLayout) findViewById2;

        // The same local is reused for the text lookup, and each result is cast to the widget type
        // expected at that id.
        findViewById2 = view.findViewById(R.id.siq_suggestion_text);
        this.suggestionText = (TextView) findViewById2;
    }
}
