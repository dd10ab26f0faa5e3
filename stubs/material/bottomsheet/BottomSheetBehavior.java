// Stand-in for material's BottomSheetBehavior callback list (W), which the served material keeps
// private.
package material.bottomsheet;

import java.util.ArrayList;

public class BottomSheetBehavior {
    public final ArrayList W = new ArrayList();
}
