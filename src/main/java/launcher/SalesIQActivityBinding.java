package launcher;

import android.view.LayoutInflater;

import com.appsbunches.alreefstore.R;

/**
 * The home screen's view binding under the name the activity holds it by; its views are
 * {@link ActivityBinding}'s.
 */
public final class SalesIQActivityBinding extends ActivityBinding {
    private SalesIQActivityBinding(android.view.View root) {
        super(root);
    }

    public static SalesIQActivityBinding inflate(LayoutInflater inflater) {
        return new SalesIQActivityBinding(inflater.inflate(R.layout.siq_activity_salesiq, null, false));
    }
}
