/*
 * Base for objects that either register a MultiReceiver with a host's application context or build
 * a media loader, each constructor filling receiver and source for one use. register drops any
 * earlier registration, asks the subclass for a filter and, when it has actions, installs a mode 0
 * MultiReceiver that calls onSignal for each matching broadcast.
 */
package app.receiver2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import media.MediaUriLoader;
import slots.Slot;
import slots.SlotEvent;

public abstract class ReceiverRegistration implements LoaderFactory {

    public Object receiver;
    public final Object source;

    public ReceiverRegistration(Context context, Class dataClass) {
        receiver = context;
        source = dataClass;
    }

    /**
     * Fills source with count new Slot objects; a count of zero or below leaves the list empty.
     */
    public ReceiverRegistration(int count) {
        source = new ArrayList();

        for (int index = 0; index < count; index++) {
            ((List<Slot>) source).add(new Slot());
        }
    }

    public ReceiverRegistration(ReceiverHost host) {
        source = host;
    }

    @Override
    public final Loader buildLoadData(LoaderRegistry registry) {
        Class cls = (Class) this.source;
        // Needs the (Context, Class) constructor, where source is the data class and receiver the
        // context.
        return new MediaUriLoader((Context) this.receiver, registry.lookup(File.class, cls), registry.lookup(Uri.class, cls), cls);
    }

    public static float ratio(int value, int start, int length) {
        // Offset of value from start as a fraction of length: (15, 10, 20) gives 0.25; a length of
        // 0 gives infinity or NaN.
        return ((float) (value - start)) / ((float) length);
    }

    public final void unregister() {
        Object current = this.receiver;
        if (((BroadcastReceiver) current) != null) {
            try {

                ((ReceiverHost) this.source).appContext.unregisterReceiver((BroadcastReceiver) current);
            } catch (IllegalArgumentException unused) {
                // the receiver was not registered
            }
            // Cleared whether or not unregistering succeeded.
            this.receiver = null;
        }
    }



    public final void register() {
        unregister();
        IntentFilter createFilter = createFilter();
        // A null or empty filter leaves nothing registered; since unregister cleared receiver,
        // each registration gets a new MultiReceiver.
        if (createFilter != null && createFilter.countActions() != 0) {
            if (((BroadcastReceiver) this.receiver) == null) {
                this.receiver = new MultiReceiver(0, this);
            }

            ((ReceiverHost) this.source).appContext.registerReceiver((BroadcastReceiver) this.receiver, createFilter);
        }
    }
    public abstract int getPriority();

    public abstract IntentFilter createFilter();
    public abstract void prepare();
    public abstract void refresh();

    public abstract void onStop();

    public abstract void onPause();

    public abstract void onSignal();


    public abstract void onRegistered();
    public abstract void onUpdate(SlotEvent event);

}
