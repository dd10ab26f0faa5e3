/*
 * Holds a RecyclerView row's check box and its label; the constructor sets neither field, so both
 * start null until assigned from outside.
 */
package app.chat.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.recyclerview.widget.RecyclerView;

public final class ConsentCheckBoxHolder extends RecyclerView.ViewHolder {
    public AppCompatCheckBox checkBox;
    public TextView label;

    public ConsentCheckBoxHolder(View itemView) {
        super(itemView);
    }
}
