// Stand-in for play-services-tasks' task implementation (package-private in the library): a result,
// an exception or cancellation, settled once.
package tasks;

public class ResultImpl {
    public boolean canceled;
    public boolean complete;
    public Object result;
    public Exception exception;

    public synchronized void setResult(Object result) {
        if (!complete) {
            this.result = result;
            complete = true;
        }
    }

    public synchronized void setException(Exception exception) {
        if (!complete) {
            this.exception = exception;
            complete = true;
        }
    }

    public synchronized void cancel() {
        if (!complete) {
            canceled = true;
            complete = true;
        }
    }
}
