// Stand-in for androidx's WindowInsetsCompat.Builder under the name the code uses.
package support;

import viewinsets.InsetsBuilderImpl;
import viewinsets.WindowInsetsWrapper;

public final class InsetsBuilder {
    public final Object impl = new InsetsBuilderImpl();

    public InsetsBuilder(int kind, int unused) {
    }

    public WindowInsetsWrapper build() {
        return new WindowInsetsWrapper((InsetsBuilderImpl) impl);
    }
}
