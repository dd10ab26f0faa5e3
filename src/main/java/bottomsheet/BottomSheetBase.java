package bottomsheet;

/** The message-actions sheet's name for the SDK's bottom-sheet base. */
public class BottomSheetBase extends BottomSheetDialogFragment {
    public void applyStyle() {
        applyDialogStyle();
    }
}
