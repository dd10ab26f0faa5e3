package transitions;

import androidx.fragment.app.FragmentActivity;

/** The screens' transitions: a screen that waited for its image starts its entering transition. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** The screen's opening image is shown: its postponed entering transition runs now. */
    public static void onImageReady(FragmentActivity activity) {
        activity.supportStartPostponedEnterTransition();
    }
}
