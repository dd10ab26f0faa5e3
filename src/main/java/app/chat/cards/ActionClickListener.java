/*
 * One click listener class serves many chat card views: the int type given at construction picks
 * the branch of onClick, and owner and payload are cast to whatever that branch expects. Most
 * branches take the owner's listener field, cast it to ChatFragment and hand it the payload
 * Message through openBotCardImage. Type 9 builds a searchable country list dialog for a
 * PhoneInputViewHolder and gives its SalesIqListAdapter an OptionPair holding this listener and
 * the dialog. Type 0 reads that pair back from a SalesIqListAdapter owner, writes the picked
 * country into the phone holder and closes the dialog. Type 15 opens a link string.
 */
package app.chat.cards;

import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.SalesIqListAdapter;
import app.chat4.ChatFragment;
import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;
import prefs.ChatPreferences;
import dialogs.AlertDialogs;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import listeners.ChatCardListener;

import java.util.ArrayList;
import java.util.Hashtable;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; any value outside 0 to 17 falls to the default branch, which
     * expects a DisplayCardViewHolder2 owner.
     */
    public final int type;
    /**
     * Branch argument: a Message for the image branches, the country list for 9, a dialog for 3, a
     * link string for 15 and a row holder for 12 and 16.
     */
    public final Object payload;
    /**
     * Object whose fields the branch reads; a type paired with an owner of another class throws
     * ClassCastException at click time, not at construction.
     */
    public final Object owner;

    public ActionClickListener(Object owner, Object payload, int type) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The dialog and the listener that opened it both come from the OptionPair stored
                // as the list adapter's extra.
                AlertDialog dialog = ((OptionPair) ((SalesIqListAdapter) this.owner).extra).callback;
                com.zoho.livechat.android.models.b_2 country = (com.zoho.livechat.android.models.b_2) this.payload;
                // The opening listener's owner is the PhoneInputViewHolder that type 9 ran for,
                // which is why it is cast that way here.
                ActionClickListener actionClickListener = ((OptionPair) ((SalesIqListAdapter) this.owner).extra).parent;
                ((PhoneInputViewHolder) actionClickListener.owner).ccodeText.setText(country.W);
                PhoneInputViewHolder phoneHolder = (PhoneInputViewHolder) actionClickListener.owner;
                Hashtable<String, String> hashtable = phoneHolder.formState.inputValues;
                // The form may have no value table yet, so a new one is made; an existing table
                // keeps its other entries and a repeated pick replaces the old "ccode" value.
                if (hashtable == null) {
                    hashtable = new Hashtable<>();
                }
                hashtable.put("ccode", country.W);
                phoneHolder.formState.inputValues = hashtable;
                // The dialog is closed only after both the visible field and the stored form
                // values hold the choice.
                dialog.dismiss();
                break;
            case 1:
                ChatSession chatSession = (ChatSession) this.owner;
                chatSession.chatClickListener.onChatClick((SalesIQChat) this.payload);
                break;
            case 2:
                ((ChatFragment) ((ChatCardViewHolder) this.owner).actionCallback).openBotCardImage((Message) this.payload);
                break;
            case 3:
                ((ChatCardViewHolder) this.owner).selectedValues.clear();
                ((AlertDialog) this.payload).dismiss();
                break;
            case 4:
                ((ChatFragment) ((BaseMessageHolder) this.owner).cardListener).openBotCardImage((Message) this.payload);
                break;
            case 5:
                ((ChatFragment) ((EmailInputHolder) this.owner).cardListener).openBotCardImage((Message) this.payload);
                break;
            case 6:
                ((ChatFragment) ((NameInputCardViewHolder) this.owner).cardListener).openBotCardImage((Message) this.payload);
                break;
            case 7:
                ((ChatFragment) ((PasswordInputCard) this.owner).cardListener).openBotCardImage((Message) this.payload);
                break;
            case 8:
                ((ChatFragment) ((PhoneInputViewHolder) this.owner).cardListener).openBotCardImage((Message) this.payload);
                break;
            case 9:
                // The picker is rebuilt on every click; the clicked view's context must be an
                // AppCompatActivity for the builder and the inflater.
                MaterialAlertDialogBuilder builder = AlertDialogs.createBuilder((AppCompatActivity) view.getContext());
                View dialogView = ((AppCompatActivity) view.getContext()).getLayoutInflater().inflate(R.layout.siq_dialog_phone_countries, null);
                builder.setView(dialogView);
                EditText editText = (EditText) dialogView.findViewById(R.id.siq_chat_card_input_phone_countries_search);
                editText.setTypeface(ChatPreferences.getFonts().inputTypeface);
                // The search box gets focus and is handed to the phone holder's prepareInput
                // before the list is attached.
                editText.requestFocus();
                PhoneInputViewHolder phoneInputHolder = (PhoneInputViewHolder) this.owner;
                phoneInputHolder.prepareInput(editText);
                RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.siq_chat_card_input_phone_countries);
                AlertDialog countriesDialog = builder.create();
                ArrayList countries = (ArrayList) this.payload;
                // The pair links this listener and the dialog so that type 0 can reach the phone
                // holder and close the dialog.
                OptionPair optionPair = new OptionPair(this, countriesDialog);
                SalesIqListAdapter salesIqListAdapter = new SalesIqListAdapter(phoneInputHolder, countries, optionPair);
                recyclerView.setAdapter(salesIqListAdapter);
                recyclerView.setHasFixedSize(true);
                view.getContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
                // Each edit in the search box goes to SearchTextWatcher, which holds the list
                // adapter to update.
                editText.addTextChangedListener(new SearchTextWatcher(this, salesIqListAdapter, 1));
                WindowManager.LayoutParams attributes = countriesDialog.getWindow().getAttributes();
                // 48 is Gravity.TOP, so the dialog sits at the top of the window; the changed
                // attributes are set back on the window for them to apply.
                attributes.gravity = 48;
                countriesDialog.getWindow().setAttributes(attributes);
                countriesDialog.show();
                ((InputMethodManager) phoneInputHolder.ccodeText.getContext().getSystemService("input_method")).toggleSoftInput(2, 0);
                break;
            case 10:
                ((ChatFragment) ((InputUrlCard) this.owner).cardListener).openBotCardImage((Message) this.payload);
                break;
            case 11:
                BaseMessageHolder botInputCardHolder = (BaseMessageHolder) this.owner;
                ChatCardListener chatCardListener = botInputCardHolder.cardListener;
                // Only this image branch checks for a missing listener; with none set the click
                // does nothing.
                if (chatCardListener != null) {
                    ((ChatFragment) chatCardListener).openBotCardImage((Message) this.payload);
                    break;
                }
                break;
            case 12:
                CardElementsAdapter cardElementsAdapter = (CardElementsAdapter) this.owner;
                ((ChatFragment) cardElementsAdapter.host.cardListener).openCardElementImage(cardElementsAdapter.message, ((CardElementHolder) this.payload).g());
                break;
            case 13:
                ((ChatFragment) ((PhrasesCardViewHolder) this.owner).chatListener).openBotCardImage((Message) this.payload);
                break;
            case 14:
                ((ChatFragment) ((OptionsCardHolder) this.owner).clickListener).openBotCardImage((Message) this.payload);
                break;
            case 15:
                // Type 15 is set up by ChatCardActionsAdapter for url actions, with the action's
                // link string as payload.
                LiveChatUtil.handleUri(view.getContext(), (String) this.payload);
                break;
            case 16:
                CardImagesAdapter cardImagesAdapter = (CardImagesAdapter) this.owner;
                ((ChatFragment) cardImagesAdapter.owner.cardListener).openCardElementImage(cardImagesAdapter.message, ((IconViewHolder) this.payload).g());
                break;
            case 17:
                ((ChatFragment) ((RatingCard) this.owner).stateHolder).openBotCardImage((Message) this.payload);
                break;
            default:
                ((ChatFragment) ((DisplayCardViewHolder2) this.owner).listener).openBotCardImage((Message) this.payload);
                break;
        }
    }
}
