/*
 * Adds per-key byte and item totals onto a SendFileTask when invoked as a listener. The
 * constructor captures an owner, a count and a byte amount, and invoke branches on kind. Kind 0
 * only checks that the argument is a Target. Any other kind builds a key from the owner's format
 * and entity, then adds the captured amounts to the task's byte map and count map under that key.
 */
package app.events;

import java.util.HashMap;

import source.Entity;

public final class ByteCounter implements util.LauncherListener {
    public final int kind;
    public final ChatConstants owner;
    public final int count;
    public final long bytes;

    /**
     * The fourth argument, other, is accepted but not stored.
     */
    public ByteCounter(ChatConstants chatConstants, int count, long bytes, long other, int kind) {
        this.kind = kind;
        this.owner = chatConstants;
        this.count = count;
        this.bytes = bytes;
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
                long addedBytes = this.bytes;
                int addedCount = this.count;
                task.getClass();
                Entity entity = videoView.entity;
                // Without an entity no key can be built, so the event changes nothing.
                if (entity != null) {
                    String createKey = task.keyFactory.createKey(videoView.format, entity);
                    HashMap map = task.bytesByKey;
                    Long l = (Long) map.get(createKey);
                    // A key not yet in the map counts as zero, so its first event stores exactly
                    // its own amounts. For example, 0 plus 512 bytes stores 512.
                    if (l == null) {
                        l = 0L;
                    }
                    HashMap map2 = task.countByKey;
                    Long l2 = (Long) map2.get(createKey);
                    if (l2 == null) {
                        l2 = 0L;
                    }
                    // Both maps are written with the same key in the same call.
                    map.put(createKey, Long.valueOf(addedBytes + l.longValue()));
                    map2.put(createKey, Long.valueOf(((long) addedCount) + l2.longValue()));
                    return;
                }
                return;
        }
    }
}
