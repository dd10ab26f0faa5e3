// Stand-in for media3's audio capabilities receiver: it keeps the capabilities the last plug broadcast gave.
package app.jobs;

/** Follows the audio output's capabilities. */
public class CapabilityMonitor {
    public Object attributes;
    public Object device;
    public Capabilities capabilities;

    public void update(Capabilities capabilities) {
        this.capabilities = capabilities;
    }
}
