package chat.feedback;

import android.view.View;
import android.widget.TextView;

import n4.j1_2;

public final class TextViewHolder extends j1_2 {
    /**
     * TextAdapter sets this right after construction; it is null until then.
     */
    public TextView label;

    public TextViewHolder(View view) {
        super(view);
    }
}
