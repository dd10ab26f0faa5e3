/*
 * Keeps a RecyclerView row's text input layout and its edit text together; the constructor sets
 * neither, so both start null until assigned from outside.
 */
package app.chat.ui;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class TextInputHolder extends RecyclerView.ViewHolder {
    public TextInputLayout inputLayout;
    public TextInputEditText editText;

    public TextInputHolder(View itemView) {
        super(itemView);
    }
}
