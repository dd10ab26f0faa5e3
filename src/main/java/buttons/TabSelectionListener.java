package buttons;

/** Told when one of a pair of tab buttons is checked or unchecked. */
public interface TabSelectionListener {
    void onTabSwitched(int buttonId, boolean isChecked);
}
