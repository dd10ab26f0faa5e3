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
        // of 23:59 would roll to 00:00 the next day, so then the start's own time is the minimum.
        fromCalendar.setTimeInMillis(this.owner.startMillis + 60000);
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(this.owner.startMillis);
        // On the start day, the end time may not be earlier than one minute after the start
        if (startCalendar.get(Calendar.MONTH) == month && startCalendar.get(Calendar.DAY_OF_MONTH) == day) {
            Calendar minCalendar = fromCalendar.get(Calendar.DAY_OF_MONTH) == day ? fromCalendar : startCalendar;
            timePickerDialog.minHour = minCalendar.get(Calendar.HOUR_OF_DAY);
            timePickerDialog.minMinute = minCalendar.get(Calendar.MINUTE);
        }
        // The minimum applies only when the end falls on the start's month and day; the year is
        // not compared. The absolute "to" cap applies only when the end falls on the "to" day.
        if (!(this.owner.widgetConfig.getTo() == null || this.owner.widgetConfig.getTo().startsWith("+") || this.owner.widgetConfig.getTo().startsWith("-"))) {
            Calendar c2 = Calendar.getInstance();
            c2.setTimeInMillis(LiveChatUtil.getLong(this.owner.widgetConfig.getTo()));
            if (c2.get(Calendar.YEAR) == c.get(Calendar.YEAR) && c2.get(Calendar.MONTH) == month && c2.get(Calendar.DAY_OF_MONTH) == day) {
                timePickerDialog.maxHour = c2.get(Calendar.HOUR_OF_DAY);
                timePickerDialog.maxMinute = c2.get(Calendar.MINUTE);
            }
        }
        timePickerDialog.show();
    }
}
