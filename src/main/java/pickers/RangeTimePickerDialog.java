package pickers;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.widget.TimePicker;

/**
 * A time picker whose choice stays between minHour:minMinute and maxHour:maxMinute (the whole day
 * unless set): a time turned past a bound goes back to it.
 */
public class RangeTimePickerDialog extends TimePickerDialog {
    public int minHour = 0;
    public int minMinute = 0;
    public int maxHour = 23;
    public int maxMinute = 59;

    public RangeTimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute) {
        super(context, listener, hourOfDay, minute, DateFormat.is24HourFormat(context));
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        int chosen = hourOfDay * 60 + minute;
        int bound = Math.max(minHour * 60 + minMinute, Math.min(maxHour * 60 + maxMinute, chosen));
        if (bound != chosen) {
            view.setHour(bound / 60);
            view.setMinute(bound % 60);
        }
        super.onTimeChanged(view, view.getHour(), view.getMinute());
    }
}
