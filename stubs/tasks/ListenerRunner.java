// Stand-in for play-services-tasks' completion listeners (package-private in the library): primary
// is the lock (or the success continuation), listener the callback, result the task it settles.
package tasks;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class ListenerRunner implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public Object primary = new Object();
    public Object listener;
    public ResultImpl result = new ResultImpl();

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
