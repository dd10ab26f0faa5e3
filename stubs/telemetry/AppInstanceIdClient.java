// Stand-in for Firebase measurement's service interface (zzgb): the calls the runner makes on it.
package telemetry;

import android.os.RemoteException;

/** The bound measurement service. */
public interface AppInstanceIdClient {
    String getAppInstanceId(AppMetadata metadata) throws RemoteException;

    void updateBatchUploadStatus(AppMetadata metadata, BatchUploadResult result) throws RemoteException;
}
