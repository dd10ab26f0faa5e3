package app.chat.ui;

import androidx.fragment.app.Fragment;

/**
 * The pre-chat form screen: the form's fields (name, email, phone, department, message, consent)
 * in a list, checked and submitted to start the chat with the answers.
 */
public class SendFileTask extends Fragment {

    /** A tap on a dropdown field of the form: its options open under it. */
    public void handleInput(DropdownInputHolder holder) {
        holder.dropdown.requestFocus();
        holder.dropdown.showDropDown();
    }
}
