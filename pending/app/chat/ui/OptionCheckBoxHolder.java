package app.chat.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import n4.j1_2;

/**
 * Holds the check box and label of one option row; both fields stay null until assigned.
 */
public final class OptionCheckBoxHolder extends j1_2 {
    public AppCompatCheckBox checkBox;
    public TextView label;

    public OptionCheckBoxHolder(View itemView) {
        super(itemView);
    }
}
