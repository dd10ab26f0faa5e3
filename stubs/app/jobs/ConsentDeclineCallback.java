// Stand-in for media3's audio track configuration, handed back with the release report.
package app.jobs;

public final class ConsentDeclineCallback {
}
