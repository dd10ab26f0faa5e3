package theming;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.zoho.salesiqembed.ZohoSalesIQ;

/**
 * A context in the SDK's theme for the current theme mode, which the launcher's views are
 * inflated with over any activity.
 */
public final class ThemedContext extends ContextThemeWrapper {
    public ThemedContext(Context base) {
        super(base, ZohoSalesIQ.getStyleForCurrentThemeMode());
    }
}
