/*
 * One class serves three roles, and each role reads the untyped key, value and amount fields
 * through its own casts. apply inserts or increments a dropped-event counter row in SQLite.
 * execute submits a job to the scheduler's store, due at the clock's time plus amount. produce
 * passes amount, sink and map to a collector. An instance must be built with the constructor that
 * fits the role it will serve, or the casts throw ClassCastException.
 */
package app.events;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class DroppedEventRecorder implements util.LauncherListener, guard.Task, store.Fetcher, chain.Producer {
    public final Object key;
    public final Object value;
    public final long amount;

    /**
     * The first parameter fills amount, and the parameter named amount fills key.
     */
    public DroppedEventRecorder(long amount2, Object amount, Object value) {
        this.key = amount;
        this.value = value;
        this.amount = amount2;
    }

    @Override
    public Object apply(Object obj) {
        String str = (String) this.key;
        logging.Reason reason = (logging.Reason) this.value;
        long count = this.amount;
        encoding.Schema schema = store.Store.SCHEMA;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        int reasonCode = reason.code;
        String[] args = {str, Integer.toString(reasonCode)};
        // The existence check comes first so that each source and reason pair keeps a single row:
        // it is inserted when absent and incremented otherwise.
        Object found = store.Store.query(database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args), new CursorReader(3));
        Long countValue = Long.valueOf(count);
        if (!((Boolean) found).booleanValue()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("log_source", str);
            contentValues.put("reason", Integer.valueOf(reasonCode));
            contentValues.put("events_dropped_count", countValue);
            database.insert("log_event_dropped", null, contentValues);
        } else {
            // The count is added to the stored value. For example, a stored 5 and a count of 3
            // become 8.
            database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + count + " WHERE log_source = ? AND reason = ?", new String[]{str, Integer.toString(reasonCode)});
        }
        return null;
    }

    @Override
    public Object execute() {
        scheduling.Scheduler scheduler = (scheduling.Scheduler) this.key;
        transport.Job job = (transport.Job) this.value;
        // The due time is now plus amount. For example, a clock at 1000 and an amount of 250 give
        // 1250.
        long time = ((timing.Clock) scheduler.clock).now() + this.amount;
        store.Store eventStore = (store.Store) scheduler.dispatcher;
        // A missing dispatcher throws here, before anything is submitted.
        Objects.requireNonNull(eventStore);
        eventStore.submit(new MessageAdapter(time, job));
        return null;
    }

    @Override
    public Object produce(chain.Sink sink) {
        collecting.Collector collector = (collecting.Collector) this.key;
        long amount = this.amount;
        Map map = (Map) this.value;
        int[] empty = collecting.Collector.EMPTY;
        return collector.collect(amount, sink, map);
    }

    @Override // util.LauncherListener
    public void invoke(Object obj) {
        ((Target) obj).getClass();
    }

    /**
     * This constructor is for the produce role: the collector goes into key and the map into
     * value.
     */
    public DroppedEventRecorder(collecting.Collector collector, long amount, HashMap hashMap) {
        this.key = collector;
        this.amount = amount;
        this.value = hashMap;
    }
}
