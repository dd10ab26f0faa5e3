/*
 * Binds a slider input card message: it shows an optional display image and, on the chat's last
 * message in certain chat statuses, either a single slider or a range slider. Slider positions are
 * indexes into the card's list of values. Both sliders get the same styling and steps of one, with
 * end labels taken from the first and last values. The selected value label is refreshed through
 * updateSelectedValueLabel, which reads the values again from the bound message.
 */
package app.chat.cards;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.messages2.MessageBinder;
import app.message.MessageType;
import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import images.ImageLoader;
import preferences.MessageUtils;

import java.util.ArrayList;
import java.util.List;

public final class SliderCardViewHolder extends MessageViewHolder {
    /**
     * This is the slider index used when the card has no default value or its default is not among
     * the values.
     */
    public static final int INITIAL_INDEX = 0;
    public ImageView cardImage;
    public LinearLayout sliderContainer;
    public RangeSlider rangeSlider;
    public Slider slider;
    public LinearLayout labelsContainer;
    public TextView minLabel;
    public TextView maxLabel;
    public TextView selectedValueText;
    public TextView timeText;
    /**
     * This field chooses the widget: WidgetSlider gives the single slider, and any other type
     * gives the range slider.
     */
    public MessageType inputType;
    public ConstraintLayout bubbleLayout;
    /** The card's message, whose values the send reads. */
    public Message inputData;

    /**
     * Returns an empty list when the meta has no input card or the card has no values, so callers
     * can test isEmpty and size without null checks.
     */
    public static List getInputValues(Message message) {
        List values = message.getMeta().getInputCard() != null ? message.getMeta().getInputCard().getValues() : null;
        return values != null ? values : new ArrayList();
    }

    public SliderCardViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(SalesIQChat chat, Message message) {
        super.bindData(chat, message);
        inputData = message;

        applyBubbleBackground(bubbleLayout, R.attr.siq_chat_message_backgroundcolor_operator);

        MessageBinder.bind(getContext(), message.getContent(), message, isIncoming(), !message.isLastMessage());

        // This flag is set when there is no display image and is passed to bindFooter. A shown
        // slider resets it to false.
        boolean shouldHide = false;

        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && MessageUtils.getDisplayCard(message) != null) {
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.load(cardImage, message.getMeta().getDisplayCard().getImage(), 10F);
        } else {
            cardImage.setVisibility(View.GONE);
            shouldHide = true;
        }

        // Interactive controls appear only on the last message of a chat whose status is 2, 5 or
        // 6, and only when there are values. Other cards keep just their image and footer.
        if (message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) && !getInputValues(message).isEmpty()) {
            sliderContainer.setVisibility(View.VISIBLE);
            labelsContainer.setVisibility(View.VISIBLE);

            Context context = itemView.getContext();
            int themeColor = c_2.y0(context, R.attr.siq_chat_card_slider_thumbcolor);
            int trackColor = c_2.Q0(themeColor, 14);
            int tickColor = c_2.Q0(themeColor, 54);
            int textAlphaTick = c_2.Q0(Color.WHITE, 54);
            // Slider positions run from 0 to size-1 as indexes into this list; they are not the
            // values themselves.
            List values = getInputValues(message);

            if (inputType == MessageType.WidgetSlider) {
                xo.a_2.hideView(rangeSlider);
                xo.a_2.showView(slider);

                slider.setTickActiveTintList(ColorStateList.valueOf(textAlphaTick));
                slider.setTickInactiveTintList(ColorStateList.valueOf(tickColor));
                slider.setTickTintList(ColorStateList.valueOf(textAlphaTick));
                slider.setTickVisible(true);

                slider.setTrackTintList(ColorStateList.valueOf(trackColor));
                slider.setTrackActiveTintList(ColorStateList.valueOf(themeColor));
                slider.setTrackHeight(c_2.h0(4));

                slider.setThumbTintList(ColorStateList.valueOf(themeColor));
                slider.setThumbRadius(c_2.h0(8));
                slider.setHaloRadius(c_2.h0(18));

                slider.setLabelBehavior(LabelFormatter.LABEL_GONE);

                slider.setStepSize(1.0f);
                slider.setValueFrom(0f);
                // The upper bound is at least 1, so the range is never empty. For example, 5
                // values give 0..4, while a single value gives 0..1 with the slider disabled.
                slider.setValueTo(Math.max(values.size() - 1, 1));
                slider.setEnabled(values.size() > 1);

                // The default is matched with equals against each value, and its index becomes the
                // start position. For values [Low, Mid, High] with default Mid, the thumb starts
                // at 1.
                if (message.getMeta() != null && message.getMeta().getInputCard() != null && message.getMeta().getInputCard().getDefaultValue() != null) {
                    int pos = -1;
                    int index = 0;
                    for (Object item : values) {
                        if (message.getMeta().getInputCard().getDefaultValue().equals(item)) {
                            pos = index;
                            break;
                        }
                        index++;
                    }

                    if (pos > -1) {
                        slider.setValue(pos);
                    } else {
                        slider.setValue(INITIAL_INDEX);
                    }
                } else {
                    slider.setValue(INITIAL_INDEX);
                }

                // Shows the starting value, such as Mid for index 1.
                updateSelectedValueLabel((int) slider.getValue());
            } else {
                xo.a_2.hideView(slider);
                xo.a_2.showView(rangeSlider);

                rangeSlider.setTickActiveTintList(ColorStateList.valueOf(textAlphaTick));
                rangeSlider.setTickInactiveTintList(ColorStateList.valueOf(tickColor));
                rangeSlider.setTickTintList(ColorStateList.valueOf(textAlphaTick));
                rangeSlider.setTickVisible(true);

                rangeSlider.setTrackTintList(ColorStateList.valueOf(trackColor));
                rangeSlider.setTrackActiveTintList(ColorStateList.valueOf(themeColor));
                rangeSlider.setTrackHeight(c_2.h0(4));

                rangeSlider.setThumbTintList(ColorStateList.valueOf(themeColor));
                rangeSlider.setThumbRadius(c_2.h0(8));
                rangeSlider.setHaloRadius(c_2.h0(18));

                rangeSlider.setLabelBehavior(LabelFormatter.LABEL_GONE);
                rangeSlider.setStepSize(1.0f);
                rangeSlider.setValueFrom(0f);
                rangeSlider.setValueTo(Math.max(values.size() - 1, 1));
                rangeSlider.setEnabled(values.size() > 1);

                // The range starts on the first two indexes. This is applied only when there are
                // at least two values; with one value the slider is disabled.
                if (values.size() > 1) {
                    rangeSlider.setValues(0f, 1f);
                }
                // Keeps the two thumbs at least one index apart, so a range always spans two
                // different values.
                rangeSlider.setMinSeparationValue(1f);
            }

            // The values list is non-empty here because of the check above.
            minLabel.setText(values.get(0).toString());
            maxLabel.setText(values.get(values.size() - 1).toString());
            shouldHide = false;
        } else {
            labelsContainer.setVisibility(View.GONE);
            sliderContainer.setVisibility(View.GONE);
        }

        bindFooter(message, shouldHide, timeText);
    }

    /**
     * Shows the value at the given slider index, which must be within the list. It reads
     * currentMessage rather than inputData, and it does nothing for range cards or an empty list.
     */
    public final void updateSelectedValueLabel(int index) {
        List values = getInputValues(currentMessage);
        if (!values.isEmpty() && inputType == MessageType.WidgetSlider) {
            String selectedValue = (String) values.get(index);
            selectedValueText.setText(selectedValue);
        }
    }
}
