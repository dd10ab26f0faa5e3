package fab;

import android.graphics.drawable.Drawable;

/**
 * The toggle FAB as the FAB image's load listener sets its custom image.
 */
public interface ChatConsentDialogListener {
    void setBaseFabCustomImageDrawable(Drawable drawable);
}
