/*
 * A listener that records a track key on a SendFileTask for one media load. Kind 0 only checks the
 * argument's type. Other kinds act only when the owner has an entity. They build a TrackKey from
 * the load's track format and index plus a key made from the owner's format and entity. The key
 * goes into one of three task slots, chosen by the load's data type.
 */
package app.events;

import java.util.Objects;

import source.Entity;

import model.Locale;

public final class StateUpdater implements util.LauncherListener {
    public final int kind;
    public final ChatConstants owner;
    public final source.MediaLoadData info;

    public StateUpdater(ChatConstants chatConstants, source.MediaLoadData loadData, int kind) {
        this.kind = kind;
        this.owner = chatConstants;
        this.info = loadData;
    }

    @Override // util.LauncherListener
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Target) obj).getClass();
                return;
            default:
                SendFileTask task = (SendFileTask) ((Target) obj);
                ChatConstants videoView = this.owner;
                source.MediaLoadData loadData = this.info;
                task.getClass();
                // Without an entity there is no key to build, so the load is ignored.
                if (videoView.entity != null) {
                    Locale trackFormat = loadData.trackFormat;
                    // A null format or entity throws here, before any slot changes.
                    Objects.requireNonNull(trackFormat);
                    Entity entity = videoView.entity;
                    Objects.requireNonNull(entity);
                    tracking.TrackKey trackKey = new tracking.TrackKey(trackFormat, loadData.trackIndex, task.keyFactory.createKey(videoView.format, entity));
                    int dataType = loadData.dataType;
                    // Types 0 and 2 share a slot; unknown types are ignored.
                    if (dataType != 0) {
                        // Tracing the branches: data type 1 sets primaryTrack, 0 or 2 set
                        // secondaryTrack, 3 sets tertiaryTrack, and a value such as 4 returns
                        // without changing any slot.
                        if (dataType == 1) {
                            task.primaryTrack = trackKey;
                            return;
                        }
                        if (dataType != 2) {
                            if (dataType == 3) {
                                task.tertiaryTrack = trackKey;
                            }
                            return;
                        }
                    }
                    task.secondaryTrack = trackKey;
                    return;
                }
                return;
        }
    }
}
