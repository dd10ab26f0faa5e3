package app.article2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.Locale;

import app.message.MessageType;
import listeners.SelectionListener;

/**
 * The calendar card's picker, shown over the chat: a date picker and a done button; the date
 * picked ("yyyy-MM-dd") goes to [dismissListener] as the card's answer and the picker closes.
 */
public class DateTimeWidget extends Fragment {
    public SelectionListener dismissListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        layout.setClickable(true);
        DatePicker picker = new DatePicker(inflater.getContext());
        Button done = new Button(inflater.getContext());
        done.setText(android.R.string.ok);
        done.setOnClickListener(view -> {
            String date = String.format(Locale.US, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
            if (dismissListener != null) {
                dismissListener.onSelected(date, MessageType.WidgetCalendar, date);
            }
            getParentFragmentManager().popBackStack();
        });
        layout.addView(picker);
        layout.addView(done);
        return layout;
    }
}
