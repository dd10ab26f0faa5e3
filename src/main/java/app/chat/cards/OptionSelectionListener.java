package app.chat.cards;

import java.util.List;

/** Told of the dropdown's selected options after each tap. */
public interface OptionSelectionListener {
    void onSelectionChanged(List selected, Object listener);
}
