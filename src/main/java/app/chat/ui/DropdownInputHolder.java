/*
 * Keeps a RecyclerView row's text input layout and its auto-complete dropdown together; the
 * constructor sets neither, so both start null until assigned from outside.
 */
package app.chat.ui;

import android.view.View;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class DropdownInputHolder extends RecyclerView.ViewHolder {
    public TextInputLayout inputLayout;
    public MaterialAutoCompleteTextView dropdown;

    public DropdownInputHolder(View itemView) {
        super(itemView);
    }
}
