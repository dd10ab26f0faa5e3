package runnables;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.appsbunches.alreefstore.R;

/**
 * Puts an image that finished loading on a screen's view, on the main thread; kind names the
 * screen: 15 the article screen, whose title it leads.
 */
public final class ImageRunnable implements Runnable {
    public final Fragment fragment;
    public final Drawable drawable;
    public final int kind;

    public ImageRunnable(Fragment fragment, Drawable drawable, int kind) {
        this.fragment = fragment;
        this.drawable = drawable;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 15 && fragment.getView() != null) {
            TextView title = fragment.getView().findViewById(R.id.siq_article_title);
            title.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}
