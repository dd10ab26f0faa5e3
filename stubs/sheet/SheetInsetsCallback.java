// Stand-in for material's bottom-sheet edge-to-edge callback: the sheet's container and insets.
package sheet;

import android.view.View;
import android.view.Window;

import viewinsets.WindowInsetsWrapper;

public class SheetInsetsCallback {
    public final View container;
    public final WindowInsetsWrapper insets;
    public Window window;

    public SheetInsetsCallback(View container, WindowInsetsWrapper insets) {
        this.container = container;
        this.insets = insets;
    }

    public void attachWindow(Window window) {
        this.window = window;
    }
}
