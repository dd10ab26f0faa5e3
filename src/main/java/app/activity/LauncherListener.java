package app.activity;

import actions.ResultAction;

import app.result.ResultHolder;

import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity;

/**
 * The home screen hears the outcome of the availability check its FAB started (kind 1): the
 * outcome is known, so the screen leaves its loading state.
 */
public final class LauncherListener implements ResultAction {
    public final SalesIQActivity activity;
    public final int kind;

    public LauncherListener(SalesIQActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run(ResultHolder result) {
        if (activity.W != null) {
            new ChatToggleLambda(activity, 0).applyBindingState(false);
        }
    }
}
