/*
 * Holds the name field's layout and edit text, which FormAdapter assigns after inflating the row.
 */
package app.chat.ui;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class NameHolder extends RecyclerView.ViewHolder {
    public TextInputLayout inputLayout;
    public TextInputEditText editText;

    public NameHolder(View itemView) {
        super(itemView);
    }
}
