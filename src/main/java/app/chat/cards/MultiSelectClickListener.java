/*
 * Handles a tap on one option of a selection card. For a single-selection widget, the option is
 * sent at once through the holder's ChatFragment callback. Otherwise the tap toggles the option in
 * the holder's shared selection. selectedOptions holds id/text Hashtables when the option has a
 * value, and selectedValues holds plain texts when it does not. Rows are recolored as selected or
 * unselected, reaching the limit shows a toast, and the holder's button stays dimmed until at
 * least min options are chosen.
 */
package app.chat.cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;

import app.chat4.ChatFragment;
import app.message.MessageType;

public final class MultiSelectClickListener implements View.OnClickListener {
    public final OptionsCardHolder owner;
    public final String optionText;
    public final String optionValue;
    public final LinearLayout parentLayout;
    public final TextView widgetText;
    /**
     * Upper limit of selections; 0 means no limit.
     */
    public final int max;
    public final CardView widget;
    /**
     * Lower limit; with fewer selections the button is dimmed.
     */
    public final int min;

    public MultiSelectClickListener(OptionsCardHolder optionsCardHolder0, String s, String s1, LinearLayout linearLayout0, TextView textView0, int v, CardView cardView0, int v1) {
        this.owner = optionsCardHolder0;
        this.optionText = s;
        this.optionValue = s1;
        this.parentLayout = linearLayout0;
        this.widgetText = textView0;
        this.max = v;
        this.widget = cardView0;
        this.min = v1;
    }

    @Override
    public final void onClick(View view) {
        int v = 0;
        OptionsCardHolder optionsCardHolder0 = this.owner;
        MessageType messageType0 = optionsCardHolder0.widgetType;
        MessageType messageType1 = MessageType.WidgetSingleSelection;
        String s = this.optionText;
        String s1 = this.optionValue;
        if(messageType0 == messageType1) {
            // For a single-selection widget with no callback, the tap does nothing.
            if(optionsCardHolder0.widgetCallback != null) {
                ((ChatFragment)optionsCardHolder0.widgetCallback).sendTextMessage(s, messageType1, s, s1);
                return;
            }
        }
        else {
            int v1 = this.min;
            CardView cardView0 = this.widget;
            int v2 = this.max;
            TextView textView0 = this.widgetText;
            LinearLayout linearLayout0 = this.parentLayout;
            // Options with a value go to selectedOptions and those without go to selectedValues;
            // each list is checked and limited on its own.
            if(s1 != null) {
                while(true) {
                    if(v < optionsCardHolder0.selectedOptions.size()) {
                        Hashtable hashtable0 = (Hashtable)optionsCardHolder0.selectedOptions.get(v);
                        // Matches on the stored text, ignoring case; the first match is removed
                        // and its row drawn unselected.
                        if(hashtable0 != null && s.equalsIgnoreCase(LiveChatUtil.getString(hashtable0.get("text")))) {
                            optionsCardHolder0.selectedOptions.remove(v);
                            linearLayout0.setBackgroundColor(c_2.y0(linearLayout0.getContext(), R.attr.siq_chat_card_multipleselection_unselected_backgroundcolor));
                            textView0.setTextColor(c_2.y0(textView0.getContext(), R.attr.siq_chat_card_multipleselection_unselected_textcolor));
                        }
                        else {
                            ++v;
                            continue;
                        }
                    }
                    else if(v2 == 0 || optionsCardHolder0.selectedOptions.size() != v2) {
                        Hashtable hashtable1 = new Hashtable();
                        hashtable1.put("id", s1);
                        hashtable1.put("text", s);
                        optionsCardHolder0.selectedOptions.add(hashtable1);
                        linearLayout0.setBackgroundColor(c_2.y0(linearLayout0.getContext(), R.attr.siq_chat_card_multipleselection_selected_backgroundcolor));
                        textView0.setTextColor(c_2.y0(textView0.getContext(), R.attr.siq_chat_card_multipleselection_selected_textcolor));
                    }
                    else {
                        Toast.makeText(cardView0.getContext(), R.string.livechat_widgets_select_limit_exceed, 0).show();
                    }
                    break;
                }
                // With min 2 and one option chosen, the button is drawn at 0.38 alpha; with two or
                // more it returns to full alpha.
                if(optionsCardHolder0.selectedOptions.size() < v1) {
                    optionsCardHolder0.buttonText.setAlpha(0.38f);
                    return;
                }
                optionsCardHolder0.buttonText.setAlpha(1f);
                return;
            }
            // Here the match is on exact, case-sensitive text.
            if(optionsCardHolder0.selectedValues.contains(s)) {
                optionsCardHolder0.selectedValues.remove(s);
                linearLayout0.setBackgroundColor(c_2.y0(linearLayout0.getContext(), R.attr.siq_chat_card_multipleselection_unselected_backgroundcolor));
                textView0.setTextColor(c_2.y0(textView0.getContext(), R.attr.siq_chat_card_multipleselection_unselected_textcolor));
            }
            else if(v2 == 0 || optionsCardHolder0.selectedValues.size() != v2) {
                optionsCardHolder0.selectedValues.add(s);
                linearLayout0.setBackgroundColor(c_2.y0(linearLayout0.getContext(), R.attr.siq_chat_card_multipleselection_selected_backgroundcolor));
                textView0.setTextColor(c_2.y0(textView0.getContext(), R.attr.siq_chat_card_multipleselection_selected_textcolor));
            }
            else {
                Toast.makeText(cardView0.getContext(), R.string.livechat_widgets_select_limit_exceed, 0).show();
            }
            if(optionsCardHolder0.selectedValues.size() < v1) {
                optionsCardHolder0.buttonText.setAlpha(0.38f);
                return;
            }
            optionsCardHolder0.buttonText.setAlpha(1f);
        }
    }
}
