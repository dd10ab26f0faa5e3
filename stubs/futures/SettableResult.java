// Stand-in for a settable future of the futures library: a value or a failure, set once.
package futures;

public class SettableResult {
    public Object value;
    public Throwable failure;
    public boolean done;

    public synchronized boolean setValue(Object value) {
        if (done) {
            return false;
        }
        this.value = value;
        done = true;
        return true;
    }

    public synchronized boolean setFailure(Throwable failure) {
        if (done) {
            return false;
        }
        this.failure = failure;
        done = true;
        return true;
    }

    @Override
    public String toString() {
        return done ? (failure != null ? "failure=" + failure : "value=" + value) : "pending";
    }
}
