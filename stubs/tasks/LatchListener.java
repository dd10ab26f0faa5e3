// Stand-in for Firebase messaging's latch listener (kind 0): counts a latch down when a task completes.
package tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

/** Counts the latch down on completion. */
public class LatchListener implements OnCompleteListener {
    private final CountDownLatch latch;

    public LatchListener(int kind, CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void onComplete(Task task) {
        latch.countDown();
    }
}
