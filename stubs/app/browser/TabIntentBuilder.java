// Stand-in for androidx.browser's CustomTabsIntent.Builder (with its colour scheme parameters),
// under the names the code uses.
package app.browser;

import android.content.Intent;
import android.os.Bundle;

public final class TabIntentBuilder {
    public static final String EXTRA_SESSION = "android.support.customtabs.extra.SESSION";
    public static final String EXTRA_TOOLBAR_COLOR = "android.support.customtabs.extra.TOOLBAR_COLOR";

    public final ColorParams colorParams = new ColorParams();

    /**
     * Only the session and toolbar-colour extras are set; the library's builder adds more, such as
     * instant-apps.
     */
    public TabIntent build() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle extras = new Bundle();
        extras.putBinder(EXTRA_SESSION, null);
        intent.putExtras(extras);
        if (colorParams.toolbarColor != null) {
            intent.putExtra(EXTRA_TOOLBAR_COLOR, colorParams.toolbarColor.intValue());
        }
        return new TabIntent(intent, null);
    }

    public static final class ColorParams {
        public Integer toolbarColor;
    }
}
