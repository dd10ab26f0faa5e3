/*
 * Opens a date picker for the start of a DateTimeWidget range, preset to the current start date,
 * and sends the pick to DatePickerListener in mode 0. The widget config's optional "from" and "to"
 * values become the picker's minimum and maximum. Each value is either a day offset from now,
 * given with a "+" or "-" prefix, or absolute epoch millis.
 */
package app.article2;

import android.app.DatePickerDialog;
import android.view.View;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Calendar;

import app.message.MessageType;

public final class StartDateClickListener implements View.OnClickListener {
    public final DateTimeWidget owner;

    public StartDateClickListener(DateTimeWidget owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Calendar c = Calendar.getInstance();
        c.setTime(this.owner.startDate);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        this.owner.startDateView.getContext();
        // A theme id of 0 makes the dialog use the context's default date picker theme.
        DatePickerDialog dialog = new DatePickerDialog(this.owner.startDateView.getContext(), 0, new DatePickerListener(this, 0), year, month, day);
        if (this.owner.widgetConfig.getFrom() != null) {
            String from = this.owner.widgetConfig.getFrom();
            Calendar c2 = Calendar.getInstance();
            long minDate;
            if (from.startsWith("+") || from.startsWith("-")) {
                c2.add(Calendar.DAY_OF_MONTH, LiveChatUtil.getInteger(from));
                minDate = c2.getTimeInMillis();
            } else {
                minDate = LiveChatUtil.getLong(from);
            }
            dialog.getDatePicker().setMinDate(minDate);
        }
        if (this.owner.widgetConfig.getTo() != null) {
            String to = this.owner.widgetConfig.getTo();
            Calendar c3 = Calendar.getInstance();
            if (to.startsWith("+") || to.startsWith("-")) {
                c3.add(Calendar.DAY_OF_MONTH, LiveChatUtil.getInteger(to));
            } else {
                c3.setTimeInMillis(LiveChatUtil.getLong(to));
            }
            // For a date-only range calendar, the latest start is one day before "to", which
            // leaves room for an end at least a day after the start, as EndDateClickListener
            // requires. A null isTime() does not equal FALSE, so no day is taken off in that case.
            if (Boolean.FALSE.equals(this.owner.widgetConfig.isTime()) && this.owner.widgetConfig.getType() == MessageType.WidgetRangeCalendar) {
                c3.add(Calendar.DAY_OF_MONTH, -1);
            }
            dialog.getDatePicker().setMaxDate(c3.getTimeInMillis());
        }
        dialog.show();
    }
}
