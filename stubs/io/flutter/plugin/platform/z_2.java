// Stand-in for the Flutter engine's platform-view one-shot draw listener (R8 short name): runs its
// task on the view's next draw.
package io.flutter.plugin.platform;

import android.view.View;
import android.view.ViewTreeObserver;

public class z_2 implements ViewTreeObserver.OnDrawListener {
    public final View W;
    public final Runnable X;

    public z_2(View view, Runnable task) {
        this.W = view;
        this.X = task;
    }

    @Override
    public void onDraw() {
        X.run();
    }
}
