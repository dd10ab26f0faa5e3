// Stand-in for androidx's WindowInsetsCompat under the name the code uses: insets by type mask.
package viewinsets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import graphics.InsetValues;

public final class WindowInsetsWrapper {
    public final Impl impl;

    public WindowInsetsWrapper(Impl impl) {
        this.impl = impl;
    }

    /** The insets by type. */
    public interface Impl {
        InsetValues getInsets(int typeMask);
    }

    /** The window's insets as the code reads them. */
    public static WindowInsetsWrapper of(WindowInsetsCompat insets) {
        return new WindowInsetsWrapper(typeMask -> {
            Insets values = insets.getInsets(typeMask);
            return new InsetValues(values.left, values.top, values.right, values.bottom);
        });
    }

    /** These insets for a view: the system bars' (type 7). */
    public WindowInsetsCompat toWindowInsetsCompat() {
        InsetValues bars = impl.getInsets(7);
        return new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(bars.left, bars.top, bars.right, bars.bottom)).build();
    }

    public int getLeftInset() {
        return impl.getInsets(7).left;
    }

    public int getTopInset() {
        return impl.getInsets(7).top;
    }

    public int getRightInset() {
        return impl.getInsets(7).right;
    }

    public int getBottomInset() {
        return impl.getInsets(7).bottom;
    }
}
