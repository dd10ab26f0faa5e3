/*
 * Restyles the positive and negative buttons of an AlertDialog from the OnShowListener callback,
 * because getButton returns the buttons only once the dialog exists. Each button gets a text
 * colour, the button typeface, mixed-case text and a rounded ripple background whose fill comes
 * from its own theme attribute. TextAdapter also reads context and items from this object to fill
 * its list rows.
 */
package chat.feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appsbunches.alreefstore.R;
import dialogs.AlertDialogs;
import prefs.ChatPreferences;
import views.ViewBackgrounds;

import java.util.ArrayList;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;

public final class DialogButtonStyler implements DialogInterface.OnShowListener {
    public Context context;
    public RecyclerView list;
    public RelativeLayout container;
    public ArrayList<String> items;
    /**
     * Must be set before the dialog is shown, because onShow reads this field rather than its
     * DialogInterface argument.
     */
    public AlertDialog dialog;

    // Styles the positive and negative buttons once the dialog is shown.
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        // -1 is DialogInterface.BUTTON_POSITIVE; the -2 used below is BUTTON_NEGATIVE.
        TextView btnPositive = alertDialog.getButton(-1);
        btnPositive.setTextColor(com.bumptech.glide.c_2.m0(this.context));
        btnPositive.setTypeface(ChatPreferences.getFonts().buttonTypeface);
        btnPositive.setAllCaps(false);
        int defaultBtnBg = com.bumptech.glide.c_2.y0(alertDialog.getContext(), R.attr.siq_dialog_positive_button_background_color);
        float[] radii = (float[])AlertDialogs.buttonRadii.getValue();
        Resources resources = this.context.getResources();
        Resources.Theme theme = this.context.getTheme();
        // The ripple is black at alpha 30 of 255, about 12% opacity.
        int rippleColor = ColorUtils.setAlphaComponent(ResourcesCompat.getColor(resources, android.R.color.black, theme), 30);
        ViewBackgrounds.setRippleBackground(btnPositive, defaultBtnBg, radii, null, true, rippleColor);
        // The same variable is reused for the negative button. The steps repeat with the negative
        // background attribute, but here the typeface and caps are set after the background.
        btnPositive = alertDialog.getButton(-2);
        btnPositive.setTextColor(com.bumptech.glide.c_2.m0(this.context));
        defaultBtnBg = com.bumptech.glide.c_2.y0(alertDialog.getContext(), R.attr.siq_dialog_negative_button_background_color);
        radii = (float[])AlertDialogs.buttonRadii.getValue();
        resources = this.context.getResources();
        theme = this.context.getTheme();
        rippleColor = ColorUtils.setAlphaComponent(ResourcesCompat.getColor(resources, android.R.color.black, theme), 30);
        ViewBackgrounds.setRippleBackground(btnPositive, defaultBtnBg, radii, null, true, rippleColor);
        btnPositive.setTypeface(ChatPreferences.getFonts().buttonTypeface);
        btnPositive.setAllCaps(false);
    }
}
