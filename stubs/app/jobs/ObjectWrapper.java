// Stand-in for media3's audio sink listener, which the audio track release (TaskRunnable case 0) reports to.
package app.jobs;

public final class ObjectWrapper {
}
