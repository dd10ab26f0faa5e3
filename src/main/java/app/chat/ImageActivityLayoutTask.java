/*
 * Adjusts views of the bot card image activity when run. Code 0 fits Y and X to the window's
 * visible frame, and any other code sets Y's title to the static b0 value.
 */
package app.chat;

import android.graphics.Rect;
import android.view.ViewGroup;

import com.zoho.livechat.android.ViewBotCardImageActivity;

public final class ImageActivityLayoutTask implements Runnable {
    public final int action;
    public final ViewBotCardImageActivity activity;

    public ImageActivityLayoutTask(ViewBotCardImageActivity viewBotCardImageActivity, int i) {
        this.action = i;
        this.activity = viewBotCardImageActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        ViewBotCardImageActivity viewBotCardImageActivity = this.activity;
        switch (action) {
            case 0:
                String title = ViewBotCardImageActivity.b0;
                viewBotCardImageActivity.getClass();
                // Offset the views by the height of the status bar
                Rect rect = new Rect();
                viewBotCardImageActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // rect.top is the gap from the screen top to the visible frame and becomes Y's top
                // margin and X's height; e.g. 63 px moves Y down 63 px and makes X 63 px tall.
                int top = rect.top;
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) viewBotCardImageActivity.Y.getLayoutParams();
                // The params are edited and then set back on the view, because changing the
                // fetched object alone does not request a new layout.
                marginLayoutParams.topMargin = top;
                viewBotCardImageActivity.Y.setLayoutParams(marginLayoutParams);
                ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) viewBotCardImageActivity.X.getLayoutParams();
                marginLayoutParams2.height = top;
                viewBotCardImageActivity.X.setLayoutParams(marginLayoutParams2);
                break;
            default:
                viewBotCardImageActivity.Y.setTitle(ViewBotCardImageActivity.b0);
                break;
        }
    }
}
