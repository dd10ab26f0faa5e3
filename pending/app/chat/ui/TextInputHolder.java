package app.chat.ui;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import n4.j1_2;

/**
 * Pairs the input layout with its edit text; both fields stay null until assigned.
 */
public final class TextInputHolder extends j1_2 {
    public TextInputLayout inputLayout;
    public TextInputEditText editText;

    public TextInputHolder(View itemView) {
        super(itemView);
    }
}
