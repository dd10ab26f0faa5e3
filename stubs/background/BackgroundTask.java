// Stand-in for a library's background job: a controller that is switched off and a worker thread.
package background;

public final class BackgroundTask {
    public Controller controller;
    public Thread worker;

    /** The job's on/off switch. */
    public interface Controller {
        void setActive(boolean active);
    }
}
