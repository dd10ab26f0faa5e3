/*
 * Takes the date picked in a DatePickerDialog and writes it back to the DateTimeWidget that owns
 * the click listener which opened the dialog. Mode 0 pairs with a StartDateClickListener and
 * updates the start; any other mode pairs with an EndDateClickListener and updates the end.
 */
package app.article2;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final View.OnClickListener listener;
    public final int mode;

    public DatePickerListener(View.OnClickListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        int currentMode = this.mode;
        View.OnClickListener clickListener = this.listener;
        // The mode decides which class the listener is cast to, so a listener that does not match
        // its mode throws ClassCastException.
        switch (currentMode) {
            case 0:
                Calendar c = Calendar.getInstance();
                StartDateClickListener listener = (StartDateClickListener) clickListener;
                // The calendar starts from the stored millis and only year, month and day are set,
                // so the earlier hour and minute are kept. A start at 14:30 moved to another day
                // stays at 14:30.
                c.setTimeInMillis(listener.owner.startMillis);
                c.set(year, monthOfYear, dayOfMonth);
                listener.owner.startMillis = c.getTimeInMillis();
                DateTimeWidget dateTimeWidget = listener.owner;
                // The millis, the Date and the label are kept in step. The label uses the dd MMM
                // yyyy pattern in the device's default locale.
                dateTimeWidget.startDate = new Date(dateTimeWidget.startMillis);
                DateTimeWidget dateTimeWidget2 = listener.owner;
                dateTimeWidget2.startDateText.setText(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(dateTimeWidget2.startDate));
                listener.owner.onStartDateChanged();
                return;
            default:
                Calendar c2 = Calendar.getInstance();
                EndDateClickListener listener2 = (EndDateClickListener) clickListener;
                c2.setTimeInMillis(listener2.owner.endMillis);
                c2.set(year, monthOfYear, dayOfMonth);
                listener2.owner.endMillis = c2.getTimeInMillis();
                DateTimeWidget dateTimeWidget3 = listener2.owner;
                dateTimeWidget3.endDate = new Date(dateTimeWidget3.endMillis);
                DateTimeWidget dateTimeWidget4 = listener2.owner;
                dateTimeWidget4.endDateText.setText(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(dateTimeWidget4.endDate));
                listener2.owner.onRangeChanged();
                return;
        }
    }
}
