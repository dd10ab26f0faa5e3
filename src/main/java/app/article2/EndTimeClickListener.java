package app.article2;

import android.view.View;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Calendar;

import pickers.RangeTimePickerDialog;

public final class EndTimeClickListener implements View.OnClickListener {
    public final DateTimeWidget owner;

    public EndTimeClickListener(DateTimeWidget owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(this.owner.endMillis);
        int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        this.owner.endTimeView.getContext();
        RangeTimePickerDialog timePickerDialog = new RangeTimePickerDialog(this.owner.k(), new TimePickerListener(this, 1), hourOfDay, minute);
        Calendar fromCalendar = Calendar.getInstance();
        // The earliest end is one minute after the start, so a start of 09:59 gives 10:00. A start
        // of 23:59 rolls to 00:00 the next day, and then the same-day check below fails for an end
        // on the start's day.
        fromCalendar.setTimeInMillis(this.owner.startMillis + 60000);
        // On the start day, the end time may not be earlier than one minute after the start
        if (fromCalendar.get(Calendar.MONTH) == month && fromCalendar.get(Calendar.DAY_OF_MONTH) == day) {
            timePickerDialog.minHour = fromCalendar.get(Calendar.HOUR_OF_DAY);
            timePickerDialog.minMinute = fromCalendar.get(Calendar.MINUTE);
            // Both the minimum and the absolute "to" cap apply only when the end falls on the
            // start's month and day; the year is not compared. On any other day the picker is
            // unbounded.
            if (!(this.owner.widgetConfig.getTo() == null || this.owner.widgetConfig.getTo().startsWith("+") || this.owner.widgetConfig.getTo().startsWith("-"))) {
                Calendar c2 = Calendar.getInstance();
                c2.setTimeInMillis(LiveChatUtil.getLong(this.owner.widgetConfig.getTo()));
                timePickerDialog.maxHour = c2.get(Calendar.HOUR_OF_DAY);
                timePickerDialog.maxMinute = c2.get(Calendar.MINUTE);
            }
        }
        timePickerDialog.show();
    }
}
