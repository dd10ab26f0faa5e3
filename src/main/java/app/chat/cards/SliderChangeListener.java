/*
 * Updates a slider card's value label as the user drags. Kind 0 serves a single slider, and any
 * other kind serves a range slider whose mapped thumb values index into the card's input values.
 */
package app.chat.cards;

import com.google.android.material.slider.RangeSlider;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.chatapi.DispatchFunction;
import utils.StringUtils;
import com.google.android.material.slider.BaseOnChangeListener;

public final class SliderChangeListener implements BaseOnChangeListener {
    public final SliderCardViewHolder owner;
    public final int kind;

    public SliderChangeListener(SliderCardViewHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onValueChange(Object slider, float v, boolean fromUser) {
        switch (this.kind) {
            case 0:
                // The float value is truncated, so 3.7 is passed as 3.
                this.owner.updateSelectedValueLabel((int) v);
                return;
            default:
                RangeSlider rangeSlider = (RangeSlider) slider;
                ArrayList values = StringUtils.map(rangeSlider.getValues(), new DispatchFunction(9));

                // With at least two values, the first two pick labels from getInputValues, which
                // must parse as integers, and are shown locale-formatted. Labels 0, 1000, 5000
                // with values 1 and 2 give "1,000 - 5,000" in an English locale.
                if (values.size() > 1) {
                    List labels = SliderCardViewHolder.getInputValues(this.owner.boundMessage);
                    NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
                    int start = Integer.parseInt((String) labels.get((Integer) values.get(0)));
                    int end = Integer.parseInt((String) labels.get((Integer) values.get(1)));
                    String range = format.format(start) + " - " +
                            format.format(end);
                    this.owner.selectedValueText.setText(range);
                }
        }
    }
}
