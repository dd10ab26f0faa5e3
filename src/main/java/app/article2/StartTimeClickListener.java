/*
 * Opens a RangeTimePickerDialog for the start time of a DateTimeWidget, preset to the hour and
 * minute of startMillis, and sends the pick to TimePickerListener in mode 0. Absolute "from" and
 * "to" values narrow the hours and minutes the user can choose.
 */
package app.article2;

import android.view.View;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Calendar;

import app.message.MessageType;
import pickers.RangeTimePickerDialog;

public final class StartTimeClickListener implements View.OnClickListener {
    public final DateTimeWidget owner;

    public StartTimeClickListener(DateTimeWidget owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(this.owner.startMillis);
        int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        this.owner.startTimeView.getContext();
        RangeTimePickerDialog timePickerDialog = new RangeTimePickerDialog(this.owner.k(), new TimePickerListener(this, 0), hourOfDay, minute);
        // Only an absolute millis value bounds the hour and minute, and only on its own day. A
        // relative "+N" or "-N" value sets no time limit.
        if (!(this.owner.widgetConfig.getFrom() == null || this.owner.widgetConfig.getFrom().startsWith("+") || this.owner.widgetConfig.getFrom().startsWith("-"))) {
            Calendar c2 = Calendar.getInstance();
            c2.setTimeInMillis(LiveChatUtil.getLong(this.owner.widgetConfig.getFrom()));
            // Both the year and the day of year must match the start, so a "from" on the same date
            // in another year sets no limit.
            if (c2.get(Calendar.YEAR) == c.get(Calendar.YEAR) && c2.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR)) {
                timePickerDialog.minHour = c2.get(Calendar.HOUR_OF_DAY);
                timePickerDialog.minMinute = c2.get(Calendar.MINUTE);
            }
        }
        if (!(this.owner.widgetConfig.getTo() == null || this.owner.widgetConfig.getTo().startsWith("+") || this.owner.widgetConfig.getTo().startsWith("-"))) {
            Calendar c3 = Calendar.getInstance();
            long to = LiveChatUtil.getLong(this.owner.widgetConfig.getTo());
            // For a range calendar the cap is one minute before "to", so a "to" of 18:00 allows a
            // start of at most 17:59. That keeps room for the one-minute gap EndTimeClickListener
            // requires before the end.
            if (this.owner.widgetConfig.getType() == MessageType.WidgetRangeCalendar) {
                c3.setTimeInMillis(to - 60000);
            } else {
                c3.setTimeInMillis(to);
            }
            // The day check uses the shifted time, so for a range calendar a "to" of 00:00 caps
            // the previous day at 23:59 and sets no limit on the "to" day itself.
            if (c3.get(Calendar.YEAR) == c.get(Calendar.YEAR) && c3.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR)) {
                timePickerDialog.maxHour = c3.get(Calendar.HOUR_OF_DAY);
                timePickerDialog.maxMinute = c3.get(Calendar.MINUTE);
            }
        }
        timePickerDialog.show();
    }
}
