/*
 * Takes the time picked in a RangeTimePickerDialog and writes it into the DateTimeWidget that owns
 * the click listener which opened it. Mode 0 pairs with a StartTimeClickListener, updates the
 * start and then calls onRangeChanged; any other mode pairs with an EndTimeClickListener and
 * updates the end.
 */
package app.article2;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    public final View.OnClickListener listener;
    public final int mode;

    public TimePickerListener(View.OnClickListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        int currentMode = this.mode;
        View.OnClickListener clickListener = this.listener;
        switch (currentMode) {
            case 0:
                Calendar startTime = Calendar.getInstance();
                StartTimeClickListener startTimeClickListener = (StartTimeClickListener) clickListener;
                // The calendar starts from the stored date and only minute (field 12, MINUTE) and
                // hour of day (field 11, HOUR_OF_DAY) are set, so the day, seconds and
                // milliseconds are kept. A start at 18:45 set to 09:05 stays on the same day.
                startTime.setTime(startTimeClickListener.owner.startDate);
                startTime.set(12, minute);
                startTime.set(11, hourOfDay);
                // startMillis and startDate are updated together, and the label shows c_2.q0 of
                // the new millis.
                startTimeClickListener.owner.startMillis = startTime.getTimeInMillis();
                DateTimeWidget dateTimeWidget = startTimeClickListener.owner;
                dateTimeWidget.startDate = new Date(dateTimeWidget.startMillis);
                startTimeClickListener.owner.startTimeText.setText(com.bumptech.glide.c_2.q0(startTimeClickListener.owner.startMillis));
                startTimeClickListener.owner.onRangeChanged();
                return;
            default:
                Calendar time = Calendar.getInstance();
                EndTimeClickListener endTimeClickListener = (EndTimeClickListener) clickListener;
                // The end follows the same steps: the day comes from endDate and only the hour and
                // minute change before endMillis, endDate and the label are rewritten.
                time.setTime(endTimeClickListener.owner.endDate);
                time.set(12, minute);
                time.set(11, hourOfDay);
                endTimeClickListener.owner.endMillis = time.getTimeInMillis();
                DateTimeWidget dateTimeWidget2 = endTimeClickListener.owner;
                dateTimeWidget2.endDate = new Date(dateTimeWidget2.endMillis);
                endTimeClickListener.owner.endTimeText.setText(com.bumptech.glide.c_2.q0(endTimeClickListener.owner.endMillis));
                return;
        }
    }
}
