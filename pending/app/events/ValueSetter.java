/*
 * A listener that, for kind 0, stores the captured metadata on a SendFileTask, replacing any
 * earlier value. Every other kind only checks that the argument is a Target. The owner argument is
 * not stored.
 */
package app.events;

import model.Metadata;

public final class ValueSetter implements util.LauncherListener {
    public final int kind;
    public final Metadata value;

    public ValueSetter(ChatConstants chatConstants, stats.MetadataSource metadataSource, int kind) {
        this.kind = kind;
        // A MetadataSource is assigned to a Metadata field, so MetadataSource must extend or
        // implement Metadata.
        this.value = metadataSource;
    }

    @Override // util.LauncherListener
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                SendFileTask videoView = (SendFileTask) ((Target) obj);
                videoView.metadata = this.value;
                return;
            default:
                ((Target) obj).getClass();
                return;
        }
    }
}
