/*
 * Supplies store values on demand, with kind picking one of two. Kind 0 reads the data of the
 * store's lazily built ConcreteStore. Any other kind builds that ConcreteStore from the file
 * configuration after claiming its file path.
 */
package e1;

import eq.FileWrapper;
import g1.ConcreteStore;
import g1.FileProducer;
import g1.StoreConfig;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

public final class StoreFactory extends Lambda implements Function0 {
    public final int kind;
    public final DataStoreImpl store;

    public StoreFactory(DataStoreImpl dataStoreImpl, int i) {
        super(0);
        this.kind = i;
        this.store = dataStoreImpl;
    }

    @Override // yo.Callback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Reading dataLazy here creates the ConcreteStore if it does not exist yet.
                return ((ConcreteStore) this.store.dataLazy.getValue()).data;
            default:
                StoreConfig storeConfig = (StoreConfig) this.store.fileConfig;
                String path = ((FileWrapper) storeConfig.fileLazy.getValue()).file.getPath();
                // Only one active store may be bound to a given file.
                synchronized (StoreConfig.LOCK) {
                    Set set = StoreConfig.activeFiles;
                    // Checking and adding under one lock means two threads cannot both claim a
                    // path; a second claim throws before any store is built.
                    if (!set.contains(path)) {
                        set.add(path);
                    } else {
                        throw new IllegalStateException(("There are multiple DataStores active for the same file: " + path + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString());
                    }
                }
                // The file lazy yields the same wrapper on each read; the access object comes from
                // the config's producer given that file and the scope.
                return new ConcreteStore(storeConfig.scope, (FileWrapper) storeConfig.fileLazy.getValue(), storeConfig.serializer, (StoreAccess) storeConfig.producer.invoke((FileWrapper) storeConfig.fileLazy.getValue(), storeConfig.scope), new FileProducer(storeConfig, 1));
        }
    }
}
