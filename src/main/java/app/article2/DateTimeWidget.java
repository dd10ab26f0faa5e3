package app.article2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.message.MessageType;
import json.JsonProvider;
import listeners.SelectionListener;

/**
 * The calendar card's picker, shown over the chat: the day (and, where the card asks for it, the
 * time) to pick, and for a range calendar the end too; each row opens its picker (the start and end
 * click listeners, bounded by the card's from and to). Done sends the choice ("yyyy-MM-dd", with
 * " HH:mm" when a time is picked; a range as "start - end") to [dismissListener] as the card's
 * answer and the picker closes.
 */
public class DateTimeWidget extends Fragment {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    public SelectionListener dismissListener;
    public Config widgetConfig;
    public long startMillis;
    public long endMillis;
    public Date startDate;
    public Date endDate;
    public TextView startDateText;
    public TextView startTimeText;
    public TextView endDateText;
    public TextView endTimeText;
    public View startDateView;
    public View startTimeView;
    public View endTimeView;

    /** The card's settings from its input card: its bounds, whether a time is picked, a day or a range. */
    public static final class Config {
        private final Message.Meta.InputCard card;

        public Config(Message.Meta.InputCard card) {
            this.card = card;
        }

        public String getFrom() {
            return card != null ? card.getFrom() : null;
        }

        public String getTo() {
            return card != null ? card.getTo() : null;
        }

        public Boolean isTime() {
            return card != null && Boolean.TRUE.equals(card.isTime());
        }

        public MessageType getType() {
            return card != null && MessageType.WidgetRangeCalendar.getStringValue().equals(card.getType())
                    ? MessageType.WidgetRangeCalendar : MessageType.WidgetCalendar;
        }
    }

    public Context k() {
        return getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Message.Meta meta = JsonProvider.serializer.fromJson(requireArguments().getString("data"), Message.Meta.class);
        widgetConfig = new Config(meta != null ? meta.getInputCard() : null);
        boolean range = widgetConfig.getType() == MessageType.WidgetRangeCalendar;
        startMillis = System.currentTimeMillis();
        startDate = new Date(startMillis);
        endMillis = startMillis + (widgetConfig.isTime() ? 60 * 60 * 1000L : DAY);
        endDate = new Date(endMillis);

        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        layout.setClickable(true);
        startDateText = row(layout, new StartDateClickListener(this), true);
        startDateView = startDateText;
        startTimeText = row(layout, new StartTimeClickListener(this), widgetConfig.isTime());
        startTimeView = startTimeText;
        endDateText = row(layout, new EndDateClickListener(this), range);
        endTimeText = row(layout, new EndTimeClickListener(this), range && widgetConfig.isTime());
        endTimeView = endTimeText;
        showDates();
        Button done = new Button(inflater.getContext());
        done.setText(android.R.string.ok);
        done.setOnClickListener(view -> {
            String answer = range ? format(startMillis) + " - " + format(endMillis) : format(startMillis);
            if (dismissListener != null) {
                dismissListener.onSelected(answer, widgetConfig.getType(), answer);
            }
            getParentFragmentManager().popBackStack();
        });
        layout.addView(done);
        return layout;
    }

    private static TextView row(LinearLayout layout, View.OnClickListener listener, boolean shown) {
        TextView row = new TextView(layout.getContext());
        row.setPadding(32, 32, 32, 32);
        row.setOnClickListener(listener);
        row.setVisibility(shown ? View.VISIBLE : View.GONE);
        layout.addView(row);
        return row;
    }

    private String format(long millis) {
        return new SimpleDateFormat(widgetConfig.isTime() ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    private void showDates() {
        SimpleDateFormat day = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        startDateText.setText(day.format(startDate));
        startTimeText.setText(com.bumptech.glide.c_2.q0(startMillis));
        endDateText.setText(day.format(endDate));
        endTimeText.setText(com.bumptech.glide.c_2.q0(endMillis));
    }

    /** The start's day was picked: the range is checked as after any change. */
    public void onStartDateChanged() {
        onRangeChanged();
    }

    /** A range ends after its start (a day later, or a minute with times): an end left before it moves. */
    public void onRangeChanged() {
        if (widgetConfig.getType() == MessageType.WidgetRangeCalendar && endMillis <= startMillis) {
            endMillis = startMillis + (widgetConfig.isTime() ? 60 * 1000L : DAY);
            endDate = new Date(endMillis);
            showDates();
        }
    }
}
