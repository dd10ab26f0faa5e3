/*
 * Rebuilds the dropdown dialog's chip row and submit state from the holder's selected values on
 * each selection change; the constructor runs it once so the dialog opens matching the current
 * selection. Each chip's tap listener gets the holder's selected list, the chip's position and
 * this callback.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.ui.customviews.FlowLayout;

import java.util.List;

import app.chat.cards.ChatCardViewHolder;
import app.chat.cards.OptionSelectionListener;
import app.chat.cards.SelectionClickListener;

/**
 * The dropdown dialog's summary of the selection: a chip per chosen option above the list (a tap
 * on one removes it), the separator under them while any is chosen, and the submit button
 * enabled only then.
 */
public final class SelectionCallback implements OptionSelectionListener {
    public final ChatCardViewHolder holder;
    public final FlowLayout flowLayout;
    public final View separator;
    public final TextView submit;

    public SelectionCallback(ChatCardViewHolder holder, FlowLayout flowLayout, View separator, TextView submit) {
        this.holder = holder;
        this.flowLayout = flowLayout;
        this.separator = separator;
        this.submit = submit;
        onSelectionChanged(holder.selectedValues, this);
    }

    @Override
    public void onSelectionChanged(List selected, Object listener) {
        // All chips are dropped first, so each rebuild lists exactly the current selection and
        // each chip's position matches its index in it.
        flowLayout.removeAllViews();
        if (holder.isMultiple) {
            for (int i = 0; i < selected.size(); i++) {
                TextView chip = (TextView) LayoutInflater.from(flowLayout.getContext()).inflate(R.layout.siq_item_dropdown_chip, flowLayout, false);
                chip.setText(((Message.RespondedMessage.Value) selected.get(i)).getLabel());
                chip.setOnClickListener(new SelectionClickListener(holder, holder.selectedValues, i, this));
                flowLayout.addView(chip);
            }
        }
        boolean any = !selected.isEmpty();
        // The row and separator show only for a multiple-choice holder with something chosen; a
        // single-choice one still enables submit once anything is chosen, and an empty selection
        // dims submit to half opacity.
        flowLayout.setVisibility(any && holder.isMultiple ? View.VISIBLE : View.GONE);
        separator.setVisibility(any && holder.isMultiple ? View.VISIBLE : View.GONE);
        submit.setEnabled(any);
        submit.setAlpha(any ? 1f : 0.5f);
    }
}
