// Stand-in for the Flutter engine's platform-view delayed task (R8 short name): a runnable posted
// on a view after a delay.
package io.flutter.plugin.platform;

import android.view.View;

public class y_2 {
    public final View W;
    public final Runnable X;

    public y_2(View view, Runnable task) {
        this.W = view;
        this.X = task;
    }
}
