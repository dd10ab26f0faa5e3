/*
 * Touch listener whose behaviour is picked by the type code given to its constructor.
 */
package app.knowledgebase.ui;

import android.view.MotionEvent;
import android.view.View;

import com.zoho.livechat.android.utils.LiveChatUtil;

public final class KeyboardDismissListener implements View.OnTouchListener {
    public final int type;

    public KeyboardDismissListener(int i) {
        this.type = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Type 0 hides the soft keyboard and returns false, so the view still gets the touch; any
        // other type returns true, which consumes the event.
        switch (this.type) {
            case 0: {
                LiveChatUtil.hideKeyboard(view);
                return false;
            }
            default: {
                return true;
            }
        }
    }
}
