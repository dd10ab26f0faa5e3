/*
 * Opens a date picker for the end of a DateTimeWidget range, preset to the current end date, and
 * sends the pick to DatePickerListener in mode 1. The earliest allowed end is the start itself
 * when the widget also picks a time, and the day after the start when it does not. An optional
 * "to" setting caps the latest date.
 */
package app.article2;

import android.app.DatePickerDialog;
import android.view.View;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Calendar;

public final class EndDateClickListener implements View.OnClickListener {
    public final DateTimeWidget owner;

    public EndDateClickListener(DateTimeWidget owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Calendar c = Calendar.getInstance();
        c.setTime(this.owner.endDate);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this.owner.k(), new DatePickerListener(this, 1), year, month, day);
        // With times, start and end may fall on the same day. For dates only, the end must be at
        // least one day after the start.
        if (this.owner.widgetConfig.isTime()) {
            dialog.getDatePicker().setMinDate(this.owner.startDate.getTime());
        } else {
            Calendar fromCalendar = Calendar.getInstance();
            fromCalendar.setTime(this.owner.startDate);
            fromCalendar.add(Calendar.DAY_OF_MONTH, 1);
            dialog.getDatePicker().setMinDate(fromCalendar.getTimeInMillis());
        }
        if (this.owner.widgetConfig.getTo() != null) {
            String to = this.owner.widgetConfig.getTo();
            Calendar c2 = Calendar.getInstance();
            long maxDate;
            // A "+" or "-" prefix means the parsed number is added as days to the current time;
            // any other value is read as absolute epoch millis.
            if (to.startsWith("+") || to.startsWith("-")) {
                c2.add(Calendar.DAY_OF_MONTH, LiveChatUtil.getInteger(to));
                maxDate = c2.getTimeInMillis();
            } else {
                maxDate = LiveChatUtil.getLong(to);
            }
            dialog.getDatePicker().setMaxDate(maxDate);
        }
        dialog.show();
    }
}
