/*
 * Holds the question field of the pre-chat form and shows or clears its validation error.
 */
package app.chat.ui;

import android.view.View;

import com.appsbunches.alreefstore.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class MessageHolder extends RecyclerView.ViewHolder {
    public TextInputLayout inputLayout;
    public TextInputEditText editText;

    public MessageHolder(View itemView) {
        super(itemView);
    }

    /**
     * true sets the localized question error on the layout and false clears it; editText must
     * already be assigned, because its context supplies the string.
     */
    public final void showError(boolean showError) {
        if (showError) {
            String error = editText.getContext().getString(R.string.livechat_messages_prechatform_traditional_question_error);
            this.inputLayout.setError(error);
        }else{
            this.inputLayout.setError(null);
        }
    }
}
