// Stand-in for Firebase measurement's job service helper (zzmw): it finishes jobs through its finisher.
package jobs;

/** A measurement upload job. */
public class UploadJob {
    public Object finisher;
}
