// Stand-in for play-services-tasks' continuation listener (package-private in the library): the
// continuation it runs and the result it settles with the outcome.
package tasks;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class ContinuationRunner implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public ResultImpl result;
    public Step continuation;

    /** The continuation, applied to the finished task. */
    public interface Step {
        Object apply(Task task) throws Exception;
    }

    @Override
    public void onSuccess(Object value) {
        result.setResult(value);
    }

    @Override
    public void onFailure(Exception e) {
        result.setException(e);
    }

    @Override
    public void onCanceled() {
        result.cancel();
    }
}
