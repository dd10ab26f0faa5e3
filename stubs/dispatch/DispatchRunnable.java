// Stand-in for the measurement library's posted service tasks, under the name the code uses: kind
// 18 retries the service connection of the task it was given, which the stand-in leaves undone.
package dispatch;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
