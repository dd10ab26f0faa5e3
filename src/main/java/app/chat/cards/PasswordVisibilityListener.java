/*
 * Serves two click actions of a password input card, chosen by index. Index 0 switches the text
 * between masked and plain and swaps the eye icon; any other index submits the password. A submit
 * sends a masked placeholder as the shown text with the real password as the value, then clears
 * the card's stored input.
 */
package app.chat.cards;

import android.graphics.PorterDuff;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import app.chat4.ChatFragment;
import app.message.MessageType;

public final class PasswordVisibilityListener implements View.OnClickListener {
    /**
     * 0 for the visibility toggle; any other value submits.
     */
    public final int index;
    public final PasswordInputCard owner;

    public PasswordVisibilityListener(PasswordInputCard passwordInputCard0, int v) {
        this.index = v;
        this.owner = passwordInputCard0;
    }

    @Override
    public final void onClick(View view0) {
        int v = this.index;
        PasswordInputCard passwordInputCard0 = this.owner;
        switch(v) {
            case 0: {
                TransformationMethod transformationMethod0 = passwordInputCard0.passwordEditText.getTransformationMethod();
                ImageView imageView0 = passwordInputCard0.visibilityIcon;
                EditText editText0 = passwordInputCard0.passwordEditText;
                // No transformation means the text is shown plain, so it is masked and the icon
                // switched to salesiq_visibility; otherwise the mask is removed and
                // salesiq_visibility_off is shown.
                if(transformationMethod0 == null) {
                    editText0.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Puts the cursor back at the end of the text after the switch.
                    editText0.setSelection(editText0.getText().length());
                    imageView0.setImageDrawable(imageView0.getContext().getResources().getDrawable(R.drawable.salesiq_visibility));
                    imageView0.setColorFilter(c_2.y0(imageView0.getContext(), R.attr.siq_chat_password_visibility_iconcolor), PorterDuff.Mode.SRC_ATOP);
                    return;
                }
                editText0.setTransformationMethod(null);
                editText0.setSelection(editText0.getText().length());
                imageView0.setImageDrawable(imageView0.getContext().getResources().getDrawable(R.drawable.salesiq_visibility_off));
                imageView0.setColorFilter(c_2.y0(imageView0.getContext(), R.attr.siq_chat_password_visibility_iconcolor), PorterDuff.Mode.SRC_ATOP);
                return;
            }
            default: {
                EditText editText1 = passwordInputCard0.passwordEditText;
                // Missing or empty text sends nothing, and the error view is shown instead.
                if(editText1 != null && editText1.getText() != null && passwordInputCard0.passwordEditText.getText().length() > 0) {
                    MessageType messageType0 = MessageType.WidgetInputPassword;
                    // The chat shows eight asterisks while the typed password travels as the
                    // message value.
                    String s = passwordInputCard0.passwordEditText.getText().toString();
                    ((ChatFragment)passwordInputCard0.cardActions).sendTextMessage("********", messageType0, s, null);
                    // Clearing inputValues drops the card's kept input once it is sent.
                    passwordInputCard0.inputState.inputValues = null;
                    return;
                }
                TextView textView0 = passwordInputCard0.errorView;
                textView0.setVisibility(0);
                textView0.setText(R.string.livechat_widgets_input_password_error);
            }
        }
    }
}
