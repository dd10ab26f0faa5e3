/*
 * Lists the processes running under this app's uid. getRunningProcesses asks the ActivityManager
 * for running processes and keeps those whose uid equals the app's uid. It maps each kept process
 * to a ChatViewModel2 holding its pid, its importance, its process name and a flag computed from
 * that name and the app's own process name. The class also holds shared constants: two sp.g_2
 * states built from 0 and 1, and the DataStore string key "session_id".
 */
package app.sessions;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class RunningProcesses {
    public static final sp.g_2 DISABLED_STATE = new sp.g_2(0);
    public static final sp.g_2 ENABLED_STATE = new sp.g_2(1);
    public static final androidx.datastore.preferences.core.Preferences.Key SESSION_ID_KEY = androidx.datastore.preferences.core.PreferencesKeys.stringKey("session_id");

    public static ArrayList getRunningProcesses(Context context) {
        int uid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;
        // A null service or one of another type leaves the list null, and the next step turns that
        // into an empty result.
        Object systemService = context.getSystemService("activity");
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses;
        if (systemService instanceof ActivityManager) {
            runningAppProcesses = ((ActivityManager) systemService).getRunningAppProcesses();
        } else {
            runningAppProcesses = null;
        }
        // A null process list is replaced by Kotlin's EmptyList, so a missing ActivityManager
        // yields an empty result instead of failing.
        ArrayList processes = no.n_2.Y0(runningAppProcesses == null ? kotlin.collections.EmptyList.INSTANCE : runningAppProcesses);
        ArrayList<ActivityManager.RunningAppProcessInfo> arrayList = new ArrayList<>();
        for (Object next : processes) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) next;
            // The uid test keeps only processes that run under the app's uid, whatever their
            // process name.
            if (info.uid == uid) {
                arrayList.add(info);
            }
        }
        // The list is sized to the filtered count because exactly one ChatViewModel2 is added for
        // each matching process.
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : arrayList) {
            String infoProcessName = runningAppProcessInfo.processName;
            xo.a_2.o(infoProcessName, "runningAppProcessInfo.processName");
            arrayList2.add(new ChatViewModel2(runningAppProcessInfo.pid, runningAppProcessInfo.importance, infoProcessName, xo.a_2.g(runningAppProcessInfo.processName, processName)));
        }
        return arrayList2;
    }
}
