// Stand-in for the measurement library's remote service interface (the current-screen call).
package app.telemetry;

import android.os.RemoteException;

public interface ServiceBinder {
    void setCurrentScreen(long id, String name, String className, String packageName) throws RemoteException;
}
