package insets;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity;

/** A screen's handling of the window's insets; kind 12: the home screen fits its views to them. */
public final class InsetsCallback implements OnApplyWindowInsetsListener {
    public final int kind;
    public final Object owner;

    public InsetsCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        if (kind == 12) {
            ((SalesIQActivity) owner).x(insets);
        }
        return insets;
    }
}
