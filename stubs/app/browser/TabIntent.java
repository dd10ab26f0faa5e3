// Stand-in for androidx.browser's CustomTabsIntent, under the name the code uses.
package app.browser;

import android.content.Intent;
import android.os.Bundle;

public final class TabIntent {
    public final Intent intent;
    public final Bundle startOptions;

    TabIntent(Intent intent, Bundle startOptions) {
        this.intent = intent;
        this.startOptions = startOptions;
    }
}
