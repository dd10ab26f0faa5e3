// Stand-in for play services' LifecycleDelegate as R8 named it: the lifecycle calls it receives.
package forms;

import android.os.Bundle;

/** Receives lifecycle calls. */
public interface ChatFormCallback {
    void onCreate(Bundle savedState);

    void onStart();

    void onResume();

    void onStop();
}
