/*
 * Focus listener with two behaviours chosen by kind. Kind 0 opens the host's department picker
 * when the department dropdown gains focus. Any other kind serves an input card: when the field
 * gains focus it posts a ViewPostRunnable to its EditText and asks the chat fragment to scroll to
 * the bottom on layout.
 */
package app.chat.ui;

import android.view.View;
import android.widget.EditText;

import kotlin.Lazy;
import androidx.recyclerview.widget.RecyclerView;

import q5.ViewPostRunnable;

import app.chat4.ChatFragment;

import app.chat.cards.InputViewHolder;

import listeners.ChatCardListener;

public final class InputFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    /**
     * Holds a SendFileTask for kind 0 and an EditText otherwise; onFocusChange casts it, and the
     * holder, to match.
     */
    public final Object target;
    public final RecyclerView.ViewHolder holder;

    public InputFocusListener(Object target, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {

        int kind = this.kind;
        RecyclerView.ViewHolder messageViewHolder = this.holder;
        Object obj = this.target;

        switch (kind) {
            case 0:

                SendFileTask sendFileTask = (SendFileTask) obj;
                DropdownInputHolder dropdownInputHolder = (DropdownInputHolder) messageViewHolder;
                int requestCode = SendFileTask.REQUEST_CODE;
                if (hasFocus) {
                    sendFileTask.showDepartmentPicker(dropdownInputHolder);
                }
                return;
            default:

                EditText editText = (EditText) obj;
                InputViewHolder inputViewHolder = (InputViewHolder) messageViewHolder;
                Lazy chatCoroutineScope = InputViewHolder.scope;
                if (hasFocus) {
                    editText.post(new ViewPostRunnable(view, inputViewHolder, hasFocus, 2));
                }
                ChatCardListener chatCardListener = inputViewHolder.listener;
                if (chatCardListener == null) {
                    return;
                }
                // The card listener has to be a ChatFragment here; with no listener nothing is
                // scrolled.
                ChatFragment chatFragment = (ChatFragment) chatCardListener;
                if (hasFocus) {
                    chatFragment.scrollToBottomOnLayout();
                    return;
                }
                return;
        }
    }
}
