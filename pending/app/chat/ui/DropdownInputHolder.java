package app.chat.ui;

import android.view.View;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import n4.j1_2;

/**
 * Pairs the input layout with its dropdown view; both fields stay null until they are assigned
 * after construction.
 */
public final class DropdownInputHolder extends j1_2 {
    public TextInputLayout inputLayout;
    public MaterialAutoCompleteTextView dropdown;

    public DropdownInputHolder(View itemView) {
        super(itemView);
    }
}
