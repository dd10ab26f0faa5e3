package app.tasks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

/**
 * A task for the SDK's executor that hands a screen's work back to the main thread: with kind 16
 * the block runs on the UI thread of the fragment's activity, and not at all once the fragment has
 * left it.
 */
public final class TaskRunnable implements Runnable {
    public final Object owner;
    public final Function0 block;
    public final int kind;

    public TaskRunnable(Object owner, Function0 block, int kind) {
        this.owner = owner;
        this.block = block;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 16) {
            FragmentActivity activity = ((Fragment) this.owner).getActivity();
            if (activity != null) {
                activity.runOnUiThread(this.block::invoke);
            }
        }
    }
}
