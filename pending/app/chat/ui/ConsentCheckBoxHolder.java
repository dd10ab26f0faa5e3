package app.chat.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import n4.j1_2;

/**
 * Holds the consent check box and its label; both fields stay null until assigned.
 */
public final class ConsentCheckBoxHolder extends j1_2 {
    public AppCompatCheckBox checkBox;
    public TextView label;

    public ConsentCheckBoxHolder(View itemView) {
        super(itemView);
    }
}
