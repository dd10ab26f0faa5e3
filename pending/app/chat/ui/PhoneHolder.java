package app.chat.ui;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import n4.MessageViewHolder;

/**
 * Views of the phone field; FormAdapter sets both right after construction.
 */
public final class PhoneHolder extends MessageViewHolder {
    public TextInputLayout inputLayout;
    public TextInputEditText editText;

    public PhoneHolder(View itemView) {
        super(itemView);
    }
}
