// Stand-in for androidx core's TaskStackBuilder under the name and field names the SDK's chat
// notification uses: a back stack of intents started together.
package builders;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.NavUtils;

import java.util.ArrayList;

public final class IntentStackBuilder {
    public final Context context;
    public final ArrayList<Intent> intents = new ArrayList<>();

    public IntentStackBuilder(Context context) {
        this.context = context;
    }

    /** Adds the activity's parents (from the manifest's parentActivityName), the farthest first. */
    public IntentStackBuilder addParentStack(ComponentName activity) {
        int insertAt = intents.size();
        try {
            Intent parent = NavUtils.getParentActivityIntent(context, activity);
            while (parent != null) {
                intents.add(insertAt, parent);
                parent = NavUtils.getParentActivityIntent(context, parent.getComponent());
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** The stack as one pending intent; its root starts a new task. */
    public PendingIntent getPendingIntent(int requestCode, int flags) {
        Intent[] stack = intents.toArray(new Intent[0]);
        stack[0] = new Intent(stack[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        return PendingIntent.getActivities(context, requestCode, stack, flags);
    }
}
